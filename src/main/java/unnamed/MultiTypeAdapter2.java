/*
 * Backs five kinds of RecyclerView list with one adapter class, and the viewType byte fixed by
 * each constructor picks the behaviour: font cards (2), recent-app grid tiles (1), sticker tiles
 * (5), power popup options (3), and app rows built through an inflater and icon loader (0 and 4,
 * from the last constructor). The untyped fields host, state, items and loader hold different
 * objects in each mode, and getItemCount, onCreateViewHolder and onBindViewHolder cast them to the
 * types that mode stored. Font mode also applies fonts. selectFont either shows a purchase dialog,
 * starts a download on a background thread, or hands an existing file to applyFont. applyFont
 * saves the choice to preferences, updates the list and rewrites the cached store page that lists
 * the font.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.FontsResponse;
import com.calroro.w10launcher.model.StickerItem;
import com.calroro.w10launcher.model.firebase.AppShortcutsObj;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter2 extends ProgressDialogHelper {
    /**
     * Set once by the constructor, and every switch below branches on it. A byte outside 0 to 4
     * falls to the sticker branch in view creation and binding, and to the list-size count.
     */
    public final byte viewType;
    /**
     * An Activity in most modes. In sticker mode it is the folder that holds downloaded sticker
     * files, and binding checks it for files named after sticker ids.
     */
    public final Object host;
    /**
     * Holds a different object in each mode: the applied font id (2), a LayoutInflater (0 and 4),
     * a Context (5) or the option labels (3). Mode 1 binding reads it as the click delegate. It is
     * not final because applyFont replaces the font id.
     */
    public Object state;
    /**
     * The row source. It is a List in every mode except 3, where it holds the PopupWindow and the
     * row count comes from state.
     */
    public final Object items;
    /**
     * An icon loader in modes 0, 1 and 4, the set of sticker ids being downloaded in mode 5, and
     * the icon TypedArray in mode 3. applyFont reads it as a font store whenever it is non-null.
     */
    public Object loader;

    /**
     * Font mode. The stored font id lets binding mark the matching card as applied, and it is null
     * until a font has been applied.
     */
    public MultiTypeAdapter2(BaseActivity context, List shortcuts) {
        this.viewType = 2;
        this.host = context;
        this.items = shortcuts;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        this.state = prefs.getString("applied_font_id", null);
    }

    /**
     * Recent-apps mode. The icon loader is built only for a non-null activity, and both binding
     * and setIconResource check for a null loader before they use it.
     */
    public MultiTypeAdapter2(MainActivity context, ArrayList recentItems, HashMap iconMap) {
        this.viewType = 1;
        this.host = context;
        this.items = recentItems;
        if (context != null) {
            this.loader = ComponentUtils.createRecentIconLoader(context, recentItems, iconMap);
        }
    }

    /**
     * Sticker mode. The stickers folder in app-specific external storage is created at this point,
     * so binding and downloads use one fixed directory.
     */
    public MultiTypeAdapter2(Context context, ArrayList stickerList) {
        this.viewType = 5;
        this.loader = new HashSet<String>();
        this.state = context;
        this.items = stickerList;
        File directory = new File(context.getExternalFilesDir(null), "stickers");
        this.host = directory;
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Power popup mode. Labels and icons come from two parallel resource arrays that are matched
     * by position, and the number of labels sets the item count.
     */
    public MultiTypeAdapter2(MainActivity context, PopupWindow popupWindow) {
        this.viewType = 3;
        this.host = context;
        this.items = popupWindow;
        String[] names = context.getResources()
                .getStringArray(R.array.power_popup_options);
        this.state = names;
        TypedArray icons = context.getResources()
                .obtainTypedArray(R.array.power_popup_img_options);
        this.loader = icons;
    }

    /**
     * Shared by the inflater-based row modes. The caller's byte decides which layout
     * onCreateViewHolder inflates.
     */
    public MultiTypeAdapter2(BaseActivity context, ArrayList shortcuts, HashMap appIcons, HashMap longClickViewStateList, byte viewType) {
        this.viewType = viewType;
        this.host = context;
        this.state = LayoutInflater.from(context);
        this.items = shortcuts;
        this.loader = ComponentUtils.createIconLoader(context, appIcons, longClickViewStateList);
    }

    @Override
    public int getItemCount() {
        // Mode 3 counts the option labels because items holds the popup, not row data. Every other
        // mode counts the items list.
        switch (viewType) {

            case 2:
                return ((List) items).size();

            case 5:
                return ((List) items).size();

            case 1:
                return ((List) items).size();

            case 3:
                return ((String[]) state).length;

            case 0:
                return ((List) items).size();
            default:
                return ((List) items).size();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object hostContext = host;
        View inflate;

        // Switches on the adapter's own mode and ignores the viewType argument, so each adapter
        // yields only one kind of holder.
        switch (this.viewType) {
            case 0:
                inflate = ((LayoutInflater) state)
                                .inflate(R.layout.choose_action_recycler_view_item, parent, false);
                AppViewHolder2 viewHolderState = new AppViewHolder2(inflate);
                viewHolderState.appName = inflate.findViewById(R.id.tv_app_name);
                viewHolderState.icon = inflate.findViewById(R.id.iv_icon);
                return viewHolderState;
            case 1:
                RecentAppBinding viewBindingState;
                inflate = LayoutInflater.from((Activity) hostContext)
                                .inflate(R.layout.recent_apps_grid_items, parent, false);
                int iconId = R.id.iv_icon;
                // If the layout has no icon view, the missing id is reported and null is returned
                // in place of a holder.
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, iconId);
                if (imageView != null) {
                    viewBindingState = new RecentAppBinding((ConstraintLayout) inflate, imageView, (byte) 12);
                    RecentAppViewHolder recentHolder =
                            new RecentAppViewHolder(viewBindingState);
                    return recentHolder;
                } else {
                    NullChecks.report(
                            "Missing required view with ID: ".concat(inflate.getResources().getResourceName(iconId)));
                    return null;
                }
            case 2:
                // Inflate the item_font card layout
                View view = LayoutInflater.from((Activity) hostContext).inflate(R.layout.item_font, parent, false);
                FontViewHolder viewHolder = new FontViewHolder(view);
                viewHolder.preview = view.findViewById(R.id.iv_font_preview);
                viewHolder.applyButton = view.findViewById(R.id.btn_apply_font);
                viewHolder.fontName = view.findViewById(R.id.tv_font_name);
                viewHolder.downloads = view.findViewById(R.id.tv_font_downloads);
                return viewHolder;
            case 3:
                View longClickView = ((Activity) host).getLayoutInflater()
                        .inflate(R.layout.item_app_long_click, parent, false);
                return new AppLongClickViewHolder(longClickView);

            case 4:
                View inflate2 = ((LayoutInflater) state)
                        .inflate(R.layout.shortcut_recycler_view_item, parent, false);
                ShortcutViewHolder shortcutHolder = new ShortcutViewHolder(inflate2);
                shortcutHolder.appName = inflate2.findViewById(R.id.tv_app_name);
                shortcutHolder.icon = inflate2.findViewById(R.id.iv_icon);
                shortcutHolder.shortcuts = inflate2.findViewById(R.id.rv_app_shortcut);
                return shortcutHolder;
            // Covers sticker mode and any unlisted byte, and it inflates through the Context kept
            // in state.
            default:
                View stickerView = LayoutInflater.from((Context) state).inflate(R.layout.item_sticker, parent, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(stickerView);
                imageViewHolder.image = stickerView.findViewById(R.id.iv_sticker);
                imageViewHolder.downloadButton = stickerView.findViewById(R.id.btn_download_sticker);
                imageViewHolder.progress = stickerView.findViewById(R.id.pb_downloading);
                return imageViewHolder;


        }

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                AppViewHolder2 viewHolder2 = (AppViewHolder2) holder;
                List list = (List) items;
                AppDetail appDetail = (AppDetail) list.get(position);
                ImageLoader imageLoader = (ImageLoader) loader;
                // The icon key joins label, user id and package, so the same package under two
                // user ids gets two separate keys. No fragment is added here.
                Uri uri =
                        Uri.fromParts("app-icon", appDetail.label + appDetail.userId + appDetail.pkg,
                                (String) null);
                imageLoader.getClass();
                ImageRequest request = new ImageRequest(imageLoader, uri);
                request.loadInto(viewHolder2.icon, null);
                viewHolder2.appName.setText(((AppDetail) ((List) items).get(position)).label);
                viewHolder2.itemView.setOnClickListener(new ActionClickListener(this, appDetail, (byte) 1));
                break;
            case 1:
                RecentAppViewHolder recentHolder =
                        (RecentAppViewHolder) holder;
                ((ImageView) recentHolder.binding.child).setImageDrawable((Drawable) null);
                // A position outside the list leaves the tile blank and without click listeners.
                if (position >= 0 && position < ((List) items).size()) {
                    RecentAppEntity recentItem = (RecentAppEntity) ((List) items).get(position);
                    boolean defaultTheme =
                            ThemeUtil.getThemeInfo((Activity) host)
                                    .isDefault();
                    // Built-in entries use bundled drawables, and setIconResource sends them
                    // through the themed loader unless the default theme is active.
                    if (recentItem.label.equals("This PC")) {
                        setIconResource(recentHolder, R.drawable.this_pc, !defaultTheme);
                    } else if (recentItem.label.equals("Recycle Bin")) {
                        setIconResource(recentHolder, R.drawable.recycle_bin, !defaultTheme);
                    } else if (recentItem.label.equals("User")) {
                        setIconResource(recentHolder, R.drawable.user, !defaultTheme);
                    } else if (recentItem.label.equals("Network")) {
                        setIconResource(recentHolder, R.drawable.network_icon, !defaultTheme);
                    } else if (recentItem.activityInfoName != null) {
                        ImageLoader imageLoader2 = (ImageLoader) loader;
                        if (imageLoader2 != null) {
                            Uri uri2 =
                                    Uri.fromParts("app-icon", recentItem.label + recentItem.userId + recentItem.pkg,
                                            "t"
                                                    + ThemeUiUpdater.iconVersion
                                                    + ThemeUtil.getThemeInfo(FileExplorerApp.getContext())
                                                    .getThemeId());
                            ImageLoader imageLoader3 = (ImageLoader) loader;
                            imageLoader3.getClass();
                            ImageRequest request2 = new ImageRequest(imageLoader3, uri2);
                            request2.loadInto((ImageView) recentHolder.binding.child, null);
                        }
                    } else {
                        String itemType = recentItem.type;
                        // Folder-type entries, and app entries without an activity name, get the
                        // folder icon. Any other item keeps the blank image.
                        if ((itemType != null && itemType.equals("FileFolderIcon")) || recentItem.isApp) {
                            setIconResource(recentHolder, R.drawable.dir_icon, !defaultTheme);
                        }
                    }

                    // Both listeners share the delegate held in state, together with the holder
                    // they act on.
                    ImageScaleDelegate scaleDelegate =
                            (ImageScaleDelegate) state;

                    recentHolder.itemView.setOnClickListener(new ItemClickListener(scaleDelegate, recentHolder, (byte) 1));
                    recentHolder.itemView.setOnLongClickListener(new ItemLongClickListener(scaleDelegate, recentHolder));
                }
                break;
            case 2:
                FontViewHolder viewHolder = (FontViewHolder) holder;
                TextView tvFontName = viewHolder.fontName;
                Activity context = (Activity) host;
                FontItem item = (FontItem) ((List) items).get(position);
                if (item != null) {
                    if (item.title != null) {
                        tvFontName.setText(item.title);
                    }


                    if (item.downloadCount != null) {
                        TextView downloadsText = viewHolder.downloads;
                        // A downloadCount that does not parse as a long is shown as it is.
                        // Example: 1500 gives a base-1000 log of about 1.06, unit 1 and "1.5K";
                        // 2000 formats as "2.0", which is trimmed to "2K".
                        long longValue = 0;
                        boolean parsed = true;
                        try {
                            longValue = Long.parseLong(item.downloadCount);
                        } catch (NumberFormatException e) {
                            parsed = false;
                        }
                        String downloadsLabel;
                        if (!parsed) {
                            downloadsLabel = item.downloadCount;
                        } else if (longValue < 1000) {
                            downloadsLabel = String.valueOf(longValue);
                        } else {
                            String[] units = {"", "K", "M", "B", "T"};
                            Object[] formatArgs = new Object[1];
                            double count = longValue;
                            // unit counts how many powers of 1000 fit into the count. For example,
                            // 2,500,000 has a base-1000 log of about 2.13, so unit is 2, the
                            // scaled value is 2.5 and the label is "2.5M".
                            int unit = (int) (Math.log(count) / Math.log(1000.0d));
                            formatArgs[0] = count / Math.pow(1000.0d, unit);
                            // Locale.US forces a dot as the decimal separator, so the pattern that
                            // strips a trailing ".0" still matches.
                            String value = String.format(Locale.US, "%.1f", formatArgs).replaceAll("\\.0$", "");
                            downloadsLabel = value + units[unit];
                        }
                        downloadsText.setText(downloadsLabel);
                    }


                    // Free fonts, and paid fonts already bought under the Fonts category, show no
                    // badge. Other paid fonts get the pro badge at the start of the name.
                    if (!item.isPaid || PurchaseHelper.isPurchased(context,
                            "Fonts", item.id)) {
                        tvFontName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                                0);
                    } else {
                        tvFontName.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.pro_mini, 0, 0, 0);
                    }


                    // Prefers the thumbnail and falls back to the preview image when there is no
                    // thumbnail.
                    String imageUrl = item.thumbnailUrl != null ? item.thumbnailUrl : item.previewImage;
                    com.bumptech.glide.Glide.with(context)
                            .load(imageUrl).apply(LauncherUtil.requestOptions(context))
                            .into(viewHolder.preview);


                    // Compares against the applied id held in state, and a null state simply fails
                    // to match. item.id must be non-null here.
                    if (item.id.equals((String) state)) {
                        viewHolder.applyButton.setText(context.getString(R.string.applied));
                        viewHolder.applyButton.setEnabled(false);
                        viewHolder.applyButton.setAlpha(0.5f);
                    } else {
                        viewHolder.applyButton.setText(context.getString(R.string.apply));
                        viewHolder.applyButton.setEnabled(true);
                        viewHolder.applyButton.setAlpha(1.0f);
                    }


                    // The listener receives the position so that applyFont can refresh that single
                    // row.
                    viewHolder.applyButton.setOnClickListener(new ApplyFontClickListener(this, item, position, (byte) 0));
                }
                break;
            case 3:
                AppLongClickViewHolder viewHolder3 = (AppLongClickViewHolder) holder;
                // The label and the icon use the same position in the two parallel resource
                // arrays.
                viewHolder3.label.setText(((String[]) state)[position]);
                Activity activity = ((Activity) host);
                // Skips the image load once the activity is finishing or destroyed, so no load
                // starts for a closing screen.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext())
                            .load( // Use Application Context
                                    ((TypedArray) loader).getDrawable(position)).into(viewHolder3.icon);
                }

                viewHolder3.itemView.setOnClickListener(new ActionClickListener(this, viewHolder3, (byte) 10));
                break;
            case 4:
                ShortcutViewHolder shortcutHolder = (ShortcutViewHolder) holder;
                List shortcutList = (List) items;
                AppDetail appDetail2 =
                        ((AppShortcutsObj) shortcutList.get(position)).appDetail;
                ImageLoader imageLoader4 =
                        (ImageLoader) loader;
                Uri uri3 =
                        Uri.fromParts("app-icon",
                                appDetail2.label + appDetail2.userId + appDetail2.pkg, (String) null);
                imageLoader4.getClass();
                ImageRequest request3 = new ImageRequest(imageLoader4, uri3);
                request3.loadInto(shortcutHolder.icon, null);
                shortcutHolder.appName.setText(
                        ((AppShortcutsObj) shortcutList.get(position)).appDetail.label);
                // Each row gets a fresh nested adapter over that app's shortcut list, and it is
                // rebuilt on every bind.
                PopupShortcutState shortcutAdapter =
                        new PopupShortcutState((Activity) host,
                                ((AppShortcutsObj) shortcutList.get(position)).shortcutInfoList);
                shortcutHolder.shortcuts.setAdapter(shortcutAdapter);
                break;
            default:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                StickerItem sticker = (StickerItem) ((List) items).get(position);

                // Load sticker image from URL
                Context ctx = (Context) state;
                com.bumptech.glide.Glide.with(ctx).load(sticker.url).into(imageViewHolder.image);

                // Check if currently downloading or already downloaded
                boolean isDownloading = ((HashSet<String>) loader).contains(sticker.stickerId);
                // A sticker counts as downloaded when a file named after its id with a .png suffix
                // exists in the stickers folder.
                boolean isDownloaded = new File((File) host, sticker.stickerId + ".png").exists();

                // Both flags are read at bind time and captured by the two listeners, so a change
                // in download state shows only after the row is rebound, for example through
                // refresh.
                if (isDownloading) {
                    imageViewHolder.downloadButton.setVisibility(View.GONE);
                    imageViewHolder.progress.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.progress.setVisibility(View.GONE);
                    imageViewHolder.downloadButton.setVisibility(View.VISIBLE);

                    // Update tick/download icon
                    if (isDownloaded) {
                        imageViewHolder.downloadButton.setImageResource(R.drawable.tick);
                        imageViewHolder.downloadButton.setImageTintList(
                                ColorStateList.valueOf(Color.parseColor("#4CAF50")));
                    } else {
                        imageViewHolder.downloadButton.setImageResource(R.drawable.ic_download);
                        imageViewHolder.downloadButton.setImageTintList(
                                ColorStateList.valueOf(Color.parseColor("#0084FF")));
                    }
                }

                // Button click listener
                imageViewHolder.downloadButton.setOnClickListener(new StickerClickListener(this, isDownloaded, isDownloading, sticker, imageViewHolder, (byte) 0));

                // Whole item click listener
                imageViewHolder.itemView.setOnClickListener(new StickerClickListener(this, isDownloaded, isDownloading, sticker, imageViewHolder, (byte) 1));
                break;
        }

    }

    /** Redraws every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Has three outcomes. A locked font opens a purchase dialog carrying a runnable with the same
     * font and position. An empty or null URL shows a toast. Otherwise the font file is applied
     * directly or downloaded first.
     */
    public void selectFont(FontItem fontItem, int position) {
        Activity context = (Activity) host;
        if (PurchaseHelper.needsUnlock(context, "Fonts",
                fontItem.isPaid, fontItem.id)) {
            new PurchaseDialog(context, "Fonts", fontItem.id,
                    fontItem.title,
                    new ActionRunnable(this, fontItem, position, (byte) 2))
                    .show();
        } else if (fontItem.fontUrl == null || fontItem.fontUrl.isEmpty()) {
            ToastUtils.makeText(context, R.string.font_url_missing,
                    0).show();
        } else {
            // Fonts are stored as the font id plus .ttf inside a fonts folder in app external
            // storage, so a file already there skips the download.
            File file = new File(context.getExternalFilesDir((String) null), "fonts");
            File file2 = new File(file, MathUtils.join(new StringBuilder(), fontItem.id, ".ttf"));
            if (file2.exists()) {
                applyFont(fontItem, file2, position);
                return;
            }

            // Start Download
            ToastUtils.makeText(context, R.string.downloading_font, 0).show();
            // The download runs on a new thread and receives both the folder and the target file
            // together with the row position.
            new Thread(new FontDownloadRunnable(this, fontItem, file, file2, position)).start();
        }
    }

    public void applyFont(FontItem fontItem, File file, int position) {
        Activity activity = (Activity) host;
        ToastUtils.makeText(activity, R.string.font_applied, 0).show();
        if (activity instanceof ThemesNewActivity) {
            ((ThemesNewActivity) activity).showInterstitialAd();
        }
        // The id is stored under the key that the font-mode constructor reads, and the absolute
        // file path is stored next to it.
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit()
                .putString("applied_font_id", fontItem.id)
                .putString("applied_font_path", file.getAbsolutePath()).apply();
        PurchaseHelper.recordUse(activity, "Fonts", fontItem.id);
        LauncherUtil.saveAppliedItem(activity, "Fonts", fontItem);
        // Updating state makes the next bind mark this card as applied and re-enable the button of
        // the card applied before.
        state = fontItem.id;
        // The count is raised locally by one. A non-numeric count leaves the text unchanged and
        // skips the single-row refresh.
        try {
            fontItem.downloadCount =
                    String.valueOf(Long.parseLong(fontItem.downloadCount) + 1);
            notifyItemChanged(position);
        } catch (NumberFormatException unused) {
        }
        new Thread(new ResultCallback(fontItem, (byte) 19))
                .start();

        FontStore storeFragment =
                (FontStore) this.loader;
        // The cache update runs only when loader holds a store and the font has an id.
        if (!(storeFragment == null || fontItem.id == null)) {
            FontCache repository = storeFragment.cache;
            String cacheTag = FontCache.cacheTag;
            // Replace the font in the first cached store page that lists it
            pages:
            for (int offset = 0; offset < repository.loadedCount; offset += 20) {
                String format =
                        Formatter.withPrefix(offset,
                                "https://api.fontstore.example/fonts-api?limit=20&offset=");
                // Any category other than All, compared without case, adds its encoded name to the
                // query. The category also goes into cacheKey, so each category keeps its own
                // pages.
                if (!repository.category.equalsIgnoreCase("All")) {
                    format =
                            StringBuilders.start(format, "&category=").append(
                                    LauncherUtil.urlEncode(repository.category)).toString();
                }
                String cacheKey = FontCache.cacheKey(format, offset, repository.category);
                String cachedJson = repository.readCache(cacheKey);
                if (cachedJson != null) {
                    try {
                        JsonParser2 gson = new JsonParser2((byte) 2);
                        FontsResponse storeResponse =
                                gson.fromJson(cachedJson, new TypeToken<>(FontsResponse.class));
                        if (storeResponse != null && storeResponse.data != null) {
                            for (int index = 0; index < storeResponse.data.size(); index++) {
                                if (storeResponse.data.get(index).id.equals(fontItem.id)) {
                                    storeResponse.data.set(index, fontItem);
                                    repository.writeCache(cacheKey, gson.toJson(storeResponse));
                                    Log.d("StoreFragment",
                                            "Updated font in cache for offset: ".concat(
                                                    String.valueOf(offset)));
                                    break pages;
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLog.log("StoreFragment", e);
                    }
                }
            }
        }

        // Redraws every row because the card applied before must also change its button back.
        notifyDataSetChanged();
    }

    /**
     * When themed is true and a loader exists, the drawable id is loaded through a recent-res URI
     * keyed by theme id, so each theme gets its own entry. Otherwise any pending load for this
     * view is cancelled before the plain resource is set.
     */
    public void setIconResource(RecentAppViewHolder viewHolder, int iconResId, boolean themed) {
        RecentAppBinding viewBinding = viewHolder.binding;
        ImageLoader imageLoader =
                (ImageLoader) loader;
        if (themed && imageLoader != null) {
            Uri uri =
                    Uri.fromParts("recent-res", String.valueOf(iconResId),
                            ThemeUtil.getThemeInfo(FileExplorerApp.getContext())
                                    .getThemeId());
            ImageRequest request = new ImageRequest(imageLoader, uri);
            request.loadInto((ImageView) viewBinding.child, null);
            return;
        }

        if (imageLoader != null) {
            imageLoader.cancel((ImageView) viewBinding.child);
        }

        ((ImageView) viewBinding.child).setImageResource(iconResId);
    }
}
