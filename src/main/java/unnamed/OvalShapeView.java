package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** A view shaped as the oval that fills it; its outline (OutlineProvider's default kind) follows ovalBounds. */
public class OvalShapeView extends View {
    public final Rect ovalBounds = new Rect();

    public OvalShapeView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        ovalBounds.set(0, 0, width, height);
    }
}
