package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import desktop.CustomViews.ThreeDWallpaperView;

/**
 * Kind 0: when the model page of a 3D wallpaper has loaded, hides the progress and puts the
 * camera at the current sensor orbit.
 */
public final class ModelWebViewClient extends WebViewClient {
    public final ThreeDWallpaperView view;
    public final byte kind;

    public ModelWebViewClient(ThreeDWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // about:blank is loaded when the model is cleared; it is no model.
        if (view.currentModelUrl == null || "about:blank".equals(url)) {
            return;
        }
        view.modelLoaded = true;
        if (view.progressBar != null) {
            view.progressBar.setVisibility(View.GONE);
        }
        // Forces applyOrbit to send the camera even if the angles did not change.
        view.lastFieldOfView = "";
        view.applyOrbit();
    }
}
