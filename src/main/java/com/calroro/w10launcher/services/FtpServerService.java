/*
 * Service that passes its work to an FtpServiceHandler running on a background HandlerThread. Each
 * start command stores the PrefsBean and port from the intent extras, then sends a message with
 * arg1 1. Destroy sends arg1 2. Both then post an FtpServiceEvent on the event bus.
 */
package com.calroro.w10launcher.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.EventBusInstance;
import unnamed.FtpServiceEvent;
import unnamed.FtpServiceHandler;
import unnamed.MultiTypeHolder;
import unnamed.PrefsBean;
import unnamed.ServerHolder;

public class FtpServerService extends Service {
  public PrefsBean prefsBean;
  public FtpServiceHandler handler;
  public MultiTypeHolder typeHolder;
  public ServerHolder serverHolder;

  /** Server port */
  public static int port;

  @Override
  public final void onCreate() {
    // Priority 10 is the platform's background thread priority. The handler is built here because
    // onStartCommand and onDestroy both rely on it.
    HandlerThread thread = new HandlerThread("ServiceStartArguments", 10);
    thread.start();
    Looper looper = thread.getLooper();
    handler = new FtpServiceHandler(looper, this);
  }

  @Override
  public final void onDestroy() {
    Message message = handler.obtainMessage();
    message.arg1 = 2;

    handler.sendMessage(message);

    EventBusInstance.getDefault().post(new FtpServiceEvent());
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent returns START_REDELIVER_INTENT without sending any message; otherwise the
    // service returns START_STICKY.
    if (intent == null)
      return START_REDELIVER_INTENT;

    Bundle bundle = intent.getExtras();

    prefsBean = (PrefsBean) bundle.get("prefs.bean");
    port = bundle.getInt("port");

    // initialize
    Message msg = handler.obtainMessage();
    msg.arg1 = 1;
    handler.sendMessage(msg);

    EventBusInstance.getDefault().post(new FtpServiceEvent());

    return START_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }
}
