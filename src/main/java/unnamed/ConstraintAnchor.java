/*
 * Represents one anchor of a layout widget. Connecting it to a target anchor stores the margins
 * and adds this anchor to the target's set of dependents, and reset undoes that registration. The
 * anchor also carries an optionally resolved position and a lazily created layout variable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
   // anchors connected to this one
   public HashSet a = null;
   // margin to the target
   public int g = 0;
   // owning widget
   public final LayoutWidget d;
   // whether b holds a resolved value
   public boolean c;
   /**
    * Resolved value, read through c() only while the flag c is set.
    */
   public int b;
   /**
    * Created lazily by h() and cleared rather than replaced on later calls.
    */
   public LayoutVariable i;
   // anchor this one is connected to
   public ConstraintAnchor f;
   /**
    * Anchor type; MathUtils.ordinal maps it to the opposite side in e() and MathUtils.nameOf names
    * it in toString.
    */
   public final int e;
   // margin used while the target's widget is gone
   public int h = Integer.MIN_VALUE;

   public ConstraintAnchor(LayoutWidget owner, int type) {
      this.d = owner;
      this.e = type;
   }

   // connects to a target with the given margins; a null target resets the anchor
   public final void a(ConstraintAnchor target, int margin, int goneMargin) {
      if(target == null) {
         this.reset();
         return;
      }

      this.f = target;
      // The target's dependents set is created on first use.
      if(target.a == null) {
         target.a = new HashSet();
      }

      HashSet dependents = this.f.a;
      if(dependents != null) {
         dependents.add(this);
      }

      this.g = margin;
      // Integer.MIN_VALUE here means no gone margin, so d() falls back to g.
      this.h = goneMargin;
   }

   public final void b(int axis, AnchorGroup group, ArrayList groups) {
      HashSet dependents = this.a;
      if (dependents != null) {
         Iterator iterator = dependents.iterator();

         while(iterator.hasNext()) {
            ConstraintAnchor anchor = (ConstraintAnchor)iterator.next();
            // Each dependent's owner widget is handed to GroupFinder.collect with the same axis,
            // group and list; nothing happens when no anchor depends on this one.
            GroupFinder.collect(anchor.d, axis, groups, group);
         }
      }

   }

   public final void h() {
      LayoutVariable variable = this.i;
      if(variable == null) {
         this.i = new LayoutVariable(1);
      } else {
         variable.clear();
      }
   }

   // 8 is the gone visibility
   public final int d() {
      // Example with g = 16 and h = 4: if this widget is gone the margin is 0; if only the
      // target's widget is gone it is 4; otherwise it is 16.
      return this.d.visibility == 8?0:(this.h != Integer.MIN_VALUE && this.f != null && this.f.d.visibility == 8?this.h:this.g);
   }

   public final int c() {
      // Yields 0 until i() records a value, and again after reset.
      return !this.c?0:this.b;
   }

   // true if the opposite anchor of any connected anchor is itself connected
   public final boolean e() {
      HashSet dependents = this.a;
      if(dependents != null) {
         Iterator iterator = dependents.iterator();

         while(iterator.hasNext()) {
            ConstraintAnchor anchor = (ConstraintAnchor)iterator.next();
            LayoutWidget owner = anchor.d;
            int type = anchor.e;
            ConstraintAnchor opposite;
            // Ordinals 1 and 3 map to the owner's right and left, and 2 and 4 to its bottom and
            // top; the other listed ordinals have no opposite, and any unknown one fails.
            switch(MathUtils.ordinal(type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
               opposite = null;
               break;
            case 1:
               opposite = owner.right;
               break;
            case 2:
               opposite = owner.bottom;
               break;
            case 3:
               opposite = owner.left;
               break;
            case 4:
               opposite = owner.top;
               break;
            default:
               Checks.fail(MathUtils.nameOf(type));
               return false;
            }

            if(opposite != null && opposite.isConnected()) {
               return true;
            }
         }
      }

      return false;
   }

   public final boolean isConnected() {
      return this.f != null;
   }

   public final void reset() {
      // Removes this anchor from its target's dependents and drops that set once it is empty, so
      // the target's a returns to null.
      if(this.f != null && this.f.a != null) {
         this.f.a.remove(this);
         if(this.f.a.size() == 0) {
            this.f.a = null;
         }
      }

      // Also clears this anchor's own links, margins and resolved value; the gone margin returns
      // to the Integer.MIN_VALUE sentinel.
      this.a = null;
      this.f = null;
      this.g = 0;
      this.h = Integer.MIN_VALUE;
      this.c = false;
      this.b = 0;
   }

   public final void i(int value) {
      // Marks the value as resolved so c() returns it.
      this.c = true;
      this.b = value;
   }

   @Override
   public final String toString() {
      // Formats as "<owner debugName>:<type name>".
      StringBuilder builder = new StringBuilder();
      LayoutWidget owner = this.d;
      builder.append(owner.debugName);
      builder.append(":");
      builder.append(MathUtils.nameOf(this.e));
      return builder.toString();
   }
}
