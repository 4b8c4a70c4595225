package unnamed;

import android.app.PictureInPictureUiState;
import android.os.Build;
import android.text.StaticLayout;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

/**
 * Thin static wrappers around platform view, text and picture-in-picture APIs, gathered in one
 * place.
 */
public abstract class ViewCompatHelper {
    public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    /**
     * Returns new PipUiState((byte) 3) on every SDK level. On 31 and up the stash state is queried
     * first, and on 35 and up the transition state is queried as well.
     */
    public static PipUiState pipStateFlags(PictureInPictureUiState pictureInPictureUiState) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            pictureInPictureUiState.isStashed();
            pictureInPictureUiState.isTransitioningToPip();
            new PipUiState((byte) 3);
        } else if (i >= 31) {
            pictureInPictureUiState.isStashed();
            new PipUiState((byte) 3);
        }
        return new PipUiState((byte) 3);
    }

    /**
     * If the scroll view's class lacks this method at runtime, the LinkageError is swallowed and
     * the velocity is not applied.
     */
    public static void setFrameContentVelocity(NestedScrollView nestedScrollView, float f) {
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError unsupported) {
        }
    }

    public static void setStylusHandwritingEnabled(EditorInfo editorInfo, boolean z) {
        editorInfo.setStylusHandwritingEnabled(z);
    }
}
