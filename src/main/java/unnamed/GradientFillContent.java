/*
 * Paints an animated linear or radial gradient over the combined paths of its Content2 children.
 * The constructor creates animations for the colors, opacity, start point and end point, plus blur
 * when the layer has a drop shadow. It registers this object as their listener, so each change
 * invalidates the owning drawable, and adds them to the layer. draw rebuilds the path under the
 * given matrix, then takes a shader from one of two caches keyed on rounded animation progress, or
 * builds one. It then applies the color filter, blur and opacity before painting. addValueCallback
 * swaps in run-time overrides for those values.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements DrawableContent, ValueCallbackTarget, KeyPathResolver {
    public ColorAnimation colorFilterAnimation;
    public final Path path = new Path();
    public final GradientPaint paint = new GradientPaint(1, (byte) 0);
    public final RectF boundsRect = new RectF();
    /**
     * Content2 children collected by setContents; their paths are merged again on every draw and
     * getBounds call.
     */
    public final ArrayList contents = new ArrayList();
    public final GradientLayer layer;
    public final String name;
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final int gradientType;
    /**
     * Number of buckets that each animation's progress is rounded into for cache keys: the drawing
     * size divided by 32, truncated. Example: a size of 3200 gives 100 steps; any size under 32
     * gives 0, so every key becomes 17.
     */
    public final int cacheSteps;
    public final GradientPointAnimation gradientColor;
    public final OpacityAnimation opacity;
    public final GradientPointAnimation startPoint;
    public final GradientPointAnimation endPoint;
    /**
     * Color override set through addValueCallback; while non-null, resolveColors uses its values
     * instead of the fill's own colors.
     */
    public ColorAnimation colorAnimation;
    public ValueAnimation blurAnimation;
    /**
     * Radius the current mask filter was built with, so a new BlurMaskFilter is created only when
     * the animated radius changes.
     */
    public float lastBlurRadius = 0.0f;
    /**
     * Shaders keyed by getCacheKey, one cache per gradient kind. Both are cleared whenever the
     * color override is replaced.
     */
    public final GradientCache linearCache = new GradientCache(null);
    public final GradientCache radialCache = new GradientCache(null);

    public GradientFillContent(AnimatedDrawable drawable, DrawingSize drawingSize, GradientLayer gradientLayer, GradientFillData gradientFill) {
        this.layer = gradientLayer;
        this.name = gradientFill.name;
        this.hidden = gradientFill.hidden;
        this.drawable = drawable;
        this.gradientType = gradientFill.gradientType;
        this.path.setFillType(gradientFill.fillType);
        this.cacheSteps = (int) (drawingSize.getSize() / 32.0f);
        ValueAnimation gradientColorAnimation = gradientFill.gradientColor.createAnimation();
        this.gradientColor = (GradientPointAnimation) gradientColorAnimation;
        gradientColorAnimation.addUpdateListener(this);
        gradientLayer.addAnimation(gradientColorAnimation);
        ValueAnimation opacityAnimation = gradientFill.opacity.createAnimation();
        this.opacity = (OpacityAnimation) opacityAnimation;
        opacityAnimation.addUpdateListener(this);
        gradientLayer.addAnimation(opacityAnimation);
        ValueAnimation startPointAnimation = gradientFill.startPoint.createAnimation();
        this.startPoint = (GradientPointAnimation) startPointAnimation;
        startPointAnimation.addUpdateListener(this);
        gradientLayer.addAnimation(startPointAnimation);
        ValueAnimation endPointAnimation = gradientFill.endPoint.createAnimation();
        this.endPoint = (GradientPointAnimation) endPointAnimation;
        endPointAnimation.addUpdateListener(this);
        gradientLayer.addAnimation(endPointAnimation);
        // Blur is animated from the start only when the layer reports a drop shadow, whose effect
        // is cast to BlurSetting.
        if (gradientLayer.getDropShadow() != null) {
            BlurSetting blurSetting = (BlurSetting) gradientLayer.getDropShadow().effect;
            this.blurAnimation = blurSetting.createAnimation();
            this.blurAnimation.addUpdateListener(this);
            gradientLayer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final void onValueChanged() {
        // A change in any registered animation causes a redraw of the whole drawable.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only Content2 entries of contentsAfter are kept, appended to the existing list; other
        // shape contents are ignored.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ShapeContent content = (ShapeContent) contentsAfter.get(i);
            if (content instanceof Content2) {
                this.contents.add((Content2) content);
            }
        }
    }

    @Override
    public final void addValueCallback(IconRepository callback, Object property) {
        PointF anchorPoint = AnimationProperties.anchorPoint;
        // Property keys are compared by identity. An autoboxed 4 still matches because Integer
        // caches small values; the other keys must be the exact objects held in
        // AnimationProperties.
        if (property == Integer.valueOf(4)) {
            this.opacity.setValueCallback(callback);
            return;
        }
        ColorFilter colorFilter = AnimationProperties.colorFilter;
        GradientLayer gradientLayer = this.layer;
        // The previous filter animation is removed from the layer before its replacement is added,
        // so only one stays registered.
        if (property == colorFilter) {
            ColorAnimation colorAnimation = this.colorFilterAnimation;
            if (colorAnimation != null) {
                gradientLayer.removeAnimation(colorAnimation);
            }
            ColorAnimation newFilterAnimation = new ColorAnimation(callback, null);
            this.colorFilterAnimation = newFilterAnimation;
            newFilterAnimation.addUpdateListener(this);
            gradientLayer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (property == AnimationProperties.gradientColors) {
            ColorAnimation previousColorAnimation = this.colorAnimation;
            if (previousColorAnimation != null) {
                gradientLayer.removeAnimation(previousColorAnimation);
            }
            // Cached shaders hold the old colors, and the cache key depends only on progress, so
            // both caches are emptied to force rebuilding on the next draw.
            this.linearCache.clear();
            this.radialCache.clear();
            ColorAnimation newColorAnimation = new ColorAnimation(callback, null);
            this.colorAnimation = newColorAnimation;
            newColorAnimation.addUpdateListener(this);
            gradientLayer.addAnimation(this.colorAnimation);
            return;
        }
        // An existing blur animation only receives the new callback; a new one is created only
        // when the constructor made none because there was no drop shadow.
        if (property == AnimationProperties.blurRadius) {
            ValueAnimation currentBlurAnimation = this.blurAnimation;
            if (currentBlurAnimation != null) {
                currentBlurAnimation.setValueCallback(callback);
                return;
            }
            ColorAnimation newBlurAnimation = new ColorAnimation(callback, null);
            this.blurAnimation = newBlurAnimation;
            newBlurAnimation.addUpdateListener(this);
            gradientLayer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPath) {
        DrawUtils.resolveKeyPath(keyPath, depth, accumulator, currentPath, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        // Same path rebuild as in draw, so the bounds match what is painted.
        this.path.reset();
        int i = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                break;
            }
            this.path.addPath(((Content2) arrayList.get(i)).getPath(), matrix);
            i++;
        }
        this.path.computeBounds(rectF, false);
        // The bounds are grown by one unit on each side, for example from 10,10,50,50 to
        // 9,9,51,51.
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    /**
     * Returns the override colors when a color animation is set, or the input array unchanged when
     * it is not.
     */
    public final int[] resolveColors(int[] colors) {
        ColorAnimation colorAnimation = this.colorAnimation;
        if (colorAnimation != null) {
            Integer[] values = (Integer[]) colorAnimation.getValue();
            int i = 0;
            // With equal lengths, the override values are written into the passed array and that
            // same array is returned; otherwise a new array of the override's length is filled.
            if (colors.length == values.length) {
                while (i < colors.length) {
                    colors[i] = values[i].intValue();
                    i++;
                }
                return colors;
            }
            colors = new int[values.length];
            while (i < values.length) {
                colors[i] = values[i].intValue();
                i++;
            }
        }
        return colors;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowApplier shadow) {
        // A hidden fill draws nothing and leaves the paint untouched.
        if (this.hidden) {
            return;
        }
        this.path.reset();
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i2 >= arrayList.size()) {
                break;
            }
            this.path.addPath(((Content2) arrayList.get(i2)).getPath(), matrix);
            i2++;
        }
        this.path.computeBounds(this.boundsRect, false);
        Shader shader;
        // A gradientType of 1 selects a linear shader, and any other value selects a radial one.
        if (this.gradientType == 1) {
            long cacheKey = getCacheKey();
            GradientCache cache = this.linearCache;
            shader = (LinearGradient) cache.get(cacheKey);
            if (shader == null) {
                PointF startPointValue = (PointF) this.startPoint.getValue();
                PointF endPointValue = (PointF) this.endPoint.getValue();
                GradientColorValue colorValue = (GradientColorValue) this.gradientColor.getValue();
                int[] resolvedColors = resolveColors(colorValue.colors);
                float[] positions = colorValue.positions;
                // a gradient needs at least two stops
                if (resolvedColors.length < 2) {
                    // A single color becomes two equal stops at 0 and 1, which gives a flat fill.
                    // At least one color is expected, since index 0 is read.
                    resolvedColors = new int[]{resolvedColors[0], resolvedColors[0]};
                    positions = new float[]{0.0f, 1.0f};
                }
                shader = new LinearGradient(startPointValue.x, startPointValue.y, endPointValue.x, endPointValue.y, resolvedColors, positions, Shader.TileMode.CLAMP);
                cache.put(cacheKey, shader);
            }
        } else {
            long cacheKey2 = getCacheKey();
            GradientCache cache2 = this.radialCache;
            shader = (RadialGradient) cache2.get(cacheKey2);
            if (shader == null) {
                PointF startPointValue = (PointF) this.startPoint.getValue();
                PointF endPointValue = (PointF) this.endPoint.getValue();
                GradientColorValue colorValue = (GradientColorValue) this.gradientColor.getValue();
                int[] resolvedColors2 = resolveColors(colorValue.colors);
                float[] positions2 = colorValue.positions;
                if (resolvedColors2.length < 2) {
                    resolvedColors2 = new int[]{resolvedColors2[0], resolvedColors2[0]};
                    positions2 = new float[]{0.0f, 1.0f};
                }
                float startX = startPointValue.x;
                float startY = startPointValue.y;
                // The radius is the distance from the start point to the end point, so start (0,0)
                // and end (3,4) give 5. A zero distance becomes 0.001 because RadialGradient
                // rejects a radius that is not positive.
                float hypot = (float) Math.hypot(endPointValue.x - startX, endPointValue.y - startY);
                shader = new RadialGradient(startX, startY, hypot <= 0.0f ? 0.001f : hypot, resolvedColors2, positions2, Shader.TileMode.CLAMP);
                cache2.put(cacheKey2, shader);
            }
        }
        // The same matrix that transformed the path is applied to the shader, so the gradient
        // points follow the transformed shape.
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        ColorAnimation colorFilterAnimation = this.colorFilterAnimation;
        // Without an override, the paint keeps whatever color filter it already had.
        if (colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        ValueAnimation blurAnimationCopy = this.blurAnimation;
        if (blurAnimationCopy != null) {
            float floatValue = ((Float) blurAnimationCopy.getValue()).floatValue();
            // A zero radius removes the mask filter. Any other radius builds a new filter only
            // when it differs from the last one, and the last radius is recorded either way.
            if (floatValue == 0.0f) {
                this.paint.setMaskFilter(null);
            } else if (floatValue != this.lastBlurRadius) {
                this.paint.setMaskFilter(new BlurMaskFilter(floatValue, BlurMaskFilter.Blur.NORMAL));
            }
            this.lastBlurRadius = floatValue;
        }
        // Opacity is a percentage that scales the parent alpha i. Example: opacity 50 with i = 255
        // gives 127. The shadow gets opacity × 255 without i, also 127 here.
        float intValue = ((Integer) this.opacity.getValue()).intValue() / 100.0f;
        this.paint.setAlpha(DrawUtils.clampAlpha((int) (i * intValue)));
        if (shadow != null) {
            shadow.apply((int) (intValue * 255.0f), this.paint);
        }
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Rounds each progress to a cache step and mixes the steps, skipping any step that is 0.
     * Example: steps 2, 3 and 4 give 527×2 = 1054, then 1054×31×3 = 98022, then 98022×31×4 =
     * 12154728.
     */
    public final int getCacheKey() {
        int startStep = Math.round(this.startPoint.progress * this.cacheSteps);
        int endStep = Math.round(this.endPoint.progress * this.cacheSteps);
        int colorStep = Math.round(this.gradientColor.progress * this.cacheSteps);
        int hash = startStep != 0 ? 527 * startStep : 17;
        if (endStep != 0) {
            hash = hash * 31 * endStep;
        }
        return colorStep != 0 ? hash * 31 * colorStep : hash;
    }
}
