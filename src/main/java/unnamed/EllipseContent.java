/*
 * Builds a closed ellipse outline from four cubic Bézier curves and caches it until an animated
 * input changes. The constructor hands two keyframe animations to the layer and listens to them.
 * Their updates, and those of any accepted trim paths, reach onValueChanged, which clears
 * pathValid and invalidates the drawable so the next getPath rebuilds the outline. The value of
 * position supplies the full width and height, and the value of size supplies the centre offset.
 * Trim paths gathered by setContents are merged into each rebuilt outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements Content2, KeyPathElement, KeyPathResolver {
   public final Path path = new Path();
   public final PathMerger trimPaths = new PathMerger((byte)5);
   public final GradientPointAnimation position;
   public final EllipseShapeData ellipseShape;
   public final BaseKeyframeAnimation size;
   public final LottieDrawable drawable;
   public final String name;
   /**
    * False until getPath has built the current outline; onValueChanged clears it so the cached
    * path is rebuilt after any registered input reports a change.
    */
   public boolean pathValid;

   public EllipseContent(LottieDrawable drawable, GradientLayer layer, EllipseShapeData ellipseShape) {
      this.name = ellipseShape.name;
      this.drawable = drawable;
      BaseKeyframeAnimation positionAnimation = ellipseShape.position.createAnimation();
      this.position = (GradientPointAnimation)positionAnimation;
      BaseKeyframeAnimation sizeAnimation = ellipseShape.size.createAnimation();
      this.size = sizeAnimation;
      this.ellipseShape = ellipseShape;
      // Both animations go to the layer and also report to this object, so an update from either
      // one marks the path stale.
      layer.addAnimation(positionAnimation);
      layer.addAnimation(sizeAnimation);
      positionAnimation.addUpdateListener(this);
      sizeAnimation.addUpdateListener(this);
   }

   @Override
   public final void onValueChanged() {
      this.pathValid = false;
      this.drawable.invalidateSelf();
   }

   @Override
   public final void setContents(List list, List others) {
      int i = 0;
      while(true) {
         ArrayList items = (ArrayList)list;
         if (i >= items.size()) {
            return;
         }

         ContentItem content = (ContentItem)items.get(i);
         if (content instanceof TrimPathContent) {
            TrimPathContent trimPath = (TrimPathContent)content;
            // Only trim paths of type 1 are collected; other types are skipped, and this object
            // listens to each accepted one so its changes also force a rebuild.
            if (trimPath.type == 1) {
               ((ArrayList)this.trimPaths.paths).add(trimPath);
               trimPath.addContentListener(this);
            }
         }

         ++i;
      }
   }

   @Override
   public final void addValueCallback(IconRepository callback, Object property) {
      // Keys are compared by identity, so only these exact key objects match, and any other
      // property is silently ignored.
      if (property == PropertyKeys.FIRST_KEY) {
         this.position.setValueCallback(callback);
      } else if (property == PropertyKeys.SECOND_KEY) {
         this.size.setValueCallback(callback);
      }

   }

   @Override
   public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList list, KeyPath partialKeyPath) {
      KeyPathUtils.resolveElement(keyPath, i, list, partialKeyPath, this);
   }

   @Override
   public final Path getPath() {
      if (this.pathValid) {
         return this.path;
      }
      this.path.reset();
      EllipseShapeData ellipseShape = this.ellipseShape;
      // A hidden ellipse returns the reset, empty path and is still marked valid, so it is not
      // rebuilt until an input changes.
      if (ellipseShape.hidden) {
         this.pathValid = true;
         return this.path;
      }
      PointF pointF = (PointF)this.position.getValue();
      // Worked example: a value of (100, 60) gives half sizes 50 and 30 and control offsets 27.614
      // and 16.5684, so the first segment runs from (0, -30) to (50, 0).
      float halfWidth = pointF.x / 2.0F;
      float halfHeight = pointF.y / 2.0F;
      // Bezier control-point factor that approximates a quarter ellipse
      float controlX = halfWidth * 0.55228F;
      float controlY = 0.55228F * halfHeight;
      this.path.reset();
      // Both branches start at the top point; the reversed branch visits the left side first and
      // the other visits the right side first, so only the winding direction differs.
      if (ellipseShape.reversed) {
         float top = -halfHeight;
         this.path.moveTo(0.0F, top);
         float leftControl = 0.0F - controlX;
         float left = -halfWidth;
         float upperControl = 0.0F - controlY;
         this.path.cubicTo(leftControl, top, left, upperControl, left, 0.0F);
         float lowerControl = 0.0F + controlY;
         this.path.cubicTo(left, lowerControl, leftControl, halfHeight, 0.0F, halfHeight);
         float rightControl = 0.0F + controlX;
         this.path.cubicTo(rightControl, halfHeight, halfWidth, lowerControl, halfWidth, 0.0F);
         this.path.cubicTo(halfWidth, upperControl, rightControl, top, 0.0F, top);
      } else {
         float top = -halfHeight;
         this.path.moveTo(0.0F, top);
         float rightControl = 0.0F + controlX;
         float upperControl = 0.0F - controlY;
         this.path.cubicTo(rightControl, top, halfWidth, upperControl, halfWidth, 0.0F);
         float lowerControl = 0.0F + controlY;
         this.path.cubicTo(halfWidth, lowerControl, rightControl, halfHeight, 0.0F, halfHeight);
         float leftControl = 0.0F - controlX;
         this.path.cubicTo(leftControl, halfHeight, -halfWidth, lowerControl, -halfWidth, 0.0F);
         this.path.cubicTo(-halfWidth, upperControl, leftControl, top, 0.0F, top);
      }

      PointF offset = (PointF)this.size.getValue();
      // The curves are built around the origin and then shifted as a whole, so the offset moves
      // the centre without changing the shape.
      this.path.offset(offset.x, offset.y);
      this.path.close();
      // Trim paths are applied to the finished, closed outline before it is cached.
      this.trimPaths.merge(this.path);
      this.pathValid = true;
      return this.path;
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
