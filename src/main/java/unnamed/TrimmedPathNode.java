/*
 * Draws a vector path with an optional fill and stroke, optionally trimmed to part of its length.
 * Dirty flags keep the work lazy. a rebuilds path from pathData only when isPathDirty, recomputes
 * the trimmed renderPath when only the trim changed, and rebuilds the stroke style only when
 * isStrokeDirty. When no trim applies, renderPath is the same object as path; otherwise it is a
 * separate path that is reused.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class TrimmedPathNode extends a26 {
   public o20 fill;
   public float strokeLineWidth;
   public o20 stroke;
   public float trimPathStart;
   public float trimPathOffset;
   public boolean isTrimPathDirty;
   public de5 strokeStyle;
   public nc trimSegmentPath;
   public float fillAlpha = 1.0F;
   public List pathData;
   public float strokeAlpha;
   public int strokeLineCap;
   public int strokeLineJoin;
   public float strokeLineMiter;
   public float trimPathEnd;
   public boolean isPathDirty;
   public boolean isStrokeDirty;
   public final nc path;
   public nc renderPath;
   public final gv2 pathMeasure;

   public TrimmedPathNode() {
      int ignored = v26.a;
      this.pathData = ze1.q;
      this.strokeAlpha = 1.0F;
      this.strokeLineCap = 0;
      this.strokeLineJoin = 0;
      this.strokeLineMiter = 4.0F;
      this.trimPathEnd = 1.0F;
      this.isPathDirty = true;
      this.isStrokeDirty = true;
      this.path = pc.a();
      this.renderPath = this.path;
      ps2 factory = new ps2((byte) 22);
      this.pathMeasure = d10.D(iz2.NONE, factory);
   }

   @Override
   public final void a(ja1 scope) {
      // A changed pathData always reapplies the trim too, because renderPath is derived from path;
      // both flags are cleared afterwards.
      if (this.isPathDirty) {
         d10.J(this.pathData, this.path);
         this.updateRenderPath();
      } else if (this.isTrimPathDirty) {
         this.updateRenderPath();
      }

      this.isPathDirty = false;
      this.isTrimPathDirty = false;
      o20 fill = this.fill;
      if (fill != null) {
         ja1.V(scope, this.renderPath, fill, this.fillAlpha, null, 56);
      }

      o20 stroke = this.stroke;
      if (stroke != null) {
         de5 style = this.strokeStyle;
         // Rebuild the stroke style when its parameters changed
         if (this.isStrokeDirty || style == null) {
            // The de5 is cached and reused on later draws until a stroke parameter sets
            // isStrokeDirty again.
            style = this.strokeStyle = new de5(this.strokeLineWidth, this.strokeLineMiter, this.strokeLineCap, this.strokeLineJoin, 16);
            this.isStrokeDirty = false;
         }
         ja1.V(scope, this.renderPath, stroke, this.strokeAlpha, style, 48);
      }
   }

   public final void updateRenderPath() {
      float start = this.trimPathStart;
      nc path = this.path;
      // The full range from 0 to 1 means no trimming, so renderPath simply shares the source path.
      if (start == 0.0F && this.trimPathEnd == 1.0F) {
         this.renderPath = path;
         return;
      }

      nc render = this.renderPath;
      // An existing separate render path is rewound and reused. The first trim allocates a new one
      // so the source path is never overwritten.
      if (render != path) {
         // Reset the render path but keep its fill type
         boolean evenOdd = render.a.getFillType() == Path.FillType.EVEN_ODD;
         this.renderPath.a.rewind();
         this.renderPath.a.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
      } else {
         this.renderPath = pc.a();
      }

      gv2 measure = this.pathMeasure;
      ((oc) measure.getValue()).a.setPath(path.a, false);
      float length = ((oc) measure.getValue()).a.getLength();
      float offset = this.trimPathOffset;
      // With start 0.5, end 1.0, offset 0.25 and length 100, startDistance is 75 and endDistance
      // is 25, so the wrap-around branch draws 75 to 100 and then 0 to 25.
      float startDistance = (this.trimPathStart + offset) % 1.0F * length;
      float endDistance = (this.trimPathEnd + offset) % 1.0F * length;
      // The trimmed range wraps around the end of the path
      if (startDistance > endDistance) {
         nc segment = this.trimSegmentPath;
         if (segment == null) {
            segment = pc.a();
            this.trimSegmentPath = segment;
         }

         // The shared segment is reset with f() before each piece is extracted and then appended
         // to renderPath with nc.a.
         segment.f();
         ((oc) measure.getValue()).a(startDistance, length, segment);
         nc.a(this.renderPath, segment);
         segment.f();
         ((oc) measure.getValue()).a(0.0F, endDistance, segment);
         nc.a(this.renderPath, segment);
         return;
      }
      ((oc) measure.getValue()).a(startDistance, endDistance, this.renderPath);
   }

   @Override
   public final String toString() {
      return this.path.toString();
   }
}
