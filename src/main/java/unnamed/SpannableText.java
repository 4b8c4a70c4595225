/*
 * Abstract base for Spannable text that implements no members itself.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {}
