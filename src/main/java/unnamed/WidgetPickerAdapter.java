/*
 * Builds and binds the rows of the widget picker's list. applyFilter turns the three source lists
 * and the current query into entries, a flat list of ListEntry rows in which each non-empty
 * section gets a header in front. The RecyclerView callbacks read only entries, so after query or
 * appWidgets change, applyFilter must run again to rebuild the rows and redraw. loadAppWidgets is
 * called off the main thread to build the WidgetModel list that appWidgets holds. Clicks on
 * featured, category or app rows hand a ListEntry to picker.showWidgetDetail, which opens the
 * detail view.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.WidgetModel;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The widget picker's list: featured widgets (two columns), the widget categories and the installed
 * apps that offer widgets, each under a header, filtered by the search query.
 */
public final class WidgetPickerAdapter extends RecyclerView.Adapter<WidgetPickerAdapter.EntryHolder> {
    /**
     * Used both as ListEntry.type and as the RecyclerView view type, so onCreateViewHolder and
     * onBindViewHolder agree on the row's shape.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FEATURED = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_APP = 3;

    public final MainActivity host;
    public final WidgetPickerDialog picker;
    /**
     * Featured WidgetInfo objects; categories holds WidgetCategory objects.
     */
    public final ArrayList featured;
    public final ArrayList categories;
    /** Installed apps with widgets (WidgetModel), filled once they are loaded. */
    public final ArrayList appWidgets;
    /**
     * Pixel width that a featured card's preview image is laid out at.
     */
    public final int columnWidth;
    /** Search text, trimmed and lower case; empty shows everything. */
    public String query = "";
    /**
     * The rows on show; applyFilter clears and refills the whole list.
     */
    public final ArrayList<ListEntry> entries = new ArrayList<>();

    public WidgetPickerAdapter(MainActivity host, WidgetPickerDialog picker, ArrayList featured, ArrayList categories,
            ArrayList appWidgets, int columnWidth) {
        this.host = host;
        this.picker = picker;
        this.featured = featured;
        this.categories = categories;
        this.appWidgets = appWidgets;
        this.columnWidth = columnWidth;
        // Building the rows here means the list has content before the first layout pass.
        applyFilter();
    }

