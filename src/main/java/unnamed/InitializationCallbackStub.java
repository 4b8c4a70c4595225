/*
 * Binder stub for an initialization callback. onTransact unpacks transaction 1 into a list of
 * AdapterStatusParcel and hands it to onInitializationComplete. That method either forwards the
 * list to a handler (kind 0) or, for any other kind, marks an AdsInitializer as initialized.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitializationCallbackStub extends BinderStub implements InitializationCallback {
    public byte kind;
    public Object target;

    public InitializationCallbackStub(InitializationHandler handler) {
        this();
        kind = 0;
        target = handler;
    }

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    public InitializationCallbackStub(AdsInitializer initializer) {
        this();
        kind = 1;
        // A null initializer throws NullPointerException here rather than when the callback
        // arrives.
        Objects.requireNonNull(initializer);
        target = initializer;
    }

    @Override
    public final void onInitializationComplete(List list) {
        switch (kind) {
            case 0:
                ((InitializationHandler) this.target).onComplete(list);
                return;
            default:
                AdsInitializer initializer = (AdsInitializer) this.target;
                ArrayList arrayList;
                // The flags are changed and the listeners copied and cleared under the
                // initializer's lock, so this path takes each registered listener once; the rest
                // runs outside the lock.
                synchronized (initializer.lock) {
                    initializer.initializing = false;
                    initializer.initialized = true;
                    arrayList = new ArrayList(initializer.listeners);
                    initializer.listeners.clear();
                }
                AdsInitializer.buildStatus(list);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((InitializationListener) arrayList.get(i)).getClass();
                }
                return;
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            ArrayList createTypedArrayList = parcel.createTypedArrayList(AdapterStatusParcel.CREATOR);
            // ParcelUtil checks the request parcel before the callback runs, and the reply gets
            // its no-exception header only afterwards.
            ParcelUtil.enforceNoDataAvail(parcel);
            onInitializationComplete(createTypedArrayList);
            parcel2.writeNoException();
            return true;
        }
        // Transaction codes other than 1 are reported as not handled.
        return false;
    }
}
