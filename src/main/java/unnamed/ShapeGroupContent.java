/*
 * Groups the render contents built from a group model under an optional animated transformation
 * and passes drawing, bounds, path building, key-path lookup and content wiring on to the
 * children. Children are stored in model order but drawn and combined from last to first, so the
 * first child ends up on top. When group-wide opacity or a color filter has to cover more than one
 * drawing child, draw renders them into an offscreen layer through the compositor. The matrix,
 * path and bounds fields are reused scratch objects that getBounds, getPath and draw overwrite on
 * each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroupContent implements DrawingContent, PathSource, ValueChangeListener, KeyPathTarget {
   /**
    * Built on the first getPathContents call and then reused as it is.
    */
   public ArrayList pathContents;
   public final boolean hidden;
   public final AnimatedDrawable drawable;
   /**
    * Holds the alpha and color filter used for the offscreen layer in draw.
    */
   public final ViewHolderRecycler layerPaint;
   public final RectF layerBounds;
   public final LayerCompositor compositor;
   public final ArrayList contents;
   public final Matrix matrix;
   /**
    * Shared output of getPath: every call resets and returns this same instance.
    */
   public final Path path;
   public final RectF tempBounds;
   /**
    * Stays null when the group model has no transform item, and then the group adds no matrix or
    * opacity of its own.
    */
   public Transformation transform;
   public final String name;

   public ShapeGroupContent(AnimatedDrawable drawable, GradientLayer layer, GroupModel group, DrawingSize composition) {
      // The first transform model among the items becomes the group transform; createContents
      // turns the items into children.
      this(drawable, layer, group.name, group.hidden, createContents(drawable, composition, layer, group.items), findTransform(group.items));
   }

   public ShapeGroupContent(AnimatedDrawable drawable, GradientLayer layer, String name, boolean hidden, ArrayList contents, TransformModel transform) {
      this.layerPaint = new ViewHolderRecycler((byte)10);
      this.layerBounds = new RectF();
      this.compositor = new LayerCompositor();
      this.matrix = new Matrix();
      this.path = new Path();
      this.tempBounds = new RectF();
      this.name = name;
      this.drawable = drawable;
      this.hidden = hidden;
      this.contents = contents;
      if (transform != null) {
         this.transform = new Transformation(transform);
         // Registers the transform's animations with the layer and listens to them, so each change
         // reaches onContentChanged and redraws the drawable.
         this.transform.addToLayer(layer);
         this.transform.addListener(this);
      }

      ArrayList<AbsorbingContent> absorbing = new ArrayList<>();

      int i;
      // Walks backward, so the last absorbing child comes first in the list.
      for(i = contents.size() - 1; i >= 0; --i) {
         RenderContent content = (RenderContent)contents.get(i);
         if (content instanceof AbsorbingContent) {
            absorbing.add((AbsorbingContent)content);
         }
      }

      // Each absorbing content takes over the contents that follow it.
      for(i = absorbing.size() - 1; i >= 0; --i) {
         // Walking the reversed list backward restores model order. For contents [A1, x, A2, y]
         // the list is [A2, A1], so A1 absorbs first; each call gets a fresh iterator placed past
         // the end of the current list.
         absorbing.get(i).absorb(contents.listIterator(contents.size()));
      }

   }

   /**
    * Models whose toContent returns null are dropped, so the result can be shorter than the model
    * list.
    */
   private static ArrayList createContents(AnimatedDrawable drawable, DrawingSize composition, GradientLayer layer, List models) {
      ArrayList<RenderContent> list = new ArrayList<>(models.size());

      for(int i = 0; i < models.size(); ++i) {
         RenderContent content = ((ContentSpec)models.get(i)).toContent(drawable, composition, layer);
         if (content != null) {
            list.add(content);
         }
      }

      return list;
   }

   /**
    * Only the first transform model counts; null when there is none.
    */
   private static TransformModel findTransform(List models) {
      for(int i = 0; i < models.size(); ++i) {
         ContentSpec model = (ContentSpec)models.get(i);
         if (model instanceof TransformModel) {
            return (TransformModel)model;
         }
      }

      return null;
   }

   @Override
   public final void onContentChanged() {
      this.drawable.invalidateSelf();
   }

   @Override
   public final void setContents(List contentsBefore, List contentsAfter) {
      // Each child, from last to first, gets the outer preceding contents plus the later siblings
      // already handled, and the earlier siblings as a sublist. For [a, b, c] with before [p]: c
      // gets ([p], [a, b]), b gets ([p, c], [a]), a gets ([p, c, b], []). The same list instance
      // is passed each time and grows after each call.
      ArrayList<RenderContent> list = new ArrayList<>(this.contents.size() + contentsBefore.size());
      list.addAll(contentsBefore);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         RenderContent content = (RenderContent)this.contents.get(i);
         content.setContents(list, this.contents.subList(0, i));
         list.add(content);
      }

   }

   @Override
   public final void addValueCallback(ValueCallback callback, Object value) {
      // Value callbacks go only to the transform; without one they are dropped.
      if (this.transform != null) {
         this.transform.addValueCallback(callback, value);
      }

   }

   @Override
   public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPartialKeyPath) {
      String name = this.name;
      // A group named __container always matches and is left out of the path, so lookups pass
      // through it to its children.
      if (keyPath.matches(depth, name) || "__container".equals(name)) {
         if (!"__container".equals(name)) {
            // Works on a copy, so the caller's partial path stays unchanged for its siblings.
            ElementPath extended = new ElementPath(currentPartialKeyPath);
            extended.keys.add(name);
            // A full match records a further copy that points at this group.
            if (keyPath.fullyResolves(depth, name)) {
               ElementPath resolved = new ElementPath(extended);
               resolved.resolvedElement = this;
               accumulator.add(resolved);
            }
            currentPartialKeyPath = extended;
         }

         if (keyPath.propagates(depth, name)) {
            // Children are searched at the depth advanced by the key path's skip count for this
            // name.
            int childDepth = keyPath.skipCount(depth, name) + depth;

            for(int i = 0; i < this.contents.size(); ++i) {
               RenderContent content = (RenderContent)this.contents.get(i);
               if (content instanceof KeyPathTarget) {
                  ((KeyPathTarget)content).resolveKeyPath(keyPath, childDepth, accumulator, currentPartialKeyPath);
               }
            }
         }

      }
   }

   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      // The children's matrix is the parent matrix followed by the group transform.
      this.matrix.set(parentMatrix);
      if (this.transform != null) {
         this.matrix.preConcat(this.transform.getMatrix());
      }

      // Reset once before the loop. RectF.union ignores an empty rectangle and replaces an empty
      // target, so a zeroed outBounds simply takes the first non-empty child bounds.
      this.tempBounds.set(0.0F, 0.0F, 0.0F, 0.0F);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         RenderContent content = (RenderContent)this.contents.get(i);
         if (content instanceof DrawingContent) {
            ((DrawingContent)content).getBounds(this.tempBounds, this.matrix, applyParents);
            // outBounds is only widened, never cleared, so callers have to reset it first, as draw
            // does.
            outBounds.union(this.tempBounds);
         }
      }

   }

   public final List getPathContents() {
      // Keeps only children that can supply a path, in model order.
      if (this.pathContents == null) {
         this.pathContents = new ArrayList<>();

         for(int i = 0; i < this.contents.size(); ++i) {
            RenderContent content = (RenderContent)this.contents.get(i);
            if (content instanceof PathSource) {
               this.pathContents.add((PathSource)content);
            }
         }
      }

      return this.pathContents;
   }

   @Override
   public final Path getPath() {
      // Only the group's own transform is applied here, not any parent matrix.
      this.matrix.reset();
      if (this.transform != null) {
         this.matrix.set(this.transform.getMatrix());
      }

      this.path.reset();
      // A hidden group yields an empty path, not null.
      if (this.hidden) {
         return this.path;
      }

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         RenderContent content = (RenderContent)this.contents.get(i);
         if (content instanceof PathSource) {
            // Each child path is added through the group matrix, from the last child to the first.
            this.path.addPath(((PathSource)content).getPath(), this.matrix);
         }
      }

      return this.path;
   }

   @Override
   public final String getName() {
      throw null;
   }

   @Override
   public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, PaintColorFilter colorFilter) {
      if (!this.hidden) {
         this.matrix.set(parentMatrix);
         Transformation transform = this.transform;
         if (transform != null) {
            this.matrix.preConcat(transform.getMatrix());
            AnimatedValue opacity = transform.opacity;
            // Scales parent alpha by the opacity percentage: opacity 50 with parentAlpha 255 gives
            // 127.5, truncated to 127. A missing opacity counts as 100 and leaves the alpha
            // unchanged.
            parentAlpha = (int)((opacity == null ? 100 : ((Integer)opacity.getValue()).intValue()) / 100.0F * parentAlpha / 255.0F * 255.0F);
         }

         AnimatedDrawable drawable = this.drawable;
         boolean applyOpacity = drawable.applyOpacityToLayers;
         int childAlpha = 255;
         // An offscreen layer is needed when opacity or a color filter has to apply to the group as a whole.
         boolean isolate = applyOpacity && this.hasMultipleContents() && parentAlpha != 255
               || colorFilter != null && drawable.allowColorFilterLayer && this.hasMultipleContents();
         // Without a layer, children fade on their own; with one they draw at 255 and the layer
         // paint applies the alpha once for the whole group.
         if (!isolate) {
            childAlpha = parentAlpha;
         }

         LayerCompositor compositor = this.compositor;
         if (isolate) {
            RectF layerBounds = this.layerBounds;
            // Cleared first because getBounds only unions into it.
            layerBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
            this.getBounds(layerBounds, parentMatrix, true);
            ViewHolderRecycler layerPaint = this.layerPaint;
            layerPaint.alpha = parentAlpha;
            if (colorFilter != null) {
               // A filter color with zero alpha leaves the layer without a filter.
               if (Color.alpha(colorFilter.color) > 0) {
                  layerPaint.colorFilter = colorFilter;
               } else {
                  layerPaint.colorFilter = null;
               }
               // The filter now lives on the layer paint, so children get none and it is not
               // applied twice.
               colorFilter = null;
            } else {
               layerPaint.colorFilter = null;
            }

            // Children draw into the canvas returned here until endLayer closes the layer.
            canvas = compositor.beginLayer(canvas, layerBounds, layerPaint);
         } else if (colorFilter != null) {
            // A new filter built from the caller's, with alpha set to childAlpha, is passed down.
            PaintColorFilter filter = new PaintColorFilter(colorFilter);
            filter.setAlpha(childAlpha);
            colorFilter = filter;
         }

         // Drawn from last to first, so earlier children paint over later ones.
         for(int i = this.contents.size() - 1; i >= 0; --i) {
            Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
               ((DrawingContent)content).draw(canvas, this.matrix, childAlpha, colorFilter);
            }
         }

         if (isolate) {
            compositor.endLayer();
         }
      }

   }

   /**
    * Counts only drawing children and stops at the second one.
    */
   public final boolean hasMultipleContents() {
      int count = 0;

      for(int i = 0; i < this.contents.size(); ++i) {
         if (this.contents.get(i) instanceof DrawingContent && ++count >= 2) {
            return true;
         }
      }

      return false;
   }
}
