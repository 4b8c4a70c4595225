/*
 * Binder client for the remote IUnifiedNativeAdMapper interface, whose descriptor is passed to
 * ParcelProxy. Each method takes a fresh parcel from obtainParcel, writes any arguments and sends
 * it under a fixed transaction code. Getters read one value from the reply, and most then recycle
 * it; void calls use transactNoResult and read nothing back. The codes and the argument order must
 * match the remote side exactly, or a call reaches the wrong method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends ParcelProxy implements NativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", (byte) 4);
    }

    /**
     * Code 5. The reply holds a binder, which NativeImageStub.asInterface turns into a
     * NativeImage.
     */
    @Override
    public final NativeImage getIcon() {
        Parcel parcel = transactForReply(obtainParcel(), 5);
        NativeImage nativeImage = NativeImageStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return nativeImage;
    }

    /**
     * Code 8, with the reply read as a double. getStarRating, getAspectRatio and getMediaDuration
     * follow the same pattern with floats, using codes 24, 25 and 23.
     */
    @Override
    public final double getPrice() {
        Parcel parcel = transactForReply(obtainParcel(), 8);
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final float getStarRating() {
        Parcel parcel = transactForReply(obtainParcel(), 24);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    /**
     * Code 26, sent with an empty request and no reply read.
     */
    @Override
    public final void recordImpression() {
        transactNoResult(obtainParcel(), 26);
    }

    @Override
    public final String getMediatedAdapterName() {
        Parcel parcel = transactForReply(obtainParcel(), 10);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    /**
     * Code 15. The whole reply is handed to WrapperParcels.readSessionToken; ad-choices content
     * (13) and the wrapped view (14) work the same way.
     */
    @Override
    public final SessionToken getMediaContentView() {
        return WrapperParcels.readSessionToken(transactForReply(obtainParcel(), 15));
    }

    /**
     * Code 20. The token is written through ParcelUtil.writeValue before the call;
     * setOverrideImpressionRecording does the same with code 22.
     */
    @Override
    public final void setClickConfirmingView(SessionToken iv) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeValue(parcel, iv);
        transactNoResult(parcel, 20);
    }

    @Override
    public final SessionToken getAdChoicesContent() {
        return WrapperParcels.readSessionToken(transactForReply(obtainParcel(), 13));
    }

    @Override
    public final SessionToken getWrappedView() {
        return WrapperParcels.readSessionToken(transactForReply(obtainParcel(), 14));
    }

    @Override
    public final void setOverrideImpressionRecording(SessionToken iv) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeValue(parcel, iv);
        transactNoResult(parcel, 22);
    }

    @Override
    public final void untrackViews() {
        transactNoResult(obtainParcel(), 19);
    }

    @Override
    public final float getAspectRatio() {
        Parcel parcel = transactForReply(obtainParcel(), 25);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    /**
     * Code 11. Works like getIcon, but goes through VideoControllerStub; getAdChoicesIcon uses
     * code 12 with AdChoicesIconStub.
     */
    @Override
    public final VideoControllerBinder getVideoController() {
        Parcel parcel = transactForReply(obtainParcel(), 11);
        VideoControllerBinder videoController = VideoControllerStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return videoController;
    }

    @Override
    public final AdChoicesIcon getAdChoicesIcon() {
        Parcel parcel = transactForReply(obtainParcel(), 12);
        AdChoicesIcon adChoicesIcon = AdChoicesIconStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return adChoicesIcon;
    }

    @Override
    public final float getMediaDuration() {
        Parcel parcel = transactForReply(obtainParcel(), 23);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    /**
     * Code 18. The boolean comes back as an int, and any nonzero value counts as true;
     * isCustomClickHandled reads code 17 the same way.
     */
    @Override
    public final boolean hasVideoContent() {
        Parcel parcel = transactForReply(obtainParcel(), 18);
        ClassLoader classLoader = ParcelUtil.classLoader;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final boolean isCustomClickHandled() {
        Parcel parcel = transactForReply(obtainParcel(), 17);
        ClassLoader classLoader = ParcelUtil.classLoader;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    /**
     * Code 16. The Bundle is read with Bundle.CREATOR through ParcelUtil.readParcelable.
     */
    @Override
    public final Bundle getExtras() {
        Parcel parcel = transactForReply(obtainParcel(), 16);
        Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    /**
     * Code 3. ParcelUtil.classLoader is used to rebuild the list's elements.
     */
    @Override
    public final List getImages() {
        Parcel parcel = transactForReply(obtainParcel(), 3);
        ArrayList list = parcel.readArrayList(ParcelUtil.classLoader);
        parcel.recycle();
        return list;
    }

    @Override
    public final String getAdvertiser() {
        Parcel parcel = transactForReply(obtainParcel(), 9);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getBody() {
        Parcel parcel = transactForReply(obtainParcel(), 4);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getCallToAction() {
        Parcel parcel = transactForReply(obtainParcel(), 7);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    /**
     * Code 2, read as a string. The other string getters differ only in code: body 4, store 6,
     * call to action 7, advertiser 9 and adapter name 10.
     */
    @Override
    public final String getHeadline() {
        Parcel parcel = transactForReply(obtainParcel(), 2);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getStore() {
        Parcel parcel = transactForReply(obtainParcel(), 6);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    /**
     * Code 21. The three tokens are written in argument order, and the remote side must read them
     * back in that same order.
     */
    @Override
    public final void trackViews(SessionToken iv, SessionToken iv2, SessionToken iv3) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeValue(parcel, iv);
        ParcelUtil.writeValue(parcel, iv2);
        ParcelUtil.writeValue(parcel, iv3);
        transactNoResult(parcel, 21);
    }
}
