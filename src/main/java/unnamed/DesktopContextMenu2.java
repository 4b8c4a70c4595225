package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

// Desktop context menu in a dialog window anchored at the click position, with an acrylic/blur effect
public final class DesktopContextMenu2 {
    /**
     * The activity is used for inflating, resources, strings and the window service.
     */
    public final Activity activity;
    public final HomeScreenView homeScreenView;
    public final View anchorView;
    
    /**
     * Built lazily by the first showAt and reused afterwards, so the entry list is fixed at
     * creation time.
     */
    public Dialog contextMenuDialog;
    public Dialog pendingDialog; // Secondary dialog, dismissed together with the menu
    /**
     * Screen pixel coordinates of the menu window's top-left corner, written by showAt.
     */
    public int menuX, menuY;
    public int menuWidth;
    public DesktopMenuData selectedMenuItem; // Selected item from main menu
    public View menuView;
    public View selectedView;
    
    // Submenu entries for the customize item (100 is the icon style entry)
    public static final int[] PERSONALIZE_ITEMS = {0, 1, 100};
    
    // Submenu entries for the background item
    public static final int[] BACKGROUND_ITEMS = {2, 3};
    
    // Submenu entries for the desktop pages item
    public static final int[] PAGES_ITEMS = {6, 7};
    
    // Submenu entries for the rewards item
    public static final int[] REWARDS_ITEMS = {13, 11, 12};

    public DesktopContextMenu2(Activity activity, HomeScreenView homeScreenView) {
        this.activity = activity;
        this.homeScreenView = homeScreenView;
        this.anchorView = new View(activity);
    }

    /**
     * Indices passed to createItemFromArray select entries in both desktop_menu_title and
     * desktop_menu_img, so both arrays must hold at least 11 entries.
     */
    public final void createMenuDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        menuView = inflater.inflate(R.layout.desktop_context_menu, null, false);
        
        LinearLayout menuContainer = menuView.findViewById(R.id.menu_container);
        
        String[] titles = activity.getResources().getStringArray(R.array.desktop_menu_title);
        ArrayList<DesktopMenuData> menuList = new ArrayList<>();
        
        // Load drawable array and recycle it in finally so it gets released
        TypedArray drawableArray = activity.getResources().obtainTypedArray(R.array.desktop_menu_img);
        try {
            // Personalize - Customize with theme icon
            menuList.add(createMenuItem(R.string.customize, R.drawable.icon_theme, PERSONALIZE_ITEMS));
            
            // Background with wallpaper icon
            menuList.add(createMenuItem(R.string.background, R.drawable.icon_wallpaper, BACKGROUND_ITEMS));
            
            // Entry from the title/icon arrays
            menuList.add(createItemFromArray(titles, drawableArray, 4));
            
            // Desktop pages with add page icon
            menuList.add(createMenuItem(R.string.desktop_pages, R.drawable.icon_add_page, PAGES_ITEMS));
            
            // Separator
            DesktopMenuData separator1 = new DesktopMenuData();
            separator1.separator = true;
            menuList.add(separator1);
            
            menuList.add(createItemFromArray(titles, drawableArray, 8));
            
            menuList.add(createItemFromArray(titles, drawableArray, 9));
            
            // Separator
            DesktopMenuData separator2 = new DesktopMenuData();
            separator2.separator = true;
            menuList.add(separator2);
            
            menuList.add(createItemFromArray(titles, drawableArray, 10));

            // Rewards
            if (!MainActivity.hideRewards) {
                DesktopMenuData separator3 = new DesktopMenuData();
                separator3.separator = true;
                menuList.add(separator3);

                menuList.add(createMenuItem(R.string.rewards, R.drawable.ic_spin_wheel, REWARDS_ITEMS));
            }
        } finally {
            drawableArray.recycle();
        }
        
        // Add all menu items to the container
        addMenuItems(inflater, menuContainer, menuList);
        
        // Create dialog
        contextMenuDialog = new Dialog(activity, R.style.DesktopMenuDialog);
        
        // Apply blur background effect on Android 12+
        setupBlurBackground(contextMenuDialog);
        
