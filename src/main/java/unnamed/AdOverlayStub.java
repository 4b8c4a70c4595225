/*
 * Receives binder transactions and turns each numbered code into a call on the AdOverlayInterface
 * methods that a subclass implements. It reads the arguments from data and writes the outcome to
 * reply. The constructor hands the interface descriptor to BinderStub. Each handled code writes
 * the no-exception status into reply before any result value. Codes outside 1 to 15 return false
 * so the binder layer treats them as unhandled.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends BinderStub
      implements AdOverlayInterface {

    /**
     * The descriptor string identifies the interface in binder calls, and both ends of a call must
     * use the same one.
     */
    public AdOverlayStub() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final boolean onTransact(int code,
            Parcel data, Parcel reply) {
        // Codes 1 to 15 and the order of reads within each case form the wire contract with the
        // caller. Renumbering a case or reordering its reads breaks existing clients.
        switch (code) {
            case 1: {
                // The Bundle is read and ParcelUtil.checkNoExtra runs before onCreate, so the
                // callback starts only after the arguments are decoded.
                Bundle b = (Bundle) ParcelUtil.readParcelable(
                        data, Bundle.CREATOR);
                ParcelUtil.checkNoExtra(data);
                this.onCreate(b);
                reply.writeNoException();
                break;
            }
            case 2: {
                this.onStart();
                reply.writeNoException();
                break;
            }
            case 3: {
                this.onResume();
                reply.writeNoException();
                break;
            }
            case 4: {
                this.onPause();
                reply.writeNoException();
                break;
            }
            case 5: {
                this.onStop();
                reply.writeNoException();
                break;
            }
            case 6: {
                Bundle b = (Bundle) ParcelUtil.readParcelable(
                        data, Bundle.CREATOR);
                ParcelUtil.checkNoExtra(data);
                this.onSaveInstanceState(b);
                reply.writeNoException();
                // The same Bundle is written back after onSaveInstanceState, so state that the
                // callback puts into it reaches the caller.
                ParcelUtil.writeParcelable(reply, b);
                break;
            }
            case 7: {
                this.onDestroy();
                reply.writeNoException();
                break;
            }
            case 8: {
                this.onBackPressed();
                reply.writeNoException();
                break;
            }
            case 9: {
                this.onUserLeaveHint();
                reply.writeNoException();
                break;
            }
            case 10: {
                this.onRestart();
                reply.writeNoException();
                break;
            }
            case 11: {
                final boolean ready = this.isReady();
                // The status must come before the value, because the caller reads the exception
                // header first and then the int. The int is 1 for true and 0 for false.
                reply.writeNoException();
                reply.writeInt(ready ? 1 : 0);
                break;
            }
            case 12: {
                // Two ints and then the Intent are read in the order the caller wrote them, and i
                // and j go to onActivityResult unchanged.
                final int i = data.readInt();
                final int j = data.readInt();
                final Intent intent = (Intent) ParcelUtil.readParcelable(
                        data, Intent.CREATOR);
                ParcelUtil.checkNoExtra(data);
                this.onActivityResult(i, j, intent);
                reply.writeNoException();
                break;
            }
            case 13: {
                // The binder is read and passed to ViewWrapper.asInterface, and no callback of
                // this class runs for code 13.
                ViewWrapper.asInterface(data.readStrongBinder());
                ParcelUtil.checkNoExtra(data);
                reply.writeNoException();
                break;
            }
            case 14: {
                this.setOrientationLocked();
                reply.writeNoException();
                break;
            }
            case 15: {
                final int requestCode = data.readInt();
                // Both arrays are length-prefixed in the parcel and are read after the request
                // code in that fixed order.
                final String[] permissions = data.createStringArray();
                final int[] grantResults = data.createIntArray();
                ParcelUtil.checkNoExtra(data);
                this.onRequestPermissionsResult(
                        requestCode, permissions, grantResults);
                reply.writeNoException();
                break;
            }
            default:
                // Returning false without touching reply tells the binder layer that the code was
                // not handled.
                return false;
        }
        return true;
    }

    public static final int NO_FLAGS = 0;
}
