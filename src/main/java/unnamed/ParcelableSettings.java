/*
 * Immutable settings value that can be written into a Parcel. It is built either with every field
 * given or from a SettingsSource, which fixes priority at 4 and defaults delay, customColor and
 * state. toBuilder turns an instance back into a SettingsBuilder, copying field groups chosen by
 * priority. writeToParcel emits the eleven fields under ids 1 to 11, in constructor parameter
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends ParcelableBase {
   /**
    * The platform reads this static CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<ParcelableSettings> CREATOR = new SettingsCreator((byte)21);
   public final boolean customColor;
   public final boolean enabled;
   public final int interval;
   public final int level;
   public final int priority;
   public final int radius;
   public final int state;
   public final Bounds bounds;
   public final int delay;
   public final boolean repeating;
   public final boolean visible;

   public ParcelableSettings(int priority, boolean enabled, int level, boolean repeating, int interval, Bounds bounds,
                             boolean visible, int radius, int delay, boolean customColor, int state) {
      this.priority = priority;
      this.enabled = enabled;
      this.level = level;
      this.repeating = repeating;
      this.interval = interval;
      this.bounds = bounds;
      this.visible = visible;
      this.radius = radius;
      this.delay = delay;
      this.customColor = customColor;
      this.state = state;
   }

   public ParcelableSettings(SettingsSource source) {
      // Priority 4 means toBuilder copies every field group. bounds is copied into a new Bounds
      // rather than shared, and delay, customColor and state start at 0, false and 0.
      this(4, source.enabled, source.level, source.repeating, source.interval,
              source.bounds != null ? new Bounds(source.bounds) : null,
              source.visible, source.radius, 0, false, 0);
   }

   public static SettingsBuilder toBuilder(ParcelableSettings settings) {
      SettingsBuilder builder = new SettingsBuilder();
      // A null settings yields a builder wrapping a fresh, empty SettingsBuilder.
      if(settings == null) {
         return new SettingsBuilder(builder);
      } else {
         int priority = settings.priority;
         // Which fields are copied depends on the version of the settings
         copyFields: {
            // Trace: priority 4 copies visible through state, then bounds, then interval. Priority
            // 3 copies bounds and interval, and 2 copies only interval. Any other value skips the
            // block, leaving only enabled and repeating.
            if(priority != 2) {
               if(priority != 3) {
                  if(priority != 4) {
                     break copyFields;
                  }
                  builder.visible = settings.visible;
                  builder.radius = settings.radius;
                  builder.delay = settings.delay;
                  builder.customColor = settings.customColor;
                  int stateCode = settings.state;
                  byte state;
                  // Maps stored state codes 0, 1 and 2 to 1, 2 and 3, and any other code to 1; for
                  // example, state 2 becomes 3.
                  if(stateCode != 0) {
                     if(stateCode != 2) {
                        if(stateCode != 1) {
                           state = 1;
                        } else {
                           state = 2;
                        }
                     } else {
                        state = 3;
                     }
                  } else {
                     state = 1;
                  }

                  builder.state = state;
               }

               Bounds bounds = settings.bounds;
               if(bounds != null) {
                  builder.bounds = new BoundsSpec(bounds);
               }
            }

            builder.interval = settings.interval;
         }

         // Copied for every non-null settings, whatever the priority.
         builder.enabled = settings.enabled;
         builder.repeating = settings.repeating;
         return new SettingsBuilder(builder);
      }
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned position must be passed to finishObjectHeader after the last field is
      // written.
      int headerPosition = ObjectUtils.beginObjectHeader(dest, 20293);
      // Each header carries the field id before its int value; booleans are written as 1 or 0.
      ObjectUtils.writeHeader(dest, 1, 4);
      dest.writeInt(this.priority);
      ObjectUtils.writeHeader(dest, 2, 4);
      dest.writeInt(this.enabled ? 1 : 0);
      ObjectUtils.writeHeader(dest, 3, 4);
      dest.writeInt(this.level);
      ObjectUtils.writeHeader(dest, 4, 4);
      dest.writeInt(this.repeating ? 1 : 0);
      ObjectUtils.writeHeader(dest, 5, 4);
      dest.writeInt(this.interval);
      // bounds takes id 6 and is written through writeParcelable with the caller's flags, with no
      // separate header call.
      ObjectUtils.writeParcelable(dest, 6, this.bounds, flags);
      ObjectUtils.writeHeader(dest, 7, 4);
      dest.writeInt(this.visible ? 1 : 0);
      ObjectUtils.writeHeader(dest, 8, 4);
      dest.writeInt(this.radius);
      ObjectUtils.writeHeader(dest, 9, 4);
      dest.writeInt(this.delay);
      ObjectUtils.writeHeader(dest, 10, 4);
      dest.writeInt(this.customColor ? 1 : 0);
      ObjectUtils.writeHeader(dest, 11, 4);
      dest.writeInt(this.state);
      ObjectUtils.finishObjectHeader(dest, headerPosition);
   }
}
