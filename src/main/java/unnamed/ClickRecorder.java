package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/**
 * Records a click on a native ad: the clicked view (null for a custom gesture), the ad's view,
 * its asset and clickable views, whether the click is a custom one, the media's scale type and
 * the click source.
 */
public interface ClickRecorder {
    void recordClick(View clicked, View adView, Map assetViews, Map clickableViews, boolean custom, ImageView.ScaleType scaleType, int source);
}
