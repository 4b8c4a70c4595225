/*
 * Brush that applies one fixed shader to a paint state. applyTo refreshes a cached holder for the
 * shader when the long value passed as color changes. It then writes color, shader and alpha to
 * the paint only where they differ from the wanted values.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public final class ShaderBrush extends PaintBrush {
    public final Shader shader;
    public long color;
    public ValueBox cachedPaint;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
        // Starts at the same marker value that applyTo restores when Sizes.isEmpty reports the
        // incoming value empty.
        this.color = 9205357640488583168L;
    }

    @Override
    public final void applyTo(float alpha, long color, TaggedStateHolder taggedStateHolder) {
        ValueBox tmpPaint = this.cachedPaint;

        // Recomputes only when nothing is cached or the incoming value differs from the stored
        // one; otherwise the cached holder is reused.
        if (tmpPaint == null || !Sizes.equal(this.color, color)) {
            // For an empty value the cache is dropped, so the shader is cleared from the paint
            // below.
            if (Sizes.isEmpty(color)) {
                this.cachedPaint = null;
                this.color = 9205357640488583168L;
                tmpPaint = null;
            } else {
                tmpPaint = this.cachedPaint;
                if (tmpPaint == null) {
                    tmpPaint = new ValueBox((byte) 22, false);
                    this.cachedPaint = tmpPaint;
                }
                tmpPaint.value = this.shader;
                this.cachedPaint = tmpPaint;
                this.color = color;
            }
        }

        long paintColor = taggedStateHolder.getColor();
        long expectedColor = FloatValue.BASE_COLOR;
        // The paint color is set to FloatValue.BASE_COLOR whenever it differs, whatever the color
        // argument is.
        if (!Colors.equal(paintColor, expectedColor)) {
            taggedStateHolder.setColor(expectedColor);
        }

        Shader paintShader = (Shader) taggedStateHolder.shader;
        Shader targetShader = tmpPaint != null ? (Shader) tmpPaint.value : null;
        if (!ObjectUtils.equal(paintShader, targetShader)) {
            taggedStateHolder.setShader(tmpPaint != null ? (Shader) tmpPaint.value : null);
        }

        // Paint alpha runs from 0 to 255, so dividing by 255 puts it on the argument's 0 to 1
        // scale; e.g. 128 gives about 0.502.
        float currentAlpha = ((Paint) taggedStateHolder.paint).getAlpha() / 255.0f;
        if (currentAlpha != alpha) {
            taggedStateHolder.setAlpha(alpha);
        }
    }
}
