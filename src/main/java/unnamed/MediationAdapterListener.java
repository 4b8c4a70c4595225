/*
 * Declares one callback for each ad event, from load results through display, video playback and
 * reward. Several callbacks carry data: a ResponseInfoParcel, an error code with or without a
 * message, a name and value pair, a URL, a MediaContentRemote or a RewardRemote. Every method
 * declares RemoteException, so a caller must catch or pass it on for each event it reports.
 */
package unnamed;

import android.os.RemoteException;

/** The remote listener of a mediation adapter: told about the ad's load, display and clicks. */
public interface MediationAdapterListener {
    void onAdClickedCallback() throws RemoteException;

    void onAdClosedCallback() throws RemoteException;

    void onAdCode(int code) throws RemoteException;

    void onAdDataCallback(ResponseInfoParcel info) throws RemoteException;

    void onAdEndCallback() throws RemoteException;

    void onAdErrorWithMessage(int code, String message) throws RemoteException;

    /**
     * Unlike onAdErrorWithMessage, this reports a load failure by its code alone.
     */
    void onAdFailedToLoadCallback(int errorCode) throws RemoteException;

    void onAdImpressionCallback() throws RemoteException;

    void onAdLeftAppCallback() throws RemoteException;

    void onAdLoadedCallback() throws RemoteException;

    void onAdMetadata(ResponseInfoParcel info) throws RemoteException;

    void onAdOpenedCallback() throws RemoteException;

    void onAdPairEvent(String name, String value) throws RemoteException;

    void onAdPausedCallback() throws RemoteException;

    void onAdRequestResult(AdResultRemote result) throws RemoteException;

    void onAdResumedCallback() throws RemoteException;

    void onAdStartCallback() throws RemoteException;

    void onAdUrl(String url) throws RemoteException;

    void onAdapterEvent(MediaContentRemote content, String name) throws RemoteException;

    void onRewardCallback(RewardRemote reward) throws RemoteException;

    void onVideoEndCallback() throws RemoteException;

    void onVideoStartCallback() throws RemoteException;
}
