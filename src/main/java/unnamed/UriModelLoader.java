/*
 * Adapts String or URL models to another DataLoader by converting each model and then delegating
 * to that loader.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.model.GlideUrl;

public final class UriModelLoader implements DataLoader {
    // 0 loads from String paths or URIs, otherwise from URLs.
    public final byte kind;
    public final DataLoader loader;

    @Override // unnamed.DataLoader
    public final boolean handles(Object obj) {
        // Accepts every model of the expected type; a model of any other type fails the cast with
        // a ClassCastException.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override // unnamed.DataLoader
    public final LoadRequest buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Uri uri = null;
                // A null or empty string yields no URI and therefore no load data.
                if (!TextUtils.isEmpty(str)) {
                    if (str.charAt(0) != '/') {
                        Uri parse = Uri.parse(str);
                        if (parse.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        } else {
                            uri = parse;
                        }
                    } else {
                        uri = Uri.fromFile(new File(str));
                    }
                }
                // Returns null instead of delegating when the wrapped loader does not accept the
                // resulting URI.
                if (uri == null || !this.loader.handles(uri)) {
                    return null;
                }
                return this.loader.buildLoadData(uri, i, i2, loadOptions);
            default:
                URL url = (URL) obj;
                // Wraps the URL in a GlideUrl before handing it to the wrapped loader.
                return this.loader.buildLoadData(new GlideUrl(url), i, i2, loadOptions);
        }
    }

    public UriModelLoader(DataLoader dataLoader, byte b) {
        this.kind = b;
        this.loader = dataLoader;
    }
}
