/*
 * Paints a three-colour gradient band along the segment from (startX, startY) to the point start,
 * by drawing an axis-aligned rectangle under a translated and rotated copy of the given matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class LinearGradientShader extends Shader2 {
  public final Point2 start;
  public final float startX;
  public final float startY;

  public LinearGradientShader(Point2 start, float startX, float startY) {
    this.start = start;
    this.startX = startX;
    this.startY = startY;
  }

  @Override
  public final void draw(Matrix matrix, PaintState paintState, int offset, Canvas canvas) {
    float height = (float) Math.hypot(this.start.y - this.startY, this.start.x - this.startX);
    // The rectangle is as long as the segment and starts with no height.
    RectF rect = new RectF(0.0F, 0.0F, height, 0.0F);
    Matrix mat = this.transform;
    mat.set(matrix);
    float xClean = this.startX;
    float yClean = this.startY;
    mat.preTranslate(xClean, yClean);
    mat.preRotate(getAngle());
    float floatOffset = offset;
    // Growing the bottom by offset and then shifting up by offset leaves the band spanning -offset
    // to 0, on the negative-y side of the rotated segment.
    rect.bottom += floatOffset;
    rect.offset(0.0F, -floatOffset);
    // The colours go into a shared static array that each call overwrites before building the
    // shader.
    int[] colors = PaintState.GRADIENT_COLORS;
    colors[0] = paintState.firstColor;
    colors[1] = paintState.middleColor;
    colors[2] = paintState.lastColor;
    Paint paint = (Paint) paintState.paint;
    paint.setShader(
        new LinearGradient(
            rect.left,
            rect.top,
            rect.left,
            rect.bottom,
            colors,
            PaintState.GRADIENT_POSITIONS,
            Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(mat);
    canvas.drawRect(rect, paint);
    canvas.restore();
  }

  public final float getAngle() {
    Point2 start = this.start;
    // Using atan rather than atan2 keeps the angle within -90 to 90 degrees.
    return (float) Math.toDegrees(Math.atan((start.y - startY) / (start.x - startX)));
  }
}
