/*
 * Holds a card view and an image view for one card.
 */
package unnamed;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder {
    public CardView cardView;
    public ImageView imageView;
}
