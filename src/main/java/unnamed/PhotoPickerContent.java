/*
 * Content callback for PhotoPickerActivity whose behaviour is chosen by kind. Any kind other than
 * 1 wraps a new kind-1 instance with the same activity and size and hands it to AppTheme.theme.
 * Kind 1 reads the activity's bitmapState and either draws the bitmap through ImageRenderer.draw
 * with two cached actions or calls Placeholders.draw.
 */
package unnamed;

import android.graphics.Bitmap;

import com.game.studio.launcherwidgets.ui.PhotoPickerActivity;

public final class PhotoPickerContent implements oy1 {
    public final byte kind;
    public final PhotoPickerActivity activity;
    public final float size;

    public PhotoPickerContent(PhotoPickerActivity photoPickerActivity, float f, byte b) {
        this.kind = b;
        this.activity = photoPickerActivity;
        this.size = f;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        xy5 unit = xy5.a;
        switch (this.kind) {
            case 1:
                w02 composer = (w02) obj;
                int intValue = (Integer) obj2;
                // composer.N receives bit 0 of the int in obj2 and whether its low two bits differ
                // from 2, so flags 2 give N(0, false); when N returns false, only composer.Q runs
                // before the unit is returned.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    Bitmap bitmap = (Bitmap) this.activity.bitmapState.getValue();
                    if (bitmap != null) {
                        composer.V(-378473802);
                        PhotoPickerActivity photoPickerActivity = this.activity;
                        float f = this.size;
                        boolean changed = composer.h(photoPickerActivity);
                        Object rememberedValue = composer.K();
                        vj9 empty = di0.a;
                        // The object returned by composer.K is reused unless composer.h reports
                        // the activity changed or K returns the di0.a marker; only then is a new
                        // PickerAction built and handed to e0.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new PickerAction(photoPickerActivity, (byte) 10);
                            composer.e0(rememberedValue);
                        }
                        zx1 pickAction = (zx1) rememberedValue;
                        // This action also depends on the bitmap, so a new bitmap yields a new
                        // PickerBitmapAction; the bitwise or evaluates both h calls.
                        boolean changed2 = composer.h(photoPickerActivity) | composer.h(bitmap);
                        Object rememberedValue2 = composer.K();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new PickerBitmapAction(photoPickerActivity, bitmap, (byte) 9);
                            composer.e0(rememberedValue2);
                        }
                        ImageRenderer.draw(f, 0, pickAction, (ky1) rememberedValue2, composer, bitmap);
                        // Each V call in these branches is closed by p(false) before the branch
                        // ends.
                        composer.p(false);
                    } else {
                        composer.V(-378189408);
                        Placeholders.draw(0, composer);
                        composer.p(false);
                    }
                } else {
                    composer.Q();
                }
                return unit;
            default:
                w02 composer2 = (w02) obj;
                int intValue2 = (Integer) obj2;
                PhotoPickerActivity photoPickerActivity2 = this.activity;
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The inner content is a new kind-1 instance that p22.F wraps under its own
                    // key before AppTheme.theme receives it.
                    AppTheme.theme(false, p22.F(-911311028, new PhotoPickerContent(photoPickerActivity2, this.size, (byte) 1), composer2), composer2, 48);
                } else {
                    composer2.Q();
                }
                return unit;
        }
    }
}
