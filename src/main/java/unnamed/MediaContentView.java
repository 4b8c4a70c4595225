/*
 * Hosts ad media. setMediaContent marks that content is present and notifies an optional
 * MediaCallback. It then asks the content's remote to bind either a video view or an image view
 * wrapped around this layout, and clears the child views when binding fails or throws.
 * setImageScaleType stores the scale type and forwards it to an optional delegate.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Displays {@link MediaContent} in the view hierarchy.
 */
public final class MediaContentView extends FrameLayout {

    public MediaCallback mediaCallback;
    public ImageScaleDelegate imageScaleDelegate;

    /**
     * Becomes true on every setMediaContent call, including calls with null.
     */
    public boolean hasMediaContent;
    /**
     * Set even when the scale type passed in is null, so it records that a type was chosen, not
     * that one is non-null.
     */
    public boolean imageScaleTypeSet;

    public ImageView.ScaleType imageScaleType;

    public MediaContentView(Context context) {
        super(context);
    }

    /**
     * Always returns null.
     */
    public MediaContent getMediaContent() {
        return null;
    }

    /**
     * Sets the image scale type for this view.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageScaleTypeSet = true;
        imageScaleType = scaleType;
        if (imageScaleDelegate != null) {
            imageScaleDelegate.applyScaleType(scaleType);
        }
    }

    public void setMediaContent(MediaContent mediaContent) {
        hasMediaContent = true;
        if (mediaCallback != null) {
            mediaCallback.onMediaContentSet();
        }
        if (mediaContent != null) {
            try {
                // keeps the RemoteException handler below valid
                if (false) {
                    throw (RemoteException) null;
                }
                MediaContentRemote remote = mediaContent.getRemote();

                boolean success = remote != null;
                if (success) {
                    // Video is checked first, so content that has both video and an image binds
                    // only the video view.
                    boolean hasVideo = mediaContent.hasVideoContent();
                    if (hasVideo) {
                        success = remote.bindVideoView(new ViewWrapper(this));
                    } else if (mediaContent.hasImage()) {
                        success = remote.bindImageView(new ViewWrapper(this));
                    } else {
                        success = false;
                    }

                    if (success) {
                        // A successful bind keeps whatever children the remote attached.
                        return;
                    }
                    // Reached when a bind returns false or the content has neither video nor an
                    // image. A null remote skips this step and leaves the existing children in
                    // place.
                    removeAllViews();
                }
            } catch (RemoteException exception) {
                removeAllViews();
                // Runs after the children are cleared, logging an empty message together with the
                // exception.
                AdLog.errorWithCause("", exception);
            }
        }
    }
}
