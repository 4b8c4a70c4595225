/*
 * Keeps the chosen colour and its alpha as a fraction. It draws a ramp from transparent to opaque
 * over bgPaint's shader, plus a preview circle that goes through an offscreen bitmap when the
 * colour is translucent. onSizeChanged must run before drawing, because it sets the shader and
 * creates the buffer and its canvas. Alpha changes reported by the base view are forwarded to the
 * attached ColorPicker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ContextThemeWrapper;

/**
 * Slider for the alpha channel of a colour, drawn over a background pattern.
 */
public final class ColorPickerView extends BaseView {

    public int color;
    public ColorPicker colorPicker;

    public Bitmap buffer;
    public Canvas bufferCanvas;
    public Paint bgPaint;
    public Paint circlePaint;
    public Paint shadowPaint;
    public Paint alphaPaint;
    public Paint ringPaint;

    public ColorPickerView(ContextThemeWrapper context) {
        super(context);
    }

    public void setColorPicker(ColorPicker picker) {
        this.colorPicker = picker;
    }

    public void setColor(int color) {
        this.color = color;
        // The alpha is stored as a value from 0 to 1; for example, an alpha of 128 becomes
        // 128/255, about 0.502.
        this.alphaFraction = Color.alpha(color) / 255f;
        // Before shaderHolder exists, only the fields are updated and no redraw is requested.
        if (shaderHolder != null) {
            updateShader();
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged() {
        super.onSizeChanged();
        this.bgPaint.setShader(PaintUtils.createGradientShader(this.gradientSize * 2));
        // The buffer matches the view's measured size, so the preview can use the same x and y as
        // the real canvas.
        this.buffer = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.buffer);
    }

    @Override
    public final void drawAlphaGradient(Canvas canvas) {
        final Paint paint = this.alphaPaint;
        int width = canvas.getWidth();
        float height = canvas.getHeight();
        canvas.drawRect(0, 0, width, height, this.bgPaint);
        // Strips are at least 2 px wide, or width/256 on wide views; for example, 1024 px gives 4
        // px strips.
        int step = Math.max(2, width / 256);
        int x = 0;
        while (x <= width) {
            float left = (float) x;
            paint.setColor(this.color);
            // Alpha grows linearly with x. For example, with width 101 the strip at x 50 gets
            // round(50/100*255) = 128.
            paint.setAlpha(Math.round(left / (width - 1) * 255.0F));
            x += step;
            canvas.drawRect(left, 0.0F, (float) x, height, paint);
        }
    }

    @Override
    public final void drawPreview(Canvas canvas, float x, float y) {
        final Paint paint = this.circlePaint;
        paint.setColor(this.color);
        paint.setAlpha(Math.round(this.alphaFraction * 255.0F));
        if (this.showShadow) {
            canvas.drawCircle(x, y, this.radius, this.shadowPaint);
        }
        // For a translucent colour, the background and then the colour are drawn on a disk 4 px
        // larger than radius*0.75. The 6 px CLEAR stroke is centred at radius*0.75+3, so it erases
        // from radius*0.75 to radius*0.75+6. That removes the 4 px margin and leaves a disk of
        // radius*0.75, the same size as in the opaque branch.
        if (this.alphaFraction < 1.0F) {
            this.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.bufferCanvas.drawCircle(x, y, this.radius * 0.75F + 4.0F, this.bgPaint);
            this.bufferCanvas.drawCircle(x, y, this.radius * 0.75F + 4.0F, paint);
            // The ring paint comes from PaintUtils' pool and is set up again on every call.
            final Paint ring = this.ringPaint = (Paint) PaintUtils.obtainPooled().paint;
            ring.setColor(-1);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(6);
            ring.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.bufferCanvas.drawCircle(x, y, this.radius * 0.75F + this.ringPaint.getStrokeWidth() / 2.0F, this.ringPaint);
            // The buffer is drawn at 0,0 because it was painted in view coordinates.
            canvas.drawBitmap(this.buffer, 0.0F, 0.0F, (Paint) null);
        } else {
            // An opaque colour needs no background, so it is drawn straight onto the canvas.
            canvas.drawCircle(x, y, this.radius * 0.75F, paint);
        }
    }

    @Override
    public final void onAlphaChanged(float value) {
        final ColorPicker picker = this.colorPicker;
        // With no picker attached, the alpha change is dropped.
        if (picker != null) {
            picker.setAlphaValue(value);
        }
    }
}
