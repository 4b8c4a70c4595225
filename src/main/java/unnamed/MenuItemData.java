/*
 * Keeps the state of a single MenuItem in plain fields and one flags int, and each setter returns
 * this so calls can be chained. The setters that take a resource id for title or icon resolve it
 * through context, so context must be set first. The icon, tint list and tint mode setters all go
 * through applyIconTint, so the tint reaches the current icon whichever is set last. Calls about
 * menu structure and action views answer with fixed values or are rejected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A stand-alone menu item, such as the toolbar's navigation entry, delivered to a window callback
 * as if it came from a menu. It holds what it is given; it has no sub menu or action view.
 */
public final class MenuItemData implements MenuItem {
    /** Bit of flags: checkable, checked, visible, enabled (16), exclusive. */
    private static final int CHECKABLE = 1;
    private static final int CHECKED = 2;
    /**
     * The bit means hidden rather than visible, so a new item with flags 0 is visible;
     * setVisible(false) sets the bit and isVisible tests that it is clear.
     */
    private static final int HIDDEN = 8;
    /**
     * Only setEnabled(true) sets this bit, so an item starts out disabled: with flags 0, isEnabled
     * returns false.
     */
    private static final int ENABLED = 16;
    private static final int EXCLUSIVE = 4;

    public Context context;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Intent intent;
    public char shortcutNumericChar;
    public int shortcutNumericModifiers;
    public char shortcutAlphabeticChar;
    public int shortcutAlphabeticModifiers;
    public Drawable icon;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    /**
     * Packs the boolean states in the bits above; each setter clears its own bit and sets it again
     * from the argument, leaving the other bits as they were.
     */
    public int flags;
    public OnMenuItemClickListener clickListener;
    public CharSequence contentDescription;
    public CharSequence tooltipText;

    @Override
    public int getItemId() {
        // Every instance reports the platform's home id, whatever its title or icon; group and
        // order are likewise fixed at 0.
        return android.R.id.home;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resolves through context, which must be set beforehand; with context still null this
        // throws NullPointerException.
        this.title = context.getResources().getString(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set, so it returns null only
        // when both are null.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        // Reapplying here keeps a tint that was set earlier on the new icon, so setIcon and
        // setIconTintList may be called in either order.
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        this.icon = context.getDrawable(iconRes);
        applyIconTint();
        return this;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public MenuItem setIconTintList(ColorStateList tint) {
        this.iconTintList = tint;
        // Marks the tint as chosen even when tint is null, so applyIconTint then passes null to
        // setTintList.
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    /**
     * Does nothing until an icon exists and a tint or mode has been set; mutate() gives the icon
     * its own state, so tinting it does not change other drawables loaded from the same resource.
     */
    private void applyIconTint() {
        if (icon != null && (hasIconTint || hasIconTintMode)) {
            icon = icon.mutate();
            if (hasIconTint) {
                icon.setTintList(iconTintList);
            }
            if (hasIconTintMode) {
                icon.setTintMode(iconTintMode);
            }
        }
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.shortcutNumericChar = numericChar;
        // Alphabetic shortcuts are kept in lower case, so 'S' is stored and returned as 's'; the
        // numeric character is kept as given, and this overload leaves both modifier values
        // unchanged.
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        this.shortcutNumericChar = numericChar;
        this.shortcutNumericModifiers = numericModifiers;
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        this.shortcutAlphabeticModifiers = alphaModifiers;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        this.shortcutNumericChar = numericChar;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar, int numericModifiers) {
        this.shortcutNumericChar = numericChar;
        this.shortcutNumericModifiers = numericModifiers;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return shortcutNumericChar;
    }

    @Override
    public int getNumericModifiers() {
        return shortcutNumericModifiers;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers) {
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        this.shortcutAlphabeticModifiers = alphaModifiers;
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return shortcutAlphabeticChar;
    }

    @Override
    public int getAlphabeticModifiers() {
        return shortcutAlphabeticModifiers;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        // Example: flags 16 (enabled) with checkable true gives (16 & ~1) | 1 = 17; setting it
        // false again gives 16.
        flags = (flags & ~CHECKABLE) | (checkable ? CHECKABLE : 0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return (flags & CHECKABLE) != 0;
    }

    /** Whether this item is checked alone in its group. */
    public MenuItem setExclusiveCheckable(boolean exclusive) {
        flags = (flags & ~EXCLUSIVE) | (exclusive ? EXCLUSIVE : 0);
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        // Checked is stored apart from checkable, so an item can report checked without being
        // checkable.
        flags = (flags & ~CHECKED) | (checked ? CHECKED : 0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return (flags & CHECKED) != 0;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // Inverted: visible true clears HIDDEN, so flags 24 (hidden and enabled) becomes 16.
        flags = (flags & ~HIDDEN) | (visible ? 0 : HIDDEN);
        return this;
    }

    @Override
    public boolean isVisible() {
        return (flags & HIDDEN) == 0;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        flags = (flags & ~ENABLED) | (enabled ? ENABLED : 0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return (flags & ENABLED) != 0;
    }

    @Override
    public boolean hasSubMenu() {
        // No sub menu can be attached, so this method answers false and getSubMenu answers null.
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.clickListener = menuItemClickListener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    /**
     * Placement in an action bar is ignored here, and setShowAsActionFlags ignores it too.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // Action views and action providers are rejected with UnsupportedOperationException; their
        // getters answer null, and expand and collapse report false.
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        // The listener is dropped, since there is no action view to expand.
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public CharSequence getTooltipText() {
        return tooltipText;
    }
}
