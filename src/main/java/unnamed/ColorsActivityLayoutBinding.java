/*
 * Holds the views of one screen layout as final fields, so the activity reaches each view directly
 * instead of looking it up again. The constructor only stores them.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of colors_activity_layout, bound by ColorsActivity once each of them was found.
 */
public final class ColorsActivityLayoutBinding {
    /**
     * The root of the inflated layout.
     */
    public final LinearLayout rootView;
    public final CardView cardViewBlack;
    public final CardView cardViewWhite;
    public final GridView gvColors;
    public final ImageView ivBack;
    public final ImageView ivBlackSelected;
    public final ImageView ivProChip;
    public final ImageView ivWhiteSelected;
    public final TextView tvDefaultColor;

    /**
     * Several arguments share a type (two CardViews, four ImageViews). Swapped arguments would
     * still compile, so callers must pass the views in field order.
     */
    public ColorsActivityLayoutBinding(LinearLayout rootView, CardView cardViewBlack, CardView cardViewWhite,
            GridView gvColors, ImageView ivBack, ImageView ivBlackSelected, ImageView ivProChip,
            ImageView ivWhiteSelected, TextView tvDefaultColor) {
        this.rootView = rootView;
        this.cardViewBlack = cardViewBlack;
        this.cardViewWhite = cardViewWhite;
        this.gvColors = gvColors;
        this.ivBack = ivBack;
        this.ivBlackSelected = ivBlackSelected;
        this.ivProChip = ivProChip;
        this.ivWhiteSelected = ivWhiteSelected;
        this.tvDefaultColor = tvDefaultColor;
    }
}
