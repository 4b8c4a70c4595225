package desktop.CustomViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Particle;

@RunWith(RobolectricTestRunner.class)
public class TopViewDrawingTest {
    private static void frames(TopViewDrawing view, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            view.onDraw(canvas);
        }
    }

    @Test
    public void delayedParticleWaitsThenFallsOntoItsFloor() {
        TopViewDrawing view = new TopViewDrawing(RuntimeEnvironment.getApplication());
        view.particlesActive = true;
        // As HomeScreenView sets up the falling effect: a delay in frames and a floor below.
        Particle particle = new Particle(10f, 20f, 0f, 4f, 2f, Color.RED);
        particle.delay = 3;
        particle.floorY = 30f;
        view.particles.add(particle);

        frames(view, 3);
        assertEquals(0, particle.delay);
        assertEquals(20f, particle.y, 0.001f);

        frames(view, 20);
        assertTrue(particle.y <= 30f);
        assertEquals(30f, particle.y, 5f);
        assertTrue(particle.alpha < 255f);

        // Past its two-second lifetime the particle stays invisible.
        frames(view, 130);
        assertEquals(0, Color.alpha(particle.color));
    }

    @Test
    public void particleWithOriginCirclesIt() {
        TopViewDrawing view = new TopViewDrawing(RuntimeEnvironment.getApplication());
        view.particlesActive = true;
        Particle particle = new Particle(10f, 0f, 0f, 0f, 2f, Color.BLUE);
        particle.originX = 5f;
        particle.originY = 5f;
        view.particles.add(particle);

        frames(view, 1);
        // The velocity follows the angle around the origin instead of gravity.
        assertEquals((float) (Math.cos(0.05) * 3.0) * 0.9f, particle.velocityX, 0.001f);
        assertEquals((float) (Math.sin(0.05) * 3.0) * 0.9f, particle.velocityY, 0.001f);
    }
}
