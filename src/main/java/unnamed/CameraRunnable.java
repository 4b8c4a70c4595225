package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Camera work of the home screen, run on MainActivity's background executor. Kind 18 finds the
 * camera with a flash and watches its torch: the callback is registered on handler, and handed
 * with the camera id to the activity on the main thread (UiTaskRunner kind 7).
 */
public final class CameraRunnable implements Runnable {
    public final MainActivity activity;
    public final CameraManager cameraManager;
    public final Handler handler;
    public final byte kind;

    public CameraRunnable(MainActivity activity, CameraManager cameraManager, Handler handler, byte kind) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String flashCameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    flashCameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.w("MainActivity", "Camera list unavailable", e);
        }
        CameraAvailabilityCallback callback = new CameraAvailabilityCallback(activity);
        cameraManager.registerTorchCallback(callback, handler);
        handler.post(new UiTaskRunner(activity, cameraManager, callback, flashCameraId, (byte) 7));
    }
}
