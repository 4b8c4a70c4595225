/*
 * Shows a 3D model as a wallpaper by writing an HTML page around a model-viewer element into a
 * WebView and turning its camera as the device tilts. setModel creates the WebView, progress bar
 * and settings switch on first use and parses the base camera orbit. It then either patches the
 * camera of the already loaded page through JavaScript or rebuilds and reloads the whole page.
 * Rotation-vector or gyroscope readings arrive in onSensorChanged, which smooths them into
 * pitchOffset and rollOffset and calls applyOrbit to send a new camera orbit.
 * updateSensorRegistration registers for sensor events only while the view is attached, visible
 * and has a WebView.
 */
package desktop.CustomViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Locale;
import java.util.Objects;

import unnamed.CheckedChangeHandler;
import unnamed.ErrorLog;
import unnamed.ModelWebView;
import unnamed.ModelWebViewClient;
import unnamed.LauncherUtils;

public class ThreeDWallpaperView extends FrameLayout implements SensorEventListener {

    public static final int INITIAL_STATE;

    public ModelWebView webView;
    public ProgressBar progressBar;
    public Switch settingsSwitch;
    /**
     * Cleared on every full reload and when the model is removed; both applyOrbit and the fast
     * camera-restore path in setModel need it to be true.
     */
    public boolean modelLoaded = false;
    /**
     * The model, background and CSS flag last passed to setModel; the next call compares against
     * them to decide between a camera-only update and a full reload.
     */
    public String currentModelUrl = null;
    public String currentBackgroundUrl = null;
    public boolean currentCssBackground = false;
    /**
     * Smoothed tilt values: pitchOffset drives the camera pitch and rollOffset drives the camera
     * yaw in applyOrbit.
     */
    public float pitchOffset = 0f; // -1.0 to 1.0
    public float rollOffset = 0f;  // -1.0 to 1.0
    /**
     * -1000 means no reference yet, so the first rotation-vector reading becomes the zero point
     * and later deltas are measured from it.
     */
    public float baselinePitch = -1000f, baselineRoll = -1000f;
    /**
     * Last yaw and pitch sent to the page; the -1000 start makes the first comparison in
     * applyOrbit differ by far more than 0.1, so the first update is never skipped.
     */
    public float lastCameraYaw = -1000f, lastCameraPitch = -1000f;
    /**
     * Despite its name, this holds the orbit distance string last sent to the page; starting empty
     * guarantees the first applyOrbit call is not skipped.
     */
    public String lastFieldOfView = "";

    /**
     * Base camera orbit parsed in setModel; sensor offsets are added around these angles, and
     * orbitDistance is the third orbit term such as "auto" or "2.0m".
     */
    public float baseYaw = 0f;
    public float basePitch = 75f;
    public String orbitDistance = "auto";
    /**
     * setModel overwrites this with "45deg" on every call.
     */
    public String fieldOfView = "auto";
    /**
     * Degrees of camera swing at full offset: with pitchRange 15, a pitchOffset of 1 moves the
     * camera pitch 15 degrees from basePitch.
     */
    public float yawRange = 15f;
    public float pitchRange = 15f;
    public SensorManager sensorManager;
    public Sensor rotationVectorSensor;
    public Sensor gyroscopeSensor;
    /**
     * Mirrors whether this view is currently registered with the sensor manager, so
     * updateSensorRegistration acts only when the wanted state changes.
     */
    public boolean sensorRegistered;

    static {
        INITIAL_STATE = 0;
    }

