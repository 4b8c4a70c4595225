/*
 * Builds a LineBreakConfig from a line-break style and a word style and sets it on a
 * StaticLayout.Builder; callers must stay on API 33 or later.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/**
 * The StaticLayout.Builder settings that exist from API 33.
 */
public final class LayoutApi33 {
    private LayoutApi33() {
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        LineBreakConfig config = new LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build();
        builder.setLineBreakConfig(config);
    }
}
