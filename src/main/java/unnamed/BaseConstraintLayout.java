/*
 * Abstract ConstraintLayout base that also implements ContentPanel; its only constructor passes a
 * null Context to its superclass.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ContentPanel {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected BaseConstraintLayout() {
        super(null);
    }

}
