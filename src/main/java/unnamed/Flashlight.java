/*
 * Finds the first camera that reports a flash unit and tracks that camera's torch state through a
 * system callback delivered on the main thread. Until init succeeds, cameraId is null and torchOn
 * is false. Both fields are volatile, so other threads see the latest values the callback writes.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The torch: the id of the back camera with a flash, and the last torch state the system told. */
public final class Flashlight {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Lazy mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static volatile String cameraId;
    public static volatile boolean torchOn;
    private static boolean initialized;

    private Flashlight() {
    }

    /** Finds the flash camera and starts following its torch state; runs once. */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Object service = context.getSystemService(Context.CAMERA_SERVICE);
        if (!(service instanceof CameraManager)) {
            return;
        }
        CameraManager manager = (CameraManager) service;
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    // The first flash camera in the list wins; with none, cameraId is not set, so
                    // the callback matches no camera and torchOn keeps its value.
                    cameraId = id;
                    break;
                }
            }
            manager.registerTorchCallback(new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String id, boolean enabled) {
                    if (id.equals(cameraId)) {
                        torchOn = enabled;
                    }
                }
            }, (Handler) mainHandler.getValue());
            // This is set only after the callback is registered, so a call that throws or gets no
            // CameraManager leaves it false, and a later call tries again.
            initialized = true;
        } catch (Exception e) {
            Log.w("FlashlightController", "Could not read the cameras", e);
        }
    }
}