    public ThreeDWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSensors();
    }

    public ThreeDWallpaperView(Context context) {
        super(context);
        initSensors();
    }

    /**
     * Accepts "30deg", "0.5rad" (about 28.65 degrees) or a bare number taken as degrees;
     * unparsable text gives 0, and so does null, because the resulting NullPointerException is
     * caught.
     */
    public static float parseAngle(String str) {
        try {
            if (str.contains("deg")) return Float.parseFloat(str.replace("deg", "").trim());
            if (str.contains("rad"))
                return (float) Math.toDegrees(Float.parseFloat(str.replace("rad", "").trim()));
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Replaces the five characters that could end or break a double-quoted HTML attribute with
     * entities, e.g. a"b becomes a&quot;b; null input throws.
     */
    private static String escapeHtmlAttribute(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps letters, digits, characters at or above 128 and the listed URL punctuation; every
     * other character becomes a CSS hex escape ending in a space, so a space turns into "\20 " and
     * an apostrophe into "\27 ", which keeps it from closing the url('...') quote.
     */
    private static String escapeCssString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 128 || (c < 128 && Character.isLetterOrDigit(c)) || "/:.-_?=&%#~+,;@!$*".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Prefers the rotation-vector sensor and only looks up the gyroscope when that is missing; if
     * both stay null, updateSensorRegistration sets the flag but registers nothing.
     */
    public final void initSensors() {
        SensorManager sensorService = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorService;
        if (sensorService != null) {
            this.rotationVectorSensor = sensorService.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (this.rotationVectorSensor == null)
                this.gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
    }

    /**
     * orbitYAngle, when positive, is used as the camera distance in meters; orbitX and orbitY
     * become the base yaw and pitch, and the yaw and pitch ranges fall back to 15 when not
     * positive.
     */
    public final void setModel(String modelUrl, String backgroundUrl, float orbitYAngle, boolean cssBackground, float yawRang, float pitchRang, float orbitX, float orbitY) {
        View view = this.settingsSwitch;
        // The switch is hidden on every call, including the first, where it is created hidden
        // further down.
        if (view != null) view.setVisibility(GONE);
        this.yawRange = yawRang > 0 ? yawRang : 15f;
        this.pitchRange = pitchRang > 0 ? pitchRang : 15f;
        // For orbitX 10 and orbitY 70 this gives "10.0deg 70.0deg auto", the model-viewer orbit
        // format of yaw, pitch and distance.
        String cleanOrbitPitch = orbitX + "deg " + orbitY + "deg auto";
        this.fieldOfView = "45deg";
        // Computed before the current* fields are overwritten below; a model that has not finished
        // loading never counts as the same, so it is reloaded.
        boolean isSameModel = modelUrl != null && modelUrl.equals(this.currentModelUrl) && Objects.equals(backgroundUrl, this.currentBackgroundUrl) && this.currentCssBackground == cssBackground && this.modelLoaded;

        this.currentModelUrl = modelUrl;
        this.currentBackgroundUrl = backgroundUrl;
        this.currentCssBackground = cssBackground;

        // A null or empty model URL takes the else branch, which blanks the page and forgets the
        // current model.
        if (modelUrl != null && !modelUrl.isEmpty()) {
            if (this.webView == null) {
                // The progress bar and switch are created together, only when the progress bar
                // does not exist yet.
                if (this.progressBar == null) {
                    this.progressBar = new ProgressBar(getContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    this.progressBar.setLayoutParams(layoutParams);
                    this.progressBar.setVisibility(View.GONE);
                    addView(this.progressBar);

                    this.settingsSwitch = new Switch(getContext());
                    this.settingsSwitch.setText(getContext().getString(R.string.custom_settings));
                    this.settingsSwitch.setTextColor(Color.WHITE);

                    // Switch tint
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    };
                    // The checked state comes first because a ColorStateList picks the first
                    // matching entry and the empty state set matches anything.
                    int[] thumbColors = new int[]{Color.parseColor("#4CAF50"), Color.parseColor("#F1F1F1")};
                    int[] trackColors = new int[]{Color.parseColor("#A5D6A7"), Color.parseColor("#9E9E9E")};
                    this.settingsSwitch.setThumbTintList(new android.content.res.ColorStateList(states, thumbColors));
                    this.settingsSwitch.setTrackTintList(new android.content.res.ColorStateList(states, trackColors));

                    FrameLayout.LayoutParams switchParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    switchParams.gravity = Gravity.END | Gravity.TOP;
                    // Margins are given in dp and converted with the screen density: at density 3
                    // this is 120 px from the top and 60 px from the end.
                    switchParams.setMargins(0, (int) (40 * getResources().getDisplayMetrics().density), (int) (20 * getResources().getDisplayMetrics().density), 0);
                    this.settingsSwitch.setLayoutParams(switchParams);
                    this.settingsSwitch.setVisibility(View.GONE);
                    Context context = getContext();
                    // The saved preference defaults to true, and a null context also counts as
                    // enabled.
                    this.settingsSwitch.setChecked(context == null ? true : LauncherUtils.getPrefs(context).getBoolean("threed_custom_settings_enabled", true));
                    this.settingsSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, (byte) 1));
                    addView(this.settingsSwitch);
                }

                // If WebView creation throws, the error is logged and webView stays null, so the
                // JavaScript and page loads below are skipped.
                try {
                    webView = new ModelWebView(getContext());

                    webView.setBackgroundColor(Color.TRANSPARENT);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setDatabaseEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    webSettings.setAllowFileAccessFromFileURLs(true);
                    webSettings.setAllowUniversalAccessFromFileURLs(true);
                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webSettings.setEnableSmoothTransition(true);
                    webView.setLayerType(LAYER_TYPE_HARDWARE, null);
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new ModelWebViewClient(this, (byte) 0));
                    // Index 0 keeps the WebView beneath the progress bar and switch added earlier.
                    addView(webView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    // Called now because webView has just become non-null, which may allow sensor
                    // registration.
                    updateSensorRegistration();
                } catch (Throwable th) {
                    Log.e("ThreeDWallpaperView", "WebView initialization failed: " + th.getMessage());
                    webView = null;
                }
            }

            if (cleanOrbitPitch.isEmpty()) {
                this.baseYaw = 0f;
                this.basePitch = 75f;
                this.orbitDistance = "auto";
            } else {
                try {
                    // Splits on spaces or commas: "10.0deg 70.0deg auto" gives yaw 10, pitch 70
                    // and distance "auto"; fewer than two parts keeps the previous base orbit.
                    String[] parts = cleanOrbitPitch.trim().split("[\\s,]+");
                    if (parts.length >= 2) {
                        this.baseYaw = parseAngle(parts[0]);
                        this.basePitch = parseAngle(parts[1]);
                        this.orbitDistance = parts.length >= 3 ? parts[2] : "auto";
                    }
                } catch (Exception e) {
                    ErrorLog.log("ThreeDWallpaperView", e);
                }
            }

            // A positive orbitYAngle replaces the distance both in orbitDistance and in the orbit
            // string: with 2, "10.0deg 70.0deg auto" becomes "10.0deg 70.0deg 2.0m".
            if (orbitYAngle > 0) {
                this.orbitDistance = orbitYAngle + "m";
                try {
                    String[] parts = cleanOrbitPitch.trim().split("[\\s,]+");
                    if (parts.length >= 2) {
                        cleanOrbitPitch = parts[0] + " " + parts[1] + " " + this.orbitDistance;
                    }
                } catch (Exception e) {
                }
            }

            String minDistance = "0.3m";
            String maxDistance = "15m";
            // Zoom limits scale with the chosen distance: orbitYAngle 2 gives a minimum of
            // "0.600m" and a maximum of "40.000m"; Locale.US keeps a dot as the decimal separator.
            if (orbitYAngle > 0) {
                minDistance = String.format(Locale.US, "%.3fm", orbitYAngle * 0.3f);
                maxDistance = String.format(Locale.US, "%.3fm", orbitYAngle * 20.0f);
            }

            Log.d("ThreeDWallpaperView", "setModel: orbit=" + cleanOrbitPitch + ", fov=" + this.fieldOfView + ", interactive=false");
            String fov = this.fieldOfView;

            // Fast path: the loaded page is kept and only its scale, zoom limits, orbit, target
            // and field of view are reset, with jumpCameraToGoal skipping the animated transition.
            if (isSameModel) {
                Log.d("ThreeDWallpaperView", "setModel: same model \u00e2\u20ac\u201c fast path camera restore");
                String resetAndApplyCamera = "(function() { " +
                        " var v = document.getElementById('viewer'); " +
                        " if (!v) return; " +
                        " v.style.transform = 'scale(1)'; " +
                        " v.minCameraOrbit = 'auto auto " + minDistance + "'; " +
                        " v.maxCameraOrbit = 'auto auto " + maxDistance + "'; " +
                        " v.cameraOrbit = '" + cleanOrbitPitch + "'; " +
                        " v.cameraTarget = 'auto auto auto'; " +
                        " v.fieldOfView = '" + fov + "'; " +
                        " v.jumpCameraToGoal();" +
                        "})()";
                if (webView != null) {
                    webView.evaluateJavascript(resetAndApplyCamera, null);
                }
            } else {
                Log.d("ThreeDWallpaperView", "setModel: Slow Path - full reload");
                // Cleared so sensor updates stop until the new page reports its model as loaded.
                this.modelLoaded = false;
                progressBar.setVisibility(VISIBLE);

                String bgHtml = "";
                String dataAttr = "";
                // A literal "null" string counts as no background, like null or empty.
                if (backgroundUrl != null && !backgroundUrl.isEmpty() && !backgroundUrl.equalsIgnoreCase("null")) {
                    // A CSS background is painted behind the transparent viewer, while otherwise
                    // the image is given to the viewer as both skybox and lighting environment.
                    if (cssBackground) {
                        bgHtml = "background-image: url('" + escapeCssString(backgroundUrl) + "'); background-size: cover; background-position: center;";
                    } else {
                        String escapedBackground = escapeHtmlAttribute(backgroundUrl);
                        dataAttr = "skybox-image=\"" + escapedBackground + "\" environment-image=\"" + escapedBackground + "\"";
                    }
                }

                // Every value coming from the caller is escaped for the attribute; the orbit and
                // distance strings are built in this method from floats.
                String viewerTag = "<model-viewer id=\"viewer\"\n" +
                        "    src=\"" + escapeHtmlAttribute(modelUrl) + "\"\n" +
                        "    alt=\"3D Model\"\n" +
                        "    \n" +
                        "    " + dataAttr + "\n" +
                        "    interaction-prompt=\"none\"\n" +
                        "    shadow-intensity=\"1\"\n" +
                        "    zoom-sensitivity=\"0.3\"\n" +
                        "    camera-orbit=\"" + cleanOrbitPitch + "\"\n" +
                        "    camera-target=\"auto auto auto\"\n" +
                        "    field-of-view=\"" + fov + "\"\n" +
                        "    min-field-of-view=\"10deg\"\n" +
                        "    max-field-of-view=\"100deg\"\n" +
                        "    min-camera-orbit=\"auto auto " + minDistance + "\"\n" +
                        "    max-camera-orbit=\"auto auto " + maxDistance + "\"\n" +
                        "  ></model-viewer>";

                // The page loads the model-viewer script from the network and, on the model's load
                // event, applies the camera three times: at once, after 100 ms and after 500 ms.
                String html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "  <meta charset=\"utf-8\">\n" +
                        "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, " +
                        "maximum-scale=1, user-scalable=0\">\n" +
                        "  <style>\n" +
                        "    * { margin: 0; padding: 0; box-sizing: border-box; }\n" +
                        "    body { margin: 0; overflow: hidden; background-color: transparent; " + bgHtml + " }\n" +
                        "    " + "model-viewer { width: 100vw; height: 100vh; transform: scale(1); transform-origin: center center; }\n" +
                        "  </style>\n" +
                        "  <script type=\"module\" src=\"https://ajax.googleapis.com/ajax/libs/model-viewer/3.4.0/model-viewer.min.js\"></script>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "  " + viewerTag + "\n" +
                        "  <script>\n" +
                        "    var viewer = document.getElementById('viewer');\n" +
                        "    function applyCamera() {\n" +
                        "      viewer.cameraOrbit = '" + cleanOrbitPitch + "';\n" +
                        "      viewer.cameraTarget = 'auto auto auto';\n" +
                        "      viewer.fieldOfView = '" + fov + "';\n" +
                        "      viewer.jumpCameraToGoal();\n" +
                        "    }\n" +
                        "    viewer.addEventListener('load', function() {\n" +
                        "      applyCamera();\n" +
                        "      setTimeout(applyCamera, 100);\n" +
                        "      setTimeout(applyCamera, 500);\n" +
                        "    });\n" +
                        "  </script>\n" +
                        "</body>\n" +
                        "</html>";
                if (this.webView != null) {
                    // Passing false clears only the in-memory cache before the new page is loaded
                    // with a base URL against which relative requests resolve.
                    this.webView.clearCache(false);
                    this.webView.loadDataWithBaseURL("https://api.launcher-host.example/", html, "text/html", "UTF-8", null);
                }
            }
        } else {
            // Blanks the page and forgets the model so that a later setModel with the same URL
            // does a full reload.
            WebView webView = this.webView;
            if (webView != null) webView.loadUrl("about:blank");
            View progressBar = this.progressBar;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            this.modelLoaded = false;
            this.currentModelUrl = null;
            this.currentBackgroundUrl = null;
        }
    }

    /**
     * With baseYaw 10, rollOffset 0.5 and yawRange 15 the yaw is 10 - 7.5 = 2.5 degrees; the minus
     * signs make a positive offset lower the angle.
     */
    public final void applyOrbit() {
        if (this.webView != null && modelLoaded) {
            // Map sensor offsets (-1 to 1) to camera angles around the base orbit
            float targetYaw = baseYaw + (-rollOffset * yawRange);
            float targetPitch = basePitch + (-pitchOffset * pitchRange);

            // Skip the update when the orbit has not changed noticeably
            if (orbitDistance.equals(lastFieldOfView) && Math.abs(targetYaw - lastCameraYaw) < 0.1f && Math.abs(targetPitch - lastCameraPitch) < 0.1f) {
                return;
            }

            lastCameraYaw = targetYaw;
            lastCameraPitch = targetPitch;
            lastFieldOfView = orbitDistance;

            // Only the orbit is sent; the field of view and target set by setModel stay as they
            // are.
            String js = "var viewer = document.getElementById('viewer'); " +
                    "if(viewer) { viewer.cameraOrbit = '" + targetYaw + "deg " + targetPitch + "deg " + orbitDistance + "'; }";
            if (this.webView != null) this.webView.evaluateJavascript(js, null);
        }
    }

    /**
     * Must run whenever attachment, visibility or the WebView changes, so it is called from
     * onAttachedToWindow, setVisibility and setModel.
     */
    public final void updateSensorRegistration() {
        if (sensorManager == null) return;
        boolean shouldRegister = isAttachedToWindow() && getVisibility() == View.VISIBLE && webView != null;
        // Registering twice or unregistering when not registered is avoided by acting only on a
        // change of the wanted state.
        if (sensorRegistered == shouldRegister) return;
        sensorRegistered = shouldRegister;
        if (!shouldRegister) {
            sensorManager.unregisterListener(this);
            return;
        }
        // The rotation vector wins when both are known, but initSensors only looks up the
        // gyroscope when it is missing.
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (gyroscopeSensor != null) {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSensorRegistration();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters without checking the flag, then clears it so a later attach registers again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorRegistered = false;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // In landscape the axes are swapped below so that tilting the held device moves the camera
        // the same way as in portrait.
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // Rotation vector to rotation matrix to azimuth, pitch and roll in radians; indices 1
            // and 2 are pitch and roll.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            float pitch = (float) Math.toDegrees(orientationAngles[1]);
            float roll = (float) Math.toDegrees(orientationAngles[2]);

            if (isLandscape) {
                float temp = -pitch;
                pitch = roll;
                roll = temp;
            }

            // Baseline is taken from the first reading only, so the device's initial holding angle
            // counts as neutral.
            if (this.baselinePitch == -1000f) {
                baselinePitch = pitch;
                baselineRoll = roll;
            }

            float deltaPitch = pitch - baselinePitch;
            float deltaRoll = roll - baselineRoll;

            // GyroSensitivity scales the range of motion
            float range = 30.0f / gyroSensitivity;
            float targetPitch = Math.max(-1.0f, Math.min(1.0f, deltaPitch / range));
            float targetRoll = Math.max(-1.0f, Math.min(1.0f, deltaRoll / range));

            // Smoother Blend (0.8/0.2)
            pitchOffset = (pitchOffset * 0.8f) + (targetPitch * 0.2f);
            rollOffset = (rollOffset * 0.8f) + (targetRoll * 0.2f);

            applyOrbit();
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Integrate angular speed into the offsets with decay
            float sensitivityFactor = 0.05f * gyroSensitivity;
            float rX = event.values[0];
            float rY = event.values[1];

            if (isLandscape) {
                float temp = -rX;
                rX = rY;
                rY = temp;
            }

            pitchOffset = (pitchOffset * 0.95f) + (rX * sensitivityFactor);
            rollOffset = (rollOffset * 0.95f) + (rY * sensitivityFactor);
            pitchOffset = Math.max(-1.0f, Math.min(1.0f, pitchOffset));
            rollOffset = Math.max(-1.0f, Math.min(1.0f, rollOffset));

            applyOrbit();
        }
    }

    /**
     * Higher values give more camera movement for the same tilt; for the rotation vector it
     * divides the tilt range, for the gyroscope it scales the added speed.
     */
    public float gyroSensitivity = 2.0f;

    public void setGyroSensitivity(float sensitivity) {
        // The 0.1 floor keeps the division in onSensorChanged finite: at 0.1 the range becomes 300
        // degrees.
        this.gyroSensitivity = Math.max(0.1f, sensitivity);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Reused for every rotation-vector event so no arrays are allocated per reading.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];

    @Override
    public void setVisibility(int visibility) {
        // Overridden so that hiding the view stops sensor updates and showing it restarts them.
        super.setVisibility(visibility);
        updateSensorRegistration();
    }
}
