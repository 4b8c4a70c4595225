/*
 * Parcelable record of an ad response's index, response id, adapter class name, an optional parent
 * record and an optional binder. It converts itself into two plain result types. writeToParcel
 * writes the five values as numbered fields 1 to 5 and nests the parent as its own parcelable.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends SafeParcelable {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new AdsIndexedParcelCreator((byte) 15);
    public final int index;
    public final String responseId;
    public final String adapterClassName;
    public ResponseInfoParcel parent;
    public IBinder responseInfoBinder;

    public ResponseInfoParcel(int index, String responseId, String adapterClassName, ResponseInfoParcel parent, IBinder responseInfoBinder) {
        this.index = index;
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.parent = parent;
        this.responseInfoBinder = responseInfoBinder;
    }

    /**
     * The parent is carried only one level deep: the parent's ErrorInfo gets null as its own
     * parent, so any grandparent is dropped.
     */
    public final ErrorInfo toAdapterResponseInfo() {
        ResponseInfoParcel parentInfo = this.parent;
        ErrorInfo parentError = null;
        if (parentInfo != null) {
            parentError = new ErrorInfo(parentInfo.index, parentInfo.responseId, parentInfo.adapterClassName, null);
        }
        return new ErrorInfo(this.index, this.responseId, this.adapterClassName, parentError);
    }

    public final ApiErrorDetails toResponseInfo() {
        ResponseInfoParcel parentInfo = this.parent;
        ResponseInfoWrapper responseInfo = null;
        ErrorInfo parentError = parentInfo == null ? null : new ErrorInfo(parentInfo.index, parentInfo.responseId, parentInfo.adapterClassName, null);
        IBinder binder = this.responseInfoBinder;
        ServiceStatus service;
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process and
            // matches the descriptor. If that object is a ServiceStatus it is used directly;
            // otherwise calls go through a ResponseInfoProxy around the binder.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (localInterface instanceof ServiceStatus) {
                service = (ServiceStatus) localInterface;
            } else {
                service = new ResponseInfoProxy(binder);
            }
        }
        // With no binder, the result carries no response info wrapper.
        if (service != null) {
            responseInfo = new ResponseInfoWrapper(service);
        }

        return new ApiErrorDetails(this.index, this.responseId, this.adapterClassName, parentError, responseInfo);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ObjectUtils.beginHeader(parcel, 20293);
        int value = this.index;
        // The int index gets an explicit 4-byte field header before its value.
        ObjectUtils.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(value);
        ObjectUtils.writeString(parcel, 2, this.responseId);
        ObjectUtils.writeString(parcel, 3, this.adapterClassName);
        ObjectUtils.writeParcelable(parcel, 4, this.parent, flags);
        ObjectUtils.writeBinder(parcel, 5, this.responseInfoBinder);
        ObjectUtils.endHeader(parcel, headerStart);
    }
}
