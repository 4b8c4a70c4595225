/*
 * Builds each carousel page as a preview above a label and fills it from DetailController.pages by
 * position. A page with a widget uses its preview and title resources. A page with a null widget
 * looks up the selected app's AppWidgetProviderInfo: the selection's index picks the WidgetModel
 * in appWidgets, and the page's index picks the provider within widgetItems.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.WidgetModel;

/**
 * Pages of the widget picker's detail carousel: each shows a widget's preview and name.
 */
public final class DetailPagerAdapter extends RecyclerView.Adapter<DetailPagerAdapter.PageHolder> {
    /**
     * Pages, context, adapter and selection are all read from here at bind time. After pages
     * changes, the adapter must be notified before it binds again.
     */
    public final DetailController detail;

    public DetailPagerAdapter(DetailController detail) {
        this.detail = detail;
    }

    /**
     * Keeps the two child views so binding needs no lookups.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView label;

        public PageHolder(LinearLayout page, ImageView preview, TextView label) {
            super(page);
            this.preview = preview;
            this.label = label;
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // ViewPager2 needs pages that fill it.
        page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ImageView preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A height of 0 with weight 1 lets the preview take all the height the label leaves. The
        // label wraps its text (-2) below it.
        page.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        page.addView(label, new LinearLayout.LayoutParams(-1, -2));
        return new PageHolder(page, preview, label);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        DetailPage page = (DetailPage) detail.pages.get(position);
        Context context = detail.context;
        if (page.widget != null) {
            holder.preview.setImageResource(page.widget.previewRes);
            holder.label.setText(page.widget.titleRes);
            return;
        }
        // Needs detail.selection to be non-null here. Its index and the page index must both be
        // valid for their lists, or get throws.
        WidgetModel model = (WidgetModel) detail.adapter.appWidgets.get(detail.selection.index);
        AppWidgetProviderInfo info = (AppWidgetProviderInfo) model.widgetItems.get(page.index);
        // Loads the preview and icon at the screen's density so they are not scaled from another
        // size.
        int density = context.getResources().getDisplayMetrics().densityDpi;
        Drawable preview = info.loadPreviewImage(context, density);
        // Some providers declare no preview image, so their icon is shown instead.
        holder.preview.setImageDrawable(preview != null ? preview : info.loadIcon(context, density));
        holder.label.setText(info.loadLabel(context.getPackageManager()));
    }

    @Override
    public int getItemCount() {
        return detail.pages.size();
    }
}
