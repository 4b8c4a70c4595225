/*
 * Exposes the drawable's field A as an animatable float property: get reads it, and setValue
 * writes it and then invalidates the drawable so it redraws.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/** Float property over the focus ring drawable's animated value. */
public final class FocusRingAlphaProperty extends FloatProperty<FocusRingDrawable> {

  public FocusRingAlphaProperty(String name) {
    super(name);
  }

  @Override
  public Float get(FocusRingDrawable d) {
    return d.A;
  }

  @Override
  public void setValue(FocusRingDrawable d, float value) {
    d.A = value;
    d.invalidateSelf();
  }
}
