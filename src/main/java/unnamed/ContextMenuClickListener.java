/*
 * Handles clicks for three kinds of popup UI, picked by the mode byte set at construction. Modes 0
 * and 1 are desktop item context menus that open, remove or inspect a ViewItem. Any other mode
 * expands or collapses one notification card. The Object-typed fields hold different types per
 * mode and are cast inside onClick. For mode 1, showThisPcProperties builds a system details
 * dialog from platform services, or starts a background task for the recycle bin item. The
 * MainActivity constructor leaves viewItem null, so a ViewItem must be assigned before any tagged
 * menu entry is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.Notification;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public final class ContextMenuClickListener implements View.OnClickListener {
    /**
     * Value 0 is the app menu and 1 is the desktop item menu; the notification constructor stores
     * 2, and onClick treats every value other than 0 and 1 the same way.
     */
    public final byte mode;
    /**
     * Holds a HomeScreenView in the menu modes and a NotificationViewHelper in mode 2; onClick
     * never reads it in mode 2.
     */
    public final Object homeScreen;
    public final View menuView;
    public final LinearLayout menuContainer;
    /**
     * A ViewItem in the menu modes, where matchesItem and the tag branches cast it, and the
     * notification key String in mode 2.
     */
    public Object viewItem;
    /**
     * Either the MainActivity used for strings and actions, or the Notification whose keyMap is
     * looked up by the key in viewItem.
     */
    public final Object context;
    /**
     * In the menu modes this is the ll_blur_menu layout; in mode 2 it is the arrow ImageView whose
     * icon is swapped on each toggle.
     */
    public final View arrowView;
    public final TextView labelView;

    /**
     * Wires a listener to existing notification views, so nothing is inflated here; the container,
     * arrow, card view and label are all toggled together in onClick.
     */
    public ContextMenuClickListener(NotificationViewHelper helper, LinearLayout container, ImageView arrow, RelativeLayout view, TextView label, Notification notification, String key) {
        this.mode = 2;
        this.homeScreen = helper;
        this.menuContainer = container;
        this.arrowView = arrow;
        this.menuView = view;
        this.labelView = label;
        this.context = notification;
        this.viewItem = key;
    }

    /**
     * Every byte value inflates the same contex_menu layout and looks up the same views; only the
     * stored mode changes how onClick behaves.
     */
    public ContextMenuClickListener(MainActivity mainActivity, HomeScreenView homeScreenView, byte b) {
        this.mode = b;
        switch (b) {
            case 1:
                this.context = mainActivity;
                this.homeScreen = homeScreenView;
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.contex_menu, null, false);
                this.menuView = inflate;
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.menu_container);
                this.menuContainer = linearLayout;
                this.arrowView = (LinearLayout) inflate.findViewById(R.id.ll_blur_menu);
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_main);
                this.labelView = (TextView) inflate.findViewById(R.id.item_lable);
                // The background row is tagged -1, so a click on it closes the menu without
                // running any action. Any other view routed here must also carry an Integer tag,
                // because onClick casts getTag() to Integer.
                linearLayout2.setOnClickListener(this);
                linearLayout2.setTag(-1);
                // The container starts empty so that entries from a previous item are not shown.
                linearLayout.removeAllViews();
                return;
            default:
                this.context = mainActivity;
                this.homeScreen = homeScreenView;
                View inflate2 = LayoutInflater.from(mainActivity).inflate(R.layout.contex_menu, null, false);
                this.menuView = inflate2;
                LinearLayout linearLayout3 = (LinearLayout) inflate2.findViewById(R.id.menu_container);
                this.menuContainer = linearLayout3;
                this.arrowView = (LinearLayout) inflate2.findViewById(R.id.ll_blur_menu);
                LinearLayout linearLayout4 = (LinearLayout) inflate2.findViewById(R.id.ll_main);
                this.labelView = (TextView) inflate2.findViewById(R.id.item_lable);
                linearLayout4.setOnClickListener(this);
                linearLayout4.setTag(-1);
                linearLayout3.removeAllViews();
                return;
        }
    }

    /**
     * True when the item's pkg equals the given id, or its label equals the localized string. For
     * example, an item with pkg "computer.this.pc" matches the this_pc check whatever its label
     * says. Throws if viewItem is null or is not a ViewItem.
     */
    public boolean matchesItem(int stringRes, String pkg) {
        return pkg.equals(((ViewItem) this.viewItem).pkg) || ((MainActivity) this.context).getString(stringRes).equals(((ViewItem) this.viewItem).label);
    }

    /**
     * Only two items do anything here: the this_pc item gets a dialog built on the UI thread, and
     * the recycle_bin item gets a background task. Any other item falls through with no effect.
     */
    public void showThisPcProperties() {
        MainActivity activity = (MainActivity) context;
        if (matchesItem(R.string.this_pc, "computer.this.pc")) {
            ThisPcDialogInfo dlgInfo = new ThisPcDialogInfo(activity);
            // The dialog builder is given a context themed with AlertDialogCustom rather than the
            // activity itself.
            ThemedContext themedContext = new ThemedContext(activity, R.style.AlertDialogCustom);
            DialogBuilder builder = new DialogBuilder(themedContext, 0);
            AlertParams params = builder.params;
            params.title = activity.getString(R.string.system_details);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.this_pc_properties_layout, null);

            // CPU Info
            String architecture = System.getProperty("os.arch");
            TextView tvProcessor = dialogView.findViewById(R.id.tv_processor);
            tvProcessor.setText(activity.getString(R.string.pc_cpu_architecture, architecture));

            // availableProcessors reports the processors available to the VM at this moment, which
            // can be fewer than the physical cores.
            int cores = Runtime.getRuntime().availableProcessors();
            TextView tvCores = dialogView.findViewById(R.id.tv_cores);
            tvCores.setText(activity.getString(R.string.pc_cpu_cores, cores));

            // ABI Info
            String abis = String.join(", ", android.os.Build.SUPPORTED_ABIS);
            TextView tvAbi = dialogView.findViewById(R.id.tv_abi);
            tvAbi.setText(activity.getString(R.string.pc_supported_abis, abis));

            // RAM Info
            android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
            // Without an ActivityManager both RAM rows keep whatever text the layout gives them.
            android.app.ActivityManager am = (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(memInfo);
                TextView tvRam = dialogView.findViewById(R.id.tv_ram);
                // Bytes are divided by 1024³ in float arithmetic. For example, a totalMem of
                // 8589934592 gives 8.0, which is then passed to dlgInfo.formatter.
                tvRam.setText(activity.getString(R.string.pc_total_ram,
                        dlgInfo.formatter.format(memInfo.totalMem / (1024f * 1024f * 1024f))));

                TextView tvAvailRam = dialogView.findViewById(R.id.tv_available_ram);
                tvAvailRam.setText(activity.getString(R.string.pc_available_ram,
                        dlgInfo.formatter.format(memInfo.availMem / (1024f * 1024f * 1024f))));
            }

            // Storage Info
            File path = Environment.getDataDirectory();
            StatFs stats = new StatFs(path.getPath());
            // Sizes are blocks times block size, computed in long to avoid overflow. For example,
            // 30,000,000 blocks of 4096 bytes make 122,880,000,000 bytes, about 114.44 after
            // dividing by 1024³.
            long blockSize = stats.getBlockSizeLong();
            long totalBlocks = stats.getBlockCountLong();
            long availableBlocks = stats.getAvailableBlocksLong();

            TextView tvTotalStorage = dialogView.findViewById(R.id.tv_internal_storage);
            tvTotalStorage.setText(activity.getString(R.string.pc_internal_storage,
                    dlgInfo.formatter.format((totalBlocks * blockSize) / (1024f * 1024f * 1024f))));

            TextView tvAvailStorage = dialogView.findViewById(R.id.tv_available_storage);
            tvAvailStorage.setText(activity.getString(R.string.pc_available_storage,
                    dlgInfo.formatter.format((availableBlocks * blockSize) / (1024f * 1024f * 1024f))));

            // Device Info
            TextView tvManufacturer = dialogView.findViewById(R.id.tv_manufacturer);
            tvManufacturer.setText(activity.getString(R.string.pc_manufacturer, Build.MANUFACTURER));

            TextView tvModel = dialogView.findViewById(R.id.tv_model);
            tvModel.setText(activity.getString(R.string.pc_model, Build.MODEL));

            TextView tvBrand = dialogView.findViewById(R.id.tv_brand);
            tvBrand.setText(activity.getString(R.string.pc_brand, Build.BRAND));

            TextView tvDevice = dialogView.findViewById(R.id.tv_device);
            tvDevice.setText(activity.getString(R.string.pc_device, Build.DEVICE));

            TextView tvBoard = dialogView.findViewById(R.id.tv_board);
            tvBoard.setText(activity.getString(R.string.pc_board, Build.BOARD));

            TextView tvAndroid = dialogView.findViewById(R.id.tv_android);
            tvAndroid.setText(activity.getString(R.string.pc_android_version, Build.VERSION.RELEASE));

            TextView tvApi = dialogView.findViewById(R.id.tv_api_level);
            tvApi.setText(activity.getString(R.string.pc_api_level, Build.VERSION.SDK_INT));

            TextView tvPatch = dialogView.findViewById(R.id.tv_security_patch);
            tvPatch.setText(activity.getString(R.string.pc_security_patch, Build.VERSION.SECURITY_PATCH));

            TextView tvBuildId = dialogView.findViewById(R.id.tv_build_id);
            tvBuildId.setText(activity.getString(R.string.pc_build_id, Build.DISPLAY));

            String kernelVersion = null;
            try {
                // Only the first line of /proc/version is read and split on whitespace, and the
                // third token is taken. A line such as "Linux version 5.10.43 (...)" yields
                // "5.10.43". A line with fewer than three tokens leaves kernelVersion null.
                java.io.FileReader fileReader = new java.io.FileReader("/proc/version");
                java.io.BufferedReader bufferedReader = new java.io.BufferedReader(fileReader);
                String line = bufferedReader.readLine();
                bufferedReader.close();
                if (line != null) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 3) {
                        kernelVersion = parts[2];
                    }
                }
            } catch (java.io.IOException e) {
                // An IOException is logged and also leads to the system property fallback below.
                ErrorLog.log("ThisPCPropertiesDialog", e);
            }
            // Fall back to the system property when /proc/version gave no usable value
            if (kernelVersion == null) {
                kernelVersion = System.getProperty("os.version", "Unknown");
            }
            TextView tvKernel = dialogView.findViewById(R.id.tv_kernel);
            tvKernel.setText(activity.getString(R.string.pc_kernel_version, kernelVersion));

            TextView tvResolution = dialogView.findViewById(R.id.tv_resolution);
            tvResolution.setText(activity.getString(R.string.pc_screen_resolution,
                    LauncherUtil.getScreenDimension(activity, false),
                    LauncherUtil.getScreenDimension(activity, true)));

            double screenInches = LauncherUtil.getScreenDiagonalInches(activity);
            // A diagonal of zero or less hides the screen size row instead of showing a
            // meaningless size.
            if (screenInches > 0) {
                TextView tvScreen = dialogView.findViewById(R.id.tv_screen);
                tvScreen.setText(activity.getString(R.string.pc_screen_size,
                        dlgInfo.formatter.format(LauncherUtil.getScreenDiagonalInches(activity))));
            } else {
                dialogView.findViewById(R.id.tv_screen).setVisibility(View.GONE);
            }

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            String densityBucket;
            // Only the exact standard densities get a bucket name; any other value is shown raw,
            // so 420 is displayed as "420 dpi".
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW: densityBucket = "LDPI (~120 dpi)"; break;
                case DisplayMetrics.DENSITY_MEDIUM: densityBucket = "MDPI (~160 dpi)"; break;
                case DisplayMetrics.DENSITY_HIGH: densityBucket = "HDPI (~240 dpi)"; break;
                case DisplayMetrics.DENSITY_XHIGH: densityBucket = "XHDPI (~320 dpi)"; break;
                case DisplayMetrics.DENSITY_XXHIGH: densityBucket = "XXHDPI (~480 dpi)"; break;
                case DisplayMetrics.DENSITY_XXXHIGH: densityBucket = "XXXHDPI (~640 dpi)"; break;
                default: densityBucket = metrics.densityDpi + " dpi";
            }
            TextView tvDpi = dialogView.findViewById(R.id.tv_dpi);
            tvDpi.setText(activity.getString(R.string.pc_screen_density, densityBucket));

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                float refreshRate = wm.getDefaultDisplay().getRefreshRate();
                TextView tvRefreshRate = dialogView.findViewById(R.id.tv_refresh_rate);
                // The refresh rate is truncated, not rounded, so 59.94 Hz is shown as 59.
                tvRefreshRate.setText(activity.getString(R.string.pc_refresh_rate, (int) refreshRate));
            }

            TextView tvBatteryCapacity = dialogView.findViewById(R.id.tv_battery);
            // Stays at -1 when the reflective lookup fails, and the battery row then shows -1.
            float batteryCapacity = -1;
            Object mPowerProfile_ = null;
            // PowerProfile is a hidden platform class reached through reflection with the activity
            // as its Context argument. Any exception in either step is caught and logged, so the
            // dialog is still built.
            try {
                Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
                Object mPowerProfile = powerProfileClass.getConstructor(Context.class).newInstance(activity);
                mPowerProfile_ = mPowerProfile;
            } catch (Exception ex) {
                ErrorLog.log("Util", ex);
            }
            try {
                Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
                final Method getAveragePower = powerProfileClass.getMethod("getAveragePower", String.class);
                // The reflective result is unboxed as a Double and narrowed to float here, then to
                // int when shown, so 4000.0 is displayed as 4000.
                batteryCapacity = (float) ((Double) getAveragePower.invoke(mPowerProfile_, "battery.capacity")).doubleValue();
            } catch (Exception ex) {
                ErrorLog.log("Util", ex);
            }
            tvBatteryCapacity.setText(activity.getString(R.string.pc_battery_capacity, (int) batteryCapacity));

            android.os.BatteryManager bm = (android.os.BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                bm.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, and that is
                // what fills the tv_battery_health row.
                int level = bm.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY);
                TextView tvBatteryHealth = dialogView.findViewById(R.id.tv_battery_health);
                tvBatteryHealth.setText(activity.getString(R.string.pc_battery_level, level));
            } else {
                TextView tvBatteryHealth = dialogView.findViewById(R.id.tv_battery_health);
                tvBatteryHealth.setText(activity.getString(R.string.pc_battery_health_na));
            }

            SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
                String sensorText;
                // The header counts every sensor in the TYPE_ALL list, and bullets follow for four
                // specific sensor types plus the fingerprint feature. With only an accelerometer
                // and a light sensor, the text is the count line, a newline, then "•
                // <accelerometer> • <light> ".
                sensorText = activity.getString(R.string.pc_sensors_detected, sensors.size()) + "\n";
                StringBuilder sensorsBuilder = new StringBuilder(sensorText);

                boolean hasAccel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
                boolean hasGyro = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
                boolean hasProx = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
                boolean hasLight = sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
                boolean hasFingerprint = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);

                if (hasAccel) sensorsBuilder.append("• ").append(activity.getString(R.string.sensor_accelerometer)).append(" ");
                if (hasGyro) sensorsBuilder.append("• ").append(activity.getString(R.string.sensor_gyroscope)).append(" ");
                if (hasProx) sensorsBuilder.append("• ").append(activity.getString(R.string.sensor_proximity)).append(" ");
                if (hasLight) sensorsBuilder.append("• ").append(activity.getString(R.string.sensor_light)).append(" ");
                if (hasFingerprint) sensorsBuilder.append("• ").append(activity.getString(R.string.sensor_fingerprint));

                TextView tvSensors = dialogView.findViewById(R.id.tv_sensors);
                tvSensors.setText(sensorsBuilder.toString());
            }

            activity.getPackageManager();
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth has three states: no adapter gives not_available, an adapter that is
            // switched off gives available, and a switched-on adapter gives enabled.
            String bluetoothState = btAdapter != null ? activity.getString(R.string.available) : activity.getString(R.string.not_available);
            if (btAdapter != null && btAdapter.isEnabled()) {
                bluetoothState = activity.getString(R.string.enabled);
            }
            TextView tvBluetooth = dialogView.findViewById(R.id.tv_bluetooth);
            tvBluetooth.setText(activity.getString(R.string.pc_bluetooth, bluetoothState));

            // The WifiManager is taken from the application context rather than from the activity.
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String wifiState = wifiManager != null && wifiManager.isWifiEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            TextView tvWifi = dialogView.findViewById(R.id.tv_wifi);
            tvWifi.setText(activity.getString(R.string.pc_wifi, wifiState));

            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gps;
            // GPS is reported as disabled both when the provider is off and when there is no
            // LocationManager.
            gps = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            String gpsState = gps ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            TextView tvGps = dialogView.findViewById(R.id.tv_gps);
            tvGps.setText(activity.getString(R.string.pc_gps, gpsState));

            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
            String nfcState;
            // NFC has three states, with not_available used when the device has no adapter.
            if (nfc != null) {
                nfcState = nfc.isEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            } else {
                nfcState = activity.getString(R.string.not_available);
            }
            TextView tvNfc = dialogView.findViewById(R.id.tv_nfc);
            tvNfc.setText(activity.getString(R.string.pc_nfc, nfcState));

            params.view = dialogView;
            // The dialog cannot be cancelled by back or an outside tap, so the OK button is the
            // way to close it.
            params.cancelable = false;
            params.iconRes = R.drawable.this_pc;
            builder.setPositiveButton(android.R.string.ok, new SettingsDialogClickListener(activity, (byte) 1));
            Dialog dialog = builder.create();
            dialog.show();
            // The dismiss listener is attached after show() and receives the same dlgInfo whose
            // formatter filled the rows.
            dialog.setOnDismissListener(new DismissListener(dlgInfo, (byte) 18));
        } else if (matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
            // Recycle bin properties are gathered on a separate thread named
            // recycle_bin_properties, keeping that directory work off the caller's thread.
            LaunchTask task = new LaunchTask(new IconLoadCallback(activity), LauncherUtil.getRecycleBinDirectory(), (byte) 2);
            Thread thread = new Thread(task, "recycle_bin_properties");
            thread.start();
        }
    }

    @Override
    public final void onClick(View view) {
        // The mode fixed at construction picks the branch: 0 is the app menu, 1 is the desktop
        // item menu, and anything else is the notification toggle.
        byte b = mode;
        switch (b) {
            case 0:

                Object value = this.homeScreen;
                View view2 = this.menuView;
                LinearLayout linearLayout = this.menuContainer;
                Object value2 = this.context;
                // Tag -1, the menu background, skips every action, but the menu is still closed
                // below.
                if (((Integer) view.getTag()).intValue() != -1) {
                    int intValue = ((Integer) view.getTag()).intValue();
                    // Tag 0 opens the advertised app, tag 1 removes it on a new thread, and any
                    // other tag does nothing.
                    if (intValue != 0) {
                        if (intValue == 1) {
                            Thread thread = new Thread(new DispatchTask2(this, (byte) 2));
                            thread.start();
                        }
                    } else {
                        ((MainActivity) value2).openApp(new Attributes(((ViewItem) this.viewItem).userId, ((ViewItem) this.viewItem).label, "AppAdIcon", ((ViewItem) this.viewItem).pkg, ((ViewItem) this.viewItem).url, ((ViewItem) this.viewItem).time, ((ViewItem) this.viewItem).isCurrentUser), ((ViewItem) this.viewItem).time);
                    }
                }
                // Whatever was tapped, the app menu is emptied, dismissed through the home screen
                // and its view hidden, so stale entries never remain for the next item.
                linearLayout.removeAllViews();
                ((HomeScreenView) value).dismissMenu();
                view2.setVisibility(View.GONE);
                break;
            case 1:
                Object obj = this.homeScreen;
                LinearLayout linearLayout2 = this.menuContainer;
                Object obj2 = this.context;
                // As in mode 0, a tag of -1 skips straight to closing the menu.
                if (((Integer) view.getTag()).intValue() != -1) {
                    int intValue2 = ((Integer) view.getTag()).intValue();
                    // Tag 0 opens the item (locked apps as their group, behind the PIN as a tap
                    // does), tag 1 removes the item, tag 2 shows properties, and tag 3 goes
                    // straight to the This PC dialog. On removal
                    // the item is taken off the screen and out of storage by pkg before its type,
                    // label and icon are cleared to mark the slot empty.
                    if (intValue2 != 0) {
                        if (intValue2 != 1) {
                            if (intValue2 != 2) {
                                if (intValue2 == 3) {
                                    showThisPcProperties();
                                }
                            } else if (matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
                                File[] listFiles = LauncherUtil.getRecycleBinDirectory().listFiles();
                                if (listFiles != null && listFiles.length > 0) {
                                    // Above API 29, the bin is loaded only if it lies under a
                                    // persisted document-tree grant. Otherwise the document picker
                                    // is opened so the user can grant access first.
                                    if (Build.VERSION.SDK_INT > 29) {
                                        File recycleBin = LauncherUtil.getRecycleBinDirectory();
                                        if (LauncherUtil.isUnderPersistedUri((MainActivity) obj2, recycleBin)) {
                                            IconRepository iconRepository = new IconRepository((MainActivity) this.context, (HomeScreenView) this.homeScreen, (byte) 4);
                                            iconRepository.load();
                                        } else {
                                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((MainActivity) obj2);
                                            // The picker starts at the saved homeDir preference,
                                            // defaulting to "/sdcard". If that path is not an
                                            // existing directory, it starts at "/".
                                            String homeDirectoryPath = prefs.getString("homeDir", "/sdcard");
                                            File homeDir = new File(homeDirectoryPath);
                                            File initialDir = homeDir.exists() && homeDir.isDirectory() ? homeDir : new File("/");
                                            LauncherUtil.openSafPicker((MainActivity) obj2, initialDir, recycleBin.getAbsolutePath(), 59);
                                        }
                                    } else {
                                        IconRepository iconRepository2 = new IconRepository((MainActivity) this.context, (HomeScreenView) this.homeScreen, (byte) 4);
                                        iconRepository2.load();
                                    }
                                } else {
                                    ToastUtils.makeText((MainActivity) obj2, R.string.recycle_bin_already_empty, 0).show();
                                }
                            } else if (matchesItem(R.string.this_pc, "computer.this.pc")) {
                                showThisPcProperties();
                            } else if (matchesItem(R.string.locked_apps, "launcher_app_locked")) {
                                // For the locked apps item, properties submit a task tied to the
                                // current ViewPager page index rather than opening anything
                                // directly.
                                LauncherUtils2.submitTask(((MainActivity) obj2).viewPager.getCurrentItem(), new ItemCallback(this, (byte) 21), (MainActivity) obj2, "Locked Apps");
                            }
                        } else {
                            ((HomeScreenView) obj).removeItemAnimated((ViewItem) this.viewItem);
                            ((MainActivity) obj2).removeDesktopItem(((ViewItem) this.viewItem).pkg);
                            ((ViewItem) this.viewItem).type = "AppEmpty";
                            ((ViewItem) this.viewItem).label = "";
                            ((ViewItem) this.viewItem).icon = null;
                        }
                    } else if (matchesItem(R.string.locked_apps, "launcher_app_locked")) {
                        ((MainActivity) obj2).folderManager.showFolderBehindPin("Locked Apps");
                    } else {
                        ((MainActivity) obj2).openApp(new Attributes(((ViewItem) this.viewItem).label, "SystemIcon", R.drawable.transparent, ((ViewItem) this.viewItem).pkg), "");
                    }
                }
                // Mode 1 empties and dismisses the menu after any tag, but unlike mode 0 it does
                // not hide menuView here.
                linearLayout2.removeAllViews();
                ((HomeScreenView) obj).dismissMenu();
                break;
            // Notification toggle: the container's current visibility decides whether this click
            // collapses or expands the card.
            default:
                ImageView img = (ImageView) this.arrowView;
                String key = (String) this.viewItem;
                Notification notification = (Notification) this.context;
                // A value of 0 equals View.VISIBLE, so a visible container means the click
                // collapses the card: arrow down, container and card view hidden, and the label
                // set to the short tv_text.
                int visibility = this.menuContainer.getVisibility();
                TextView earlierView = labelView;
                if (visibility == 0) {
                    img.setImageResource(R.drawable.down_arrow);
                    this.menuContainer.setVisibility(View.GONE);
                    this.menuView.setVisibility(View.GONE);
                    // The notification is looked up again by key on each access. requireNonNull
                    // throws at once if the key has left keyMap, rather than failing later inside
                    // the helper.
                    Notification notification2 = notification.keyMap.get(key);
                    Objects.requireNonNull(notification2);
                    NotificationViewHelper.setTextOrHide(earlierView, notification2.tv_text);
                } else {
                    Notification notification3 = notification.keyMap.get(key);
                    Objects.requireNonNull(notification3);
                    // On expansion the label switches to bigText only when hasText accepts it;
                    // otherwise the label keeps its current text.
                    if (NotificationViewHelper.hasText(notification3.bigText)) {
                        Notification notification4 = notification.keyMap.get(key);
                        Objects.requireNonNull(notification4);
                        NotificationViewHelper.setTextOrHide(earlierView, notification4.bigText);
                    }
                    img.setImageResource(R.drawable.up_arrow_action_center);
                    this.menuContainer.setVisibility(View.VISIBLE);
                    // The container is cleared on every expansion, so earlier contents are not
                    // kept across repeated toggles.
                    this.menuContainer.removeAllViews();
                    Notification notification5 = notification.keyMap.get(key);
                    Objects.requireNonNull(notification5);
                    if (notification5.actions != null) {
                        // With actions present, a DispatchTask2 is posted to the main looper, so
                        // it runs after this click handler returns. Without actions, the
                        // container's padding is set to zero instead.
                        new Handler(Looper.getMainLooper()).post(new DispatchTask2(this, (byte) 17));
                    } else {
                        this.menuContainer.setPadding(0, 0, 0, 0);
                    }
                }
                break;
        }
    }
}
