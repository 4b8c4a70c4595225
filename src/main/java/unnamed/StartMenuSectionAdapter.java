/*
 * Binds one titled section of start-menu apps into holders. bindHeader paints the title and header
 * icon in the start-menu colour. bindItem styles each app tile by its section name, then applies
 * theme tinting and click listeners. Tile icons go through loadTileIcon, which builds a key
 * describing the icon and hands the load to ViewTagHelper. The colour is read in the constructor
 * and again on notifyChanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuApp;
import com.protheme.launcher.winx2.launcher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.WeakHashMap;

public final class StartMenuSectionAdapter {
    /**
     * Holds StartMenuApp items, cast on each bind; a null list or an index outside its range only
     * logs an error.
     */
    public final ArrayList apps;
    public final Activity activity;
    public final Integer headerLayoutRes;
    public final Integer itemLayoutRes;
    /**
     * ARGB start-menu colour from initColor, used for the header text and the icon filter.
     */
    public int color;

    public final String title;

    public StartMenuSectionAdapter(MainActivity activity, String title, ArrayList apps) {
        this.itemLayoutRes = R.layout.sectioned_recyclerview_item;
        this.headerLayoutRes = R.layout.sectioned_recyclerview_header;
        this.activity = activity;
        this.title = title;
        this.apps = apps;
        // Runs last so color is set before any bind; Color.parseColor throws
        // IllegalArgumentException if the stored colour string can't be parsed, so construction
        // fails.
        this.initColor();
    }

    /**
     * Falls back from the package manager's default activity icon, converted to a bitmap drawable,
     * to the app's own launcher icon, and returns null when loading that also throws.
     */
    public final Drawable getDefaultIcon() {
        Drawable drawable;
        try {
            drawable = this.activity.getPackageManager().getDefaultActivityIcon();
            if (drawable != null) {
                drawable = LauncherUtil.drawableToBitmapDrawable(this.activity, drawable, true);
                return drawable;
            }
            return this.activity.getDrawable(R.mipmap.ic_launcher);
        } catch (Throwable ignored) {
            try {
                drawable = this.activity.getDrawable(R.mipmap.ic_launcher);
                return drawable;
            } catch (Throwable ignored2) {
                return null;
            }
        }
    }

    public final int getItemCount() {
        int n3;
        int n2 = 1;
        // With ordinal 1 the count is the number of apps plus one, so 5 apps give 6; ordinals 0, 2
        // and 3 give 2; anything else reports Invalid state and gives 0.
        switch(MathUtils.ordinal(2)) {
            case 1:
                n3 = this.apps.size();
                break;
            case 2: {
                n3 = 1;
                break;
            }
            case 0:
            case 3: {
                n3 = 1;
                break;
            }
            default: {
                AlignmentSpec.reportError("Invalid state");
                return 0;
            }
        }
        n3 += n2;
        return n3;
    }

    /** The start menu colour may have changed (theme or palette): the section reads it again for its next binding. */
    public final void notifyChanged() {
        initColor();
    }

    public final void initColor() {
        this.color = Color.parseColor(LauncherUtils.getStartMenuColor(activity));
    }

    /**
     * Does nothing for a null view; isDark is whether tinting is on, and it decides both the tint
     * part of the key and the flag passed to the callback.
     */
    public final void loadTileIcon(ImageView imageView, StartMenuApp startMenuApp, String resIdName, boolean isTile) {
        if(imageView == null) {
            return;
        }

        ThemeInfo themeInfo = ThemeUtil.getThemeInfo(this.activity);
        boolean isDark = themeInfo.isTintEnabled();
        UserProfile profile = null;
        // A profile is looked up only for apps of another user, and only when the activity is a
        // MainActivity with loaded profiles; otherwise the callback gets null.
        if(!startMenuApp.isCurrentUser && this.activity instanceof MainActivity && ((MainActivity)this.activity).userProfiles != null) {
            profile = (UserProfile) ((MainActivity)this.activity).userProfiles.get(startMenuApp.userId);
        }

        boolean isCalendar = "com.google.android.calendar".equals(startMenuApp.pkg);
        // Each input that changes the icon is part of the key, so a change in any of them gives a
        // different key. Tile and app icons differ by prefix, tinting adds the tint key, and one
        // calendar package adds the day of the year, so its key changes daily.
        StringBuilder cacheKey = new StringBuilder().append("tile|").append((isTile) ? "" : "app").append('|').append(startMenuApp.pkg).append("|").append(startMenuApp.infoName).append("|").append(startMenuApp.userId).append("|").append(startMenuApp.isCurrentUser)
                .append('|').append(resIdName)
                .append('|').append(ThemeUiUpdater.iconVersion).append((isDark) ? "|".concat(themeInfo.getTintKey()) : "")
                .append((isCalendar) ? "|" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR) : "");

        ViewTagHelper.setTileTag(imageView, cacheKey.toString(), new TileLoadCallback(this, startMenuApp, resIdName, isTile, profile, isDark)
                , new ItemRefresher((byte)3, this, imageView, false));
    }

    public final void bindHeader(RecyclerViewHolder listViewHolderAnonymousInnerClassHelper) {
        // A holder of the wrong type is only logged; nothing is bound.
        if(!(listViewHolderAnonymousInnerClassHelper instanceof AppHeaderHolder)) {
            Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + listViewHolderAnonymousInnerClassHelper.getClass().getName());
            return;
        }

        AppHeaderHolder _this = (AppHeaderHolder)listViewHolderAnonymousInnerClassHelper;
        ImageView sectionHeaderImage = _this.iconView;
        TextView sectionName = _this.titleView;
        sectionName.setText(this.title);
        // Header text and icon filter take the colour read at construction or at the last
        // notifyChanged.
        sectionName.setTextColor(this.color);
        sectionHeaderImage.setColorFilter(this.color);
        sectionHeaderImage.setOnClickListener(new ActionClickListener(this, _this, (byte)0));
    }

    public final void bindItem(RecyclerViewHolder listViewHolder, int appIndex) {
        final ArrayList apps = this.apps;
        Context context = this.activity;
        if(!(listViewHolder instanceof AppItemHolder)) {
            Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + listViewHolder.getClass().getName());
            return;
        }

        AppItemHolder appItemHolder = (AppItemHolder)listViewHolder;
        View itemTileHolder = appItemHolder.tileView;
        TextView tvLifeAtGlanceDayWeek = appItemHolder.dayOfWeekView;
        TextView tvLifeAtGlanceCurrentDate = appItemHolder.dateView;
        View frameProgressBar = appItemHolder.dateFrame;
        final CardView cwCardBackground = appItemHolder.cardView;
        TextView tvtag = appItemHolder.labelView;
        final ImageView imgStartMenuItem = appItemHolder.iconView;
        // Below, only callbacks and messages posted with this tile's date frame as their token are
        // dropped, so other tiles' timers keep running.
        ViewTagHelper.clearTag(imgStartMenuItem);
        // A flip left from the tile this view showed before stops.
        ((MainActivity) this.activity).handler.removeCallbacksAndMessages(frameProgressBar);
        if(apps != null && appIndex >= 0 && appIndex < apps.size()) {
            StartMenuApp app = (StartMenuApp)apps.get(appIndex);
            if(app == null) {
                Log.e("ERROR", "Item at position " + appIndex + " is null");
                return;
            }

            final String name = app.name;
            final String resIdName = app.resIdName;
            final String pkg = app.pkg;
            // A null sectionName throws NullPointerException here, since equals is called on it.
            if(app.sectionName.equals("lifeAtGlance")) {
                if(name.equals("Photos")) {
                    imgStartMenuItem.setVisibility(View.VISIBLE);
                    tvtag.setVisibility(View.VISIBLE);
                    tvtag.setText(name);
                    frameProgressBar.setVisibility(View.GONE);
                    if(pkg.equals("com.google.android.apps.photos")) {
                        cwCardBackground.setCardBackgroundColor(Color.parseColor(app.color));
                        this.loadTileIcon(imgStartMenuItem, app, resIdName, true);
                    } else {
                        this.loadTileIcon(imgStartMenuItem, app, resIdName, true);
                        cwCardBackground.setCardBackgroundColor(Color.parseColor(app.color));
                    }
                } else if(name.equals("Calendar")) {
                    imgStartMenuItem.setVisibility(View.GONE);
                    tvtag.setVisibility(View.GONE);
                    cwCardBackground.setCardBackgroundColor(Color.parseColor(app.color));
                    frameProgressBar.setVisibility(View.VISIBLE);
                    // Day number (dd) and full weekday name (EEEE) are formatted in the default
                    // locale from the time of this bind.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd");
                    String currentDate = dateFormatter.format(new Date());
                    tvLifeAtGlanceCurrentDate.setText(currentDate);
                    dateFormatter = new SimpleDateFormat("EEEE");
                    String currentDay = dateFormatter.format(new Date());
                    tvLifeAtGlanceDayWeek.setText(currentDay);
                    // A live tile: its date and its app's icon take turns.
                    this.loadTileIcon(imgStartMenuItem, app, resIdName, true);
                    ((MainActivity) this.activity).updateViews(frameProgressBar, imgStartMenuItem, 0);
                } else {
                    imgStartMenuItem.setVisibility(View.VISIBLE);
                    tvtag.setVisibility(View.VISIBLE);
                    tvtag.setText(name);
                    frameProgressBar.setVisibility(View.GONE);
                    this.loadTileIcon(imgStartMenuItem, app, resIdName, true);
                    try {
                        // Only this branch tolerates an unparseable app colour, falling back to a
                        // fixed colour; the other branches let Color.parseColor throw
                        // IllegalArgumentException.
                        cwCardBackground.setCardBackgroundColor(Color.parseColor(app.color));
                    } catch(Exception ignored) {
                        cwCardBackground.setCardBackgroundColor(Color.parseColor("#EFEFEF"));
                    }
                }
            }
            else if(app.sectionName.equals("Games_ads")) {
                // Substitutes app.imageUrl into a fixed URL template and sets a loading
                // placeholder. Padding is cleared and the background set to 0, which is
                // transparent, so the picture fills the tile.
                imgStartMenuItem.setPadding(0, 0, 0, 0);
                String imgUrl = "https://tiles.example/api/AppNewGames/images/append_image_name_here.png".replace("append_image_name_here", app.imageUrl);
                ImageRequest imR = ImageLoader.getInstance().load(imgUrl);
                imR.placeholderRes = R.drawable.loading;
                imR.into(imgStartMenuItem, null);
                imgStartMenuItem.setBackgroundColor(0);
            }
            else if(app.sectionName.equals("")) {
                // Same remote-image handling as Games_ads, with a different URL template.
                imgStartMenuItem.setPadding(0, 0, 0, 0);
                String imgUrl = "https://tiles.example/api/AppNewApps/images/append_image_name_here.png".replace("append_image_name_here", app.imageUrl);
                ImageRequest imR = ImageLoader.getInstance().load(imgUrl);
                imR.placeholderRes = R.drawable.loading;
                imR.into(imgStartMenuItem, null);
                imgStartMenuItem.setBackgroundColor(0);
            }
            else if(app.sectionName.equals(context.getString(R.string.apps)) || app.sectionName.equals(context.getString(R.string.play_and_explore))) {
                // Without a package no icon load starts; label and card colour are still set.
                if(app.pkg != null) {
                    this.loadTileIcon(imgStartMenuItem, app, null, false);
                }

                tvtag.setVisibility(View.VISIBLE);
                tvtag.setText(name);
                cwCardBackground.setCardBackgroundColor(Color.parseColor(app.color));
            }

            ThemeInfo themeInfo = ThemeUtil.getThemeInfo(context);
            // Remote-image sections keep their own look and skip tinting; sections matching no
            // branch above still get tinting and listeners.
            boolean isGameOrApp = "Games_ads".equals(app.sectionName) || "".equals(app.sectionName);

            // color tile backgrounds when tile color is enabled
            if(themeInfo.isTintEnabled() && !isGameOrApp) {
                WeakHashMap weakHashMap = TintHelper.STATES;
                int autoForegroundColor;
                if(themeInfo.darkTint) {
                    // Saturation is mapped from 0..1 into 0.2..0.8 at full brightness, so
                    // dark-tint text is a light shade of the theme hue.
                    autoForegroundColor = Color.HSVToColor(new float[]{themeInfo.hue, themeInfo.saturation * 0.6F + 0.2F, 1.0F});
                } else {
                    autoForegroundColor = ColorUtil.getTintTextColor(themeInfo);
                }

                // The dark-tint background blends two fixed colours; the light-tint background
                // blends the theme's primary and secondary colours.
                int tintColor;
                if(themeInfo.darkTint) {
                    tintColor = TintHelper.blendColors(-13421770, -15658733);
                } else {
                    tintColor = TintHelper.blendColors(ColorUtil.getPrimaryColor(themeInfo), ColorUtil.getSecondaryColor(themeInfo));
                }

                cwCardBackground.setCardBackgroundColor(tintColor);
                tvtag.setTextColor(autoForegroundColor);
                tvLifeAtGlanceDayWeek.setTextColor(autoForegroundColor);
                tvLifeAtGlanceCurrentDate.setTextColor(autoForegroundColor);
            } else {
                // Resets the text to the holder's stored colours, so a holder last bound while
                // tinted does not keep tinted text.
                tvtag.setTextColor(appItemHolder.labelColor);
                tvLifeAtGlanceDayWeek.setTextColor(appItemHolder.dayOfWeekColor);
                tvLifeAtGlanceCurrentDate.setTextColor(appItemHolder.dateColor);
            }

            // Listeners capture the index and the app's name, package and resource id name at bind
            // time.
            itemTileHolder.setOnClickListener(new TileClickListener(appIndex, this, app, name, pkg, resIdName));
            itemTileHolder.setOnLongClickListener(new StartMenuLongClickListener(appIndex, this, app, pkg, name, resIdName));
            return;
        }

        Log.e("ERROR", "List is null or invalid position: " + appIndex);
    }

    /**
     * Returns the icon masked at its own width when maskIcon succeeds. Failing that, it returns a
     * rounded copy, but only with no stored package name, no applied theme and a non-adaptive
     * source. Otherwise it returns the plain bitmap drawable, which is null if conversion gave
     * null.
     */
    public final BitmapDrawable scaleIcon(Drawable drawable) {
        Activity activity = this.activity;
        BitmapDrawable bitmapDrawable = LauncherUtil.drawableToBitmapDrawable(activity, drawable, true);
        if(bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if(bitmap != null) {
                if(!bitmap.isRecycled()) {
                    Bitmap scaled = ThemeUiUpdater.maskIcon(activity, bitmap, bitmap.getWidth());
                    if(scaled != null) {
                        // Wrapping with the activity's resources makes the new drawable take the
                        // display density.
                        bitmapDrawable = new BitmapDrawable(activity.getResources(), scaled);
                    } else if(LauncherUtils.getStoredPackageName(activity) == null && ActivityStateUtils.getAppliedTheme(activity) == null && drawable != null && !(drawable instanceof AdaptiveIconDrawable)) {
                        scaled = ThemeUiUpdater.roundBitmap(bitmap, bitmap.getWidth());
                        if(scaled != null) {
                            bitmapDrawable = new BitmapDrawable(activity.getResources(), scaled);
                        }
                    }
                }
            }
        }

        return bitmapDrawable;
    }
}