    public static final class EntryHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public EntryHolder(LinearLayout row, ImageView icon, TextView title, TextView subtitle) {
            super(row);
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * The installed apps that offer widgets, with their widget providers, sorted by app name.
     * Runs on a background thread.
     */
    public static ArrayList<WidgetModel> loadAppWidgets(Context context) {
        PackageManager pm = context.getPackageManager();
        // Groups providers by package so that each app gets a single model.
        LinkedHashMap<String, WidgetModel> byPackage = new LinkedHashMap<>();
        List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(context).getInstalledProviders();
        if (providers != null) {
            for (AppWidgetProviderInfo info : providers) {
                String packageName = info.provider.getPackageName();
                WidgetModel model = byPackage.get(packageName);
                if (model == null) {
                    model = new WidgetModel();
                    model.packageName = packageName;
                    // The package name stays as the label when the app info cannot be read, so the
                    // sort below still has a name to compare.
                    model.appName = packageName;
                    try {
                        ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
                        model.appName = String.valueOf(pm.getApplicationLabel(app));
                        model.icon = pm.getApplicationIcon(app);
                    } catch (PackageManager.NameNotFoundException e) {
                        ErrorLog.log("WidgetPickerAdapter", e);
                    }
                    byPackage.put(packageName, model);
                }
                // Every provider lands in its package's model; three providers from two apps give
                // two models, one of them holding two providers.
                model.widgetItems.add(info);
            }
        }
        ArrayList<WidgetModel> models = new ArrayList<>(byPackage.values());
        // Case-insensitive, so apps whose names differ only in capitals are not split apart in the
        // order.
        Collections.sort(models, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
        return models;
    }

    /** Rebuilds the rows from the lists and the query, and redraws the list. */
    public final void applyFilter() {
        entries.clear();
        // matches lower-cases only the text, so query must already be lower case for a search to
        // find anything.
        boolean searching = query != null && !query.isEmpty();
        // Featured widgets are hidden as soon as a search is typed.
        if (!searching && !featured.isEmpty()) {
            entries.add(new ListEntry(TYPE_HEADER, R.string.widget_picker_featured, -1));
            for (int i = 0; i < featured.size(); i++) {
                entries.add(new ListEntry(TYPE_FEATURED, featured.get(i), i));
            }
        }
        // start marks where this section begins. With three featured rows the header sits at 0,
        // the widgets at 1 to 3 and start is 4; if two categories match, a header is inserted at 4
        // and the categories move to 5 and 6. A section with no rows gets no header.
        int start = entries.size();
        for (int i = 0; i < categories.size(); i++) {
            WidgetCategory category = (WidgetCategory) categories.get(i);
            if (!searching || matchesCategory(category)) {
                entries.add(new ListEntry(TYPE_CATEGORY, category, i));
            }
        }
        if (entries.size() > start) {
            entries.add(start, new ListEntry(TYPE_HEADER, R.string.widget_picker_categories, -1));
        }
        start = entries.size();
        for (int i = 0; i < appWidgets.size(); i++) {
            WidgetModel model = (WidgetModel) appWidgets.get(i);
            // Apps are matched on their name only, not on their widgets' names.
            if (!searching || matches(model.appName)) {
                // The value stays null: the detail view finds the app by index.
                entries.add(new ListEntry(TYPE_APP, null, i));
            }
        }
        if (entries.size() > start) {
            entries.add(start, new ListEntry(TYPE_HEADER, R.string.widget_picker_apps, -1));
        }
        notifyDataSetChanged();
    }

    private boolean matches(String text) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    private boolean matchesCategory(WidgetCategory category) {
        // A category matches when its own title or the title of any of its widgets contains the
        // query.
        if (matches(host.getString(category.titleRes))) {
            return true;
        }
        for (Object widget : category.widgets) {
            if (matches(host.getString(((WidgetInfo) widget).titleRes))) {
                return true;
            }
        }
        return false;
    }

    /** Number of rows on show. */
    public final int itemCount() {
        return entries.size();
    }

    /** Whether the row at position takes both columns (all but featured widgets). */
    public final boolean isFullSpan(int position) {
        // Positions outside the list also count as full span.
        return position < 0 || position >= entries.size() || entries.get(position).type != TYPE_FEATURED;
    }

    /** The icon of a category: the preview of its first widget; null for an unknown or empty one. */
    public final Drawable getCategoryIcon(int categoryId) {
        for (Object object : categories) {
            WidgetCategory category = (WidgetCategory) object;
            // The first category with that id wins; one with no widgets yields null.
            if (category.id == categoryId && !category.widgets.isEmpty()) {
                return host.getDrawable(((WidgetInfo) category.widgets.get(0)).previewRes);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).type;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Padding of 8dp on every side, converted to pixels.
        int pad = Math.round(8.0f * density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        TextView subtitle = new TextView(context);
        if (viewType == TYPE_HEADER) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(title, new LinearLayout.LayoutParams(-1, -2));
        } else if (viewType == TYPE_FEATURED) {
            // A card as wide as one column: the preview over the widget's name.
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setAdjustViewBounds(true);
            // adjustViewBounds lets the height follow the preview's aspect ratio at the column
            // width.
            row.addView(icon, new LinearLayout.LayoutParams(columnWidth, -2));
            title.setGravity(Gravity.CENTER);
            row.addView(title, new LinearLayout.LayoutParams(-1, -2));
        } else {
            // A category or app row: icon, then name over description.
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            int size = Math.round(48.0f * density);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.setMarginEnd(pad);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(icon, iconParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(title);
            texts.addView(subtitle);
            // Zero width with weight 1 makes the text column take all space left beside the icon.
            row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        return new EntryHolder(row, icon, title, subtitle);
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        ListEntry entry = entries.get(position);
        switch (entry.type) {
            case TYPE_HEADER:
                // A header's value is the string resource id of its title.
                holder.title.setText((Integer) entry.value);
                // Holders are reused, so a header must drop the listener a previous row may have
                // left.
                holder.itemView.setOnClickListener(null);
                return;
            case TYPE_FEATURED: {
                WidgetInfo widget = (WidgetInfo) entry.value;
                holder.icon.setImageResource(widget.previewRes);
                holder.title.setText(widget.titleRes);
                // A featured widget opens its category's detail view at that widget.
                holder.itemView.setOnClickListener(view -> openFeatured(widget));
                return;
            }
            case TYPE_CATEGORY: {
                WidgetCategory category = (WidgetCategory) entry.value;
                // A null icon clears whatever image the reused holder showed before.
                holder.icon.setImageDrawable(getCategoryIcon(category.id));
                holder.title.setText(category.titleRes);
                holder.subtitle.setText(category.descriptionRes);
                holder.itemView.setOnClickListener(view -> picker.showWidgetDetail(entry, 0));
                return;
            }
            default: {
                // App rows carry an index into appWidgets instead of a value.
                WidgetModel model = (WidgetModel) appWidgets.get(entry.index);
                holder.icon.setImageDrawable(model.icon);
                holder.title.setText(model.appName);
                int count = model.widgetItems.size();
                // The plural form is picked by the number of widget providers the app offers.
                holder.subtitle.setText(host.getResources().getQuantityString(R.plurals.widget_picker_count, count, count));
                holder.itemView.setOnClickListener(view -> picker.showWidgetDetail(entry, 0));
                return;
            }
        }
    }

    /**
     * Finds the first category whose widget list holds this widget and opens that category's
     * detail view at its position; if none holds it, the click does nothing.
     */
    private void openFeatured(WidgetInfo widget) {
        for (int i = 0; i < categories.size(); i++) {
            WidgetCategory category = (WidgetCategory) categories.get(i);
            // WidgetInfo does not override equals, so this finds the same object, not an equal
            // one.
            int index = category.widgets.indexOf(widget);
            if (index >= 0) {
                picker.showWidgetDetail(new ListEntry(TYPE_CATEGORY, category, i), index);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Same count as itemCount.
        return entries.size();
    }
}
