package unnamed;

import android.view.View;

import java.util.Map;

/**
 * The view that a native ad is shown in, with its asset views and the clickable ones, each by
 * asset name.
 */
public interface AdViewHolder {
    View getView();

    Map<String, View> getAssetViews();

    Map<String, View> getClickableViews();
}