        // setupBlurBackground has already called getDecorView, so the content goes into that
        // decor.
        contextMenuDialog.setContentView(menuView);
        // Tapping outside closes the menu; the dismiss listener then runs its cleanup.
        contextMenuDialog.setCanceledOnTouchOutside(true);
        contextMenuDialog.setOnDismissListener(new MenuDismissListener(this, (byte) 2));
    }
    
    // Initialize blur background for the dialog window
    public final void setupBlurBackground(Dialog dialog) {
        // With no window, neither the flyout background nor blur is applied.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        
        // Use our custom flyout drawable as the window background
        window.setBackgroundDrawableResource(R.drawable.desktop_flyout_bg);
        
        // Enable blur on Android 12+ for the acrylic effect
        if (Build.VERSION.SDK_INT >= 31) {
            View decorView = window.getDecorView();

            // Enable blur when window is attached
            BlurRequest blurRequest = new BlurRequest(this, decorView, window);

            // The blur request is deferred until the decor view is attached to a window.
            decorView.addOnAttachStateChangeListener(new BlurAttachListener(this, window, blurRequest));
        }
    }
    
    // Check if cross-window blur is supported on current device
    public final boolean isBlurSupported() {
        // isCrossWindowBlurEnabled exists only from API 31; calling it earlier fails at runtime.
        if (Build.VERSION.SDK_INT < 31) {
            return false;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // This can be false even on API 31+ when the device or user has cross-window blur turned
        // off.
        return wm != null && wm.isCrossWindowBlurEnabled();
    }
    
    /**
     * A non-null submenu makes the row show a chevron.
     */
    public final DesktopMenuData createMenuItem(int titleRes, int iconRes, int[] submenu) {
        DesktopMenuData item = new DesktopMenuData();
        item.label = activity.getString(titleRes);
        item.iconRes = iconRes;
        item.submenu = submenu;
        return item;
    }
    
    /**
     * Except for 100, index must be valid for both titles and icons. Index 13 shows the remaining
     * ad-free hours while ad-free time is active.
     */
    public final DesktopMenuData createItemFromArray(String[] titles, TypedArray icons, int index) {
        DesktopMenuData item = new DesktopMenuData();
        // Icon style entry is not part of the title/icon arrays
        if (index == 100) {
            item.label = activity.getString(R.string.look_icon_style);
            item.iconRes = R.drawable.icon_desktop_icons;
            item.id = index;
            return item;
        }
        // Show ad-free hours remaining while ad-free time is active
        if (index == 13 && ImageCacheStrategy.isAdFreeActive(activity)) {
            int hours = ImageCacheStrategy.getAdFreeHoursLeft(activity);
            item.label = activity.getString(R.string.ad_free_hour_left, hours);
        } else {
            item.label = titles[index];
        }
        // getResourceId returns the default 0 when the entry is not a resource, which leaves the
        // icon empty.
        item.iconRes = icons.getResourceId(index, 0);
        item.id = index;
        return item;
    }
    
    public final void addMenuItems(LayoutInflater inflater, LinearLayout container, ArrayList<DesktopMenuData> menuList) {
        for (DesktopMenuData menuItem : menuList) {
            if (menuItem.separator) {
                // Separators use their own layout and get no click listener.
                View separator = inflater.inflate(R.layout.desktop_context_menu_separator, container, false);
                container.addView(separator);
            } else {
                View itemView = inflater.inflate(R.layout.desktop_context_menu_item, container, false);
                
                ImageView icon = itemView.findViewById(R.id.iv_icon);
                TextView label = itemView.findViewById(R.id.tv_label);
                View chevron = itemView.findViewById(R.id.iv_chevron);
                
                icon.setImageResource(menuItem.iconRes);
                label.setText(menuItem.label);
                
                // Show chevron for submenu items
                chevron.setVisibility(menuItem.submenu != null ? View.VISIBLE : View.GONE);
                
                // The listener holds both this menu and the item, so clicks can be routed back
                // here.
                itemView.setOnClickListener(new ActionClickListener(this, menuItem, (byte) 4));
                
                container.addView(itemView);
            }
        }
    }
    
    // Apply or remove the acrylic blur effect on a dialog window
    public final void applyAcrylicBackground(Window window, boolean useAcrylic) {
        // Skip on older Android versions where blur isn't supported
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        
        if (useAcrylic) {
            // Create acrylic effect with subtle blur
            int blurRadius = activity.getResources().getDimensionPixelSize(R.dimen.desktop_flyout_blur_radius);
            // Blurs whatever is behind the window; a radius of 0 turns it off.
            window.setBackgroundBlurRadius(blurRadius);
            window.setBackgroundDrawableResource(R.drawable.desktop_flyout_bg_acrylic);
        } else {
            // Remove blur
            window.setBackgroundBlurRadius(0);
            window.setBackgroundDrawableResource(R.drawable.desktop_flyout_bg);
        }
    }
    
    /**
     * x and y are the click point in screen pixels. Nothing happens if the menu is already
     * showing.
     */
    public final void showAt(final int x, final int y) {
        if (contextMenuDialog == null) {
            createMenuDialog();
        }
        
        if (contextMenuDialog.isShowing()) {
            return;
        }
        
        Window window = contextMenuDialog.getWindow();
        if (window == null) {
            // Without a window, the dialog shows at its default placement.
            contextMenuDialog.show();
            return;
        }
        
        // Position the window in screen coordinates
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        
        Resources res = activity.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int screenMargin = res.getDimensionPixelSize(R.dimen.desktop_flyout_screen_margin);
        int maxFlyoutWidth = res.getDimensionPixelSize(R.dimen.desktop_flyout_max_width);
        
        // Measure the menu to get its actual size
        int maxWidth = Math.min(maxFlyoutWidth, metrics.widthPixels - screenMargin * 2);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        // Width is fixed and height may shrink to fit, so the measured height reflects the wrapped
        // content.
        menuView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(metrics.heightPixels - screenMargin * 2, View.MeasureSpec.AT_MOST));
        int menuWidth = maxWidth;
        // Height is capped to the screen minus both margins, even when the content measures
        // taller.
        int menuHeight = Math.min(menuView.getMeasuredHeight(), metrics.heightPixels - screenMargin * 2);
        
        // Vertical offset between click point and menu
        int verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, res.getDisplayMetrics());
        
        // Open upward only when there is no room below but enough room above
        boolean openDownward = (y + verticalSpacing + menuHeight <= metrics.heightPixels - screenMargin);
        boolean openUpward = !openDownward && (y - verticalSpacing - menuHeight >= screenMargin);
        
        this.menuWidth = menuWidth;
        
        // Position X - make sure it fits horizontally
        int leftEdge = metrics.widthPixels - menuWidth - screenMargin;
        // leftEdge is the largest x that keeps the right margin. A menu wider than the screen
        // minus the margins is pinned to the left margin.
        if (leftEdge < screenMargin) {
            // Too wide, stick to the margin
            this.menuX = screenMargin;
        } else {
            // Click position with boundary checks
            this.menuX = Math.max(screenMargin, Math.min(leftEdge, x));
        }
        
        // Position Y - above or below the click point, clamped to the screen
        int preferredY = openUpward ? y - verticalSpacing - menuHeight : y + verticalSpacing;
        // maxY is the lowest top that keeps the bottom margin. Clamping to it can make the menu
        // overlap the click point.
        int maxY = metrics.heightPixels - screenMargin - menuHeight;
        if (maxY < screenMargin) {
            this.menuY = screenMargin;
        } else {
            this.menuY = Math.max(screenMargin, Math.min(maxY, preferredY));
        }
        
        final int finalY = this.menuY;
        
        WindowManager.LayoutParams lp = window.getAttributes();
        // With TOP|LEFT gravity and FLAG_LAYOUT_IN_SCREEN, lp.x and lp.y are offsets from the
        // screen's top-left.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = menuWidth;
        lp.height = menuHeight;
        lp.x = menuX;
        lp.y = finalY;
        
        // The clamped fallback case uses the downward animation.
        lp.windowAnimations = openUpward ? R.style.DesktopMenuAnimationUp : R.style.DesktopMenuAnimationDown;
        
        // Attributes are applied before show so the first frame appears at the computed position.
        window.setAttributes(lp);
        contextMenuDialog.show();
    }
    
    // Dismiss the context menu
    public final void dismissMenu() {
        if (selectedView != null) {
            // menuView is reused, so the highlight must be removed or it would persist on the next
            // show.
            selectedView.setSelected(false);
            selectedView = null;
        }
        selectedMenuItem = null;
        
        // Dismiss pending dialog if exists
        if (pendingDialog != null) {
            LauncherUtil.dismissDialogSafely(pendingDialog);
            pendingDialog = null;
        }
    }
}
