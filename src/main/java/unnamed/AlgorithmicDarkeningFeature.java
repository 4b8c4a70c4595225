/*
 * Reports whether algorithmic darkening can be used. The base feature check must pass, and on
 * older API levels the installed WebView's version must also qualify.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    public final Pattern versionPattern = Pattern.compile("");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isSupported() {
        if (!super.isSupported()) {
            return false;
        }
        // Below API 29 the installed WebView must report a major version of at least 105.
        if (Build.VERSION.SDK_INT < 29) {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            // With no current WebView package the version cannot be checked, so the feature counts
            // as unsupported.
            if (webViewPackage == null) {
                return false;
            } else {
                Matcher matcher = this.versionPattern.matcher(webViewPackage.versionName);
                // Only the first match of versionPattern in versionName is parsed as an integer;
                // finding no match also counts as unsupported.
                if (!matcher.find() || Integer.parseInt(webViewPackage.versionName.substring(matcher.start(), matcher.end())) < 105) {
                    return false;
                }
            }
        }
        return true;
    }
}
