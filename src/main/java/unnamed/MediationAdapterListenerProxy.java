/*
 * Forwards listener callbacks across a Binder boundary to a remote object. Each method takes a
 * parcel from the base class, writes its arguments in a fixed order and sends a transaction with a
 * numeric code. The remote side must read the same order under the same code; the codes run from 1
 * to 25 with gaps.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationAdapterListenerProxy extends BinderProxyBase implements MediationAdapterListener {
   public MediationAdapterListenerProxy(IBinder binder) {
      // This descriptor string names the remote interface the transactions are meant for.
      super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", (byte)4);
   }

   @Override
   public final void onAdClickedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 1);
   }

   @Override
   public final void onAdClosedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 13);
   }

   @Override
   public final void onAdCode(int code) {
      throw null;
   }

   @Override
   public final void onAdDataCallback(ResponseInfoParcel info) {
      Parcel data = this.obtainParcel();
      // The parcelable is written through ParcelUtil before the transaction, with code 23.
      ParcelUtil.writeParcelable(data, info);
      this.sendTransaction(data, 23);
   }

   @Override
   public final void onAdEndCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 20);
   }

   @Override
   public final void onAdErrorWithMessage(int code, String message) {
      Parcel data = this.obtainParcel();
      // The code is written before the message, and the receiver must read them in that order.
      data.writeInt(code);
      data.writeString(message);
      this.sendTransaction(data, 22);
   }

   @Override
   public final void onAdFailedToLoadCallback(int errorCode) {
      Parcel data = this.obtainParcel();
      data.writeInt(errorCode);
      // Failure to load sends only the integer error code, under transaction 3.
      this.sendTransaction(data, 3);
   }

   @Override
   public final void onAdImpressionCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 8);
   }

   @Override
   public final void onAdLeftAppCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 4);
   }

   @Override
   public final void onAdLoadedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 6);
   }

   @Override
   public final void onAdMetadata(ResponseInfoParcel info) {
      Parcel data = this.obtainParcel();
      ParcelUtil.writeParcelable(data, info);
      this.sendTransaction(data, 24);
   }

   @Override
   public final void onAdOpenedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 2);
   }

   @Override
   public final void onAdPairEvent(String name, String value) {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      data.writeString(value);
      this.sendTransaction(data, 9);
   }

   @Override
   public final void onAdPausedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 18);
   }

   @Override
   public final void onAdRequestResult(AdResultRemote result) {
      Parcel data = this.obtainParcel();
      // The result is written as a binder interface, so the receiver gets a handle to call back on
      // instead of a copy.
      ParcelUtil.writeBinderInterface(data, result);
      this.sendTransaction(data, 16);
   }

   @Override
   public final void onAdResumedCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 25);
   }

   @Override
   public final void onAdStartCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 5);
   }

   @Override
   public final void onAdUrl(String url) {
      throw null;
   }

   @Override
   public final void onAdapterEvent(MediaContentRemote content, String name) {
      Parcel data = this.obtainParcel();
      // The binder handle is written before the name string.
      ParcelUtil.writeBinderInterface(data, content);
      data.writeString(name);
      this.sendTransaction(data, 10);
   }

   @Override
   public final void onRewardCallback(RewardRemote reward) {
      throw null;
   }

   @Override
   public final void onVideoEndCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 11);
   }

   @Override
   public final void onVideoStartCallback() {
      Parcel data = this.obtainParcel();
      this.sendTransaction(data, 15);
   }
}
