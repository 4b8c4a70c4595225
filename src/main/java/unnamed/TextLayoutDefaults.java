/*
 * Holds the shared default text alignment, ALIGN_NORMAL, which follows the paragraph's text
 * direction rather than a fixed side.
 */
package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextLayoutDefaults {
   public static final Layout.Alignment defaultAlignment;

   static {
      defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
      TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
   }
}
