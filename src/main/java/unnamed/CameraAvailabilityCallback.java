package unnamed;

import android.hardware.camera2.CameraManager;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Watches the torch for the home screen: each change of a camera's torch mode is shown as the
 * flashlight's state; a torch that becomes unavailable is shown as off.
 */
public final class CameraAvailabilityCallback extends CameraManager.TorchCallback {
    public final MainActivity activity;

    public CameraAvailabilityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        activity.updateFlashState(enabled);
    }

    @Override
    public void onTorchModeUnavailable(String cameraId) {
        activity.updateFlashState(false);
    }
}
