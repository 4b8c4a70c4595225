/*
 * Draws either a set of animated particles or a cached bitmap snapshot, depending on
 * particlesActive. In particle mode each onDraw call paints every particle as a 5-pixel-radius
 * circle and then moves it one step: a delay phase, then either falling under gravity or circling
 * its origin, with damping, a floor bounce and fading. Otherwise it draws cachedBitmap at bitmapX
 * and bitmapY, scaled around the bitmap's center when scale is not 1.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.Particle;

public class TopViewDrawing extends FrameLayout {


    /**
     * Selects the particle branch of onDraw; when false, the cached bitmap is drawn instead.
     */
    public boolean particlesActive = false;
    public float scale = 1.0f;
    public Bitmap cachedBitmap;
    public int bitmapX, bitmapY;
    public boolean needsClear;
    public int frameCount = 1;
    /**
     * Holds Particle objects, read with a cast in onDraw; the list is updated in place during
     * drawing.
     */
    public final ArrayList particles = new ArrayList();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float offsetX, offsetY;
    /** The removal effect being played (its code, see Formatter.EFFECTS) and the snapshot's center. */
    public int effect;
    public float centerX, centerY;
    /** How much of the snapshot still shows, 1 at the start of an effect. */
    public float progress;
    /** Set once the particles of the current effect have all faded out. */
    public boolean finished;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public TopViewDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public TopViewDrawing(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap;
        if (this.particlesActive) {
            ArrayList particles = this.particles;
            int size = particles.size();
            for (int index = 0; index < size; index++) {
                Particle particle = (Particle) particles.get(index);
                int color = particle.color;
                Paint paint = this.paint;
                paint.setColor(color);
                // Drawing happens before the update, so each frame shows the position computed on
                // the previous frame.
                canvas.drawCircle(particle.x, particle.y, 5.0f, paint);
                int delay = particle.delay;
                // During the delay a particle only drifts down by delaySpeed per frame, stopping
                // at its floor, and neither fades nor uses its velocity.
                if (delay > 0) {
                    float delaySpeed = particle.delaySpeed;
                    particle.delay = delay - 1;
                    particle.y += delaySpeed;
                    float floorY = particle.floorY;
                    if (floorY > 0.0f && particle.y >= floorY) {
                        particle.y = floorY;
                    }
                } else {
                    // An origin of (0, 0) means free fall: gravity adds a tenth of its value to
                    // the vertical speed each frame.
                    if (particle.originX == 0.0f && particle.originY == 0.0f) {
                        particle.velocityY += particle.gravity * 0.1f;
                    } else {
                        // Orbiting particles turn 0.05 radians per frame and get a fresh speed of
                        // 3 pixels along that angle, so the circular motion is set each frame.
                        particle.angle += 0.05f;
                        float dx = particle.x - particle.originX;
                        float dy = particle.y - particle.originY;
                        Math.sqrt((dy * dy) + (dx * dx));
                        double angle = particle.angle;
                        particle.velocityX = (float) (Math.cos(angle) * 3.0d);
                        particle.velocityY = (float) (Math.sin(angle) * 3.0d);
                    }
                    particle.x += particle.velocityX;
                    particle.y += particle.velocityY;
                    // Damping by 0.9 per frame: a speed of 10 is about 3.5 after ten frames.
                    particle.velocityX *= 0.9f;
                    particle.velocityY *= 0.9f;
                    float floorY = particle.floorY;
                    // A floor at or below 0 disables the bounce; otherwise the particle is held on
                    // the floor with vertical speed reversed and both speeds halved.
                    if (floorY > 0.0f && particle.y >= floorY) {
                        float velocityY = particle.velocityY;
                        float velocityX = particle.velocityX;
                        particle.y = floorY;
                        particle.velocityY = (-velocityY) * 0.5f;
                        particle.velocityX = velocityX * 0.5f;
                    }
                    float alpha = particle.alpha;
                    if (alpha > 0.0f) {
                        particle.alpha = Math.max(0f, alpha - particle.fadeStep);
                    }
                    // The alpha value is used directly as the 0–255 alpha channel, so fadeStep is
                    // in those units and a particle at 0 is fully transparent.
                    particle.color = Color.argb((int) particle.alpha, Color.red(particle.color), Color.green(particle.color), Color.blue(particle.color));
                }
            }
        } else {
            if (this.needsClear) {
                // Only the reference is dropped; the bitmap is not recycled here.
                this.cachedBitmap = null;
                this.needsClear = false;
            }
            bitmap = this.cachedBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                if (this.scale != 1.0f) {
                    canvas.save();
                    // The pivot is the bitmap's center: a 80x40 bitmap at (100, 200) scales around
                    // (140, 220), so it grows or shrinks in place.
                    canvas.scale(this.scale, this.scale, this.bitmapX + (this.cachedBitmap.getWidth() / 2.0f), this.bitmapY + (this.cachedBitmap.getHeight() / 2.0f));
                    canvas.drawBitmap(this.cachedBitmap, bitmapX, bitmapY, null);
                    canvas.restore();
                } else {
                    canvas.drawBitmap(this.cachedBitmap, bitmapX, bitmapY, null);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Does not invalidate; the new scale shows on the next draw.
     */
    public void setScale(float newScale) {
        this.scale = newScale;
    }
}
