package unnamed;

import com.protheme.launcher.winx2.launcher.R;

/**
 * One page of the intro: the layout it inflates, its title, body and hint texts, the preview it
 * shows, the view the preview is revealed from (0 for none) and the view that is revealed.
 */
public final class IntroPage {
    public final int layoutRes;
    public final int titleRes;
    public final int bodyRes;
    public final int hintRes;
    public final int previewId;
    public final int anchorId;
    public final int revealId;

    public IntroPage(int layoutRes, int titleRes, int bodyRes, int hintRes, int previewId, int anchorId, int revealId) {
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.hintRes = hintRes;
        this.previewId = previewId;
        this.anchorId = anchorId;
        this.revealId = revealId;
    }

    /** A feature page on the shared intro_page layout. */
    public static IntroPage create(int titleRes, int bodyRes, int hintRes, int previewId, int anchorId, int revealId) {
        return new IntroPage(R.layout.intro_page, titleRes, bodyRes, hintRes, previewId, anchorId, revealId);
    }
}
