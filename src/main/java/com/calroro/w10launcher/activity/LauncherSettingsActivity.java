/*
 * Settings screen for the launcher. It opens with a reveal animation from a point passed in the
 * launching intent and shows a collapsible sidebar of section entries next to a frame that holds
 * the section layouts. Each section binds its controls to stored preferences before attaching
 * listeners, and sends taps on its entries to onClick, which opens dialogs or other activities or
 * requests permissions. Changes are recorded in public boolean flag fields, and
 * sendResultAndFinish turns them into result extras for the caller before the closing reveal.
 * Backup and restore use either a storage permission request or a persisted folder grant,
 * depending on the platform version, so they continue in onActivityResult or in the permission
 * callbacks.
 */
package com.calroro.w10launcher.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.model.QuickAccess;
import com.calroro.w10launcher.model.SettingsSearchObj;
import com.google.android.material.textfield.TextInputLayout;
import com.protheme.launcher.winx2.launcher.R;

import pub.devrel.easypermissions.AppSettingsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityThemer;
import unnamed.DialogBuilder;
import unnamed.AlertParams;
import unnamed.AppAlertDialog;
import unnamed.ActionRunner;
import unnamed.ActionClickListener;
import unnamed.ClickActionHandler;
import unnamed.BackupRestoreDialog;
import unnamed.BaseActivity;
import unnamed.ChoiceClickListener;
import unnamed.CheckedChangeHandler;
import unnamed.ComponentLocator;
import unnamed.ConsentFormDismissListener;
import unnamed.ConsentFormErrorListener;
import unnamed.ConsentFormLoadedListener;
import unnamed.DispatchAdapter;
import unnamed.ConsentProvider;
import unnamed.AdLoadErrorTask;
import unnamed.ConsentRequestParams;
import unnamed.ConsentStatusManager;
import unnamed.CustomizeCallback;
import unnamed.CustomizeDialog;
import unnamed.DateFormatClickListener;
import unnamed.DateFormatListener;
import unnamed.DefaultLauncherDialog;
import unnamed.DialogUtils;
import unnamed.DismissClickListener;
import unnamed.DoneClickListener;
import unnamed.ErrorLog;
import unnamed.FontContextWrapper;
import unnamed.FormErrorListener;
import unnamed.GridColumnsListener;
import unnamed.GridUtils;
import unnamed.HeaderButtonClickListener;
import unnamed.JsonParser2;
import unnamed.TypeToken;
import unnamed.MotionEffectChangeListener;
import unnamed.MultiTaskRunnable;
import unnamed.NavKeysOptionListener;
import unnamed.ParticleEffectOkListener;
import unnamed.PermissionResultCallbacks;
import unnamed.PermissionResultForwarder;
import unnamed.PermissionUtils;
import unnamed.PinCancelListener;
import unnamed.PinCreatedCallback;
import unnamed.PinOkClickListener;
import unnamed.PinSetListener;
import unnamed.PinValidator;
import unnamed.Preconditions;
import unnamed.LauncherUtil;
import unnamed.LauncherUtils;
import unnamed.PremiumFeaturesDialog;
import unnamed.PrivacyOptionsForm;
import unnamed.ProgressDialogHelper;
import unnamed.QuickAccessAdapter;
import unnamed.QuickAccessItemClickListener;
import unnamed.RateDialog;
import unnamed.RestoreRunnable;
import unnamed.SearchItemClickListener;
import unnamed.SecurityDialog;
import unnamed.SettingsBinding;
import unnamed.SettingsSearchWatcher;
import unnamed.SettingsToggleListener;
import unnamed.SidebarAnimatorListener;
import unnamed.SingleChoiceListener;
import unnamed.StorageAccessHelper;
import unnamed.ThemedContext;
import unnamed.ToastUtils;
import unnamed.WindowInsetsHelper;

/**
 * Acts as the shared click listener for the header buttons and every section entry, and receives
 * permission outcomes through PermissionResultCallbacks. Request codes tie the outgoing calls to
 * their handlers: 19, 20, 56, 57 and 300 in onActivityResult; 40, 41, 42 and 43 in the permission
 * callbacks.
 */
public class LauncherSettingsActivity extends BaseActivity implements View.OnClickListener, PermissionResultCallbacks {
    public static final int NO_FLAGS = 0;
    /**
     * Self-reference that onCreate sets only after the layout inflates, so it is null if inflation
     * failed. Methods use it as their Context throughout.
     */
    public LauncherSettingsActivity activity;
    /**
     * Set near the end of onCreate, after the first section is already bound, so the code before
     * it reads settings through Preconditions.getPrefs instead. onPermissionsGranted reads the
     * start menu colour from this field.
     */
    public SharedPreferences prefs;
    /**
     * Each true flag makes sendResultAndFinish add one extra and set RESULT_OK, so the caller
     * learns which settings need reapplying.
     */
    public boolean hideTaskBarChanged, recentAppsChanged, cortanaChanged, contactsChanged,taskbarTimeChanged;
    /**
     * Of these, only updateRequested is assigned in this class's own methods. removeAdsRequested
     * also sends selectedSku to the caller.
     */
    public boolean blurChanged, transparentTaskbarChanged, tintChanged, timeColorChanged, desktopTextColorChanged, dateFormatChanged, removeAdsRequested, updateRequested, pageAnimationChanged, motionEffectChanged;

    public LayoutInflater layoutInflater;
    /**
     * Null until the security section (section 1) is loaded. The grant path for request 41 loads
     * that section when the switch is still missing, and the denial path checks for null before
     * unchecking it.
     */
    public SwitchCompat lockLauncherSwitch;

    /**
     * Sent as the skuToUse extra, but only when removeAdsRequested is true.
     */
    public String selectedSku;
    /**
     * When consentInfo is null, a tap on the consent entry shows the progress dialog and calls
     * requestUpdate on this manager with consentRequest. When consentInfo is set, it is shown
     * directly.
     */
    public ConsentStatusManager consentForm;
    public ConsentRequestParams consentRequest;
    public PrivacyOptionsForm consentInfo;
    /**
     * Created once in onCreate and shared by consent form loading and restore. Each use sets its
     * own message before showing it.
     */
    public ProgressDialogHelper progressDialog;
    public SwitchCompat hideAppsSwitch;
    /**
     * Bound in the personalisation section. It shares one change listener with liveBlurToggle, and
     * a denied request 40 unchecks it.
     */
    public ToggleButton staticBlurToggle;
    public ToggleButton liveBlurToggle;
    /**
     * Reveal anchor, read from the intent extras "x" and "y". It is used for both the opening
     * animation and the closing one in sendResultAndFinish.
     */
    public int anchorX;
    public int anchorY;
    public TextView pinHideAppText;
    /**
     * Frame that holds the section layouts. loadSection only adds views to it, so a caller that
     * wants a single section showing clears it first.
     */
    public FrameLayout subsectionContainer;
    public SettingsBinding binding;
    /**
     * Registered with the back dispatcher in onCreate and bound to this activity's lifecycle.
     */
    public final ActionRunner backPressedCallback = new ActionRunner((byte) 8, this, false);

    public CustomizeDialog profileDialog;
    public SwitchCompat lockFileManagerSwitch;
    /**
     * Starts false, which matches the collapsed adapter state set in onCreate. toggleSidebar flips
     * it before computing the target width.
     */
    public boolean sidebarExpanded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before inflation so the inflated views pick it up.
        super.onCreate(savedInstanceState);
        ActivityThemer.apply(this);
        // If inflation fails, the activity shows a toast, finishes and returns. Everything after
        // this point dereferences binding.root or views from the layout.
        try {
            binding = SettingsBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
        } catch (Exception e) {
            ToastUtils.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Assigned only after setContentView succeeds. The failure path above returns while it is
        // still null.
        activity = this;
        Window window = getWindow();
        View rootView = findViewById(android.R.id.content);
        // The settings background colour is resolved here and passed to the insets helper with the
        // root content view.
        int backgroundHexColor = activity.getColor(R.color.setting_screen_bg);
        WindowInsetsHelper.applyInsets(rootView, backgroundHexColor, true, true);
        // The light status bar flag makes the system draw dark status bar icons.
        // setSystemUiVisibility replaces the whole flag set, so any other visibility flags set
        // before this are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Defaults of 50 and 1400 are used when the caller sends no coordinates. The same pair is
        // used again for the closing animation.
        anchorX = getIntent().getIntExtra("x", 50);
        anchorY = getIntent().getIntExtra("y", 1400);

        // The reveal starts at the anchor point, so the screen grows out of the spot the caller
        // passed.
        WindowInsetsHelper.animateReveal(binding.root, anchorX, anchorY);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The title is set before create() and the message after. The consent and restore paths
        // replace the message before each show.
        progressDialog = new ProgressDialogHelper(activity);
        progressDialog.setTitle(activity.getString(R.string.please_wait));
        progressDialog.create();
        progressDialog.setMessage(activity.getString(R.string.loading_form));
        // This one list instance goes to the quick-access item listener, the search item listener
        // and the search text watcher, so all three work on the same entries.
        ArrayList searchItems = new ArrayList<>();
        // Search index as JSON. Each setting name has a pos string from "0" to "6", the same range
        // of section numbers that loadSection handles. For example, "Set Pin" has pos "1", and
        // section 1 is the security layout that holds the PIN entry.
        String json = "{\"settings_search\":[{\"name\":\"Remove Ads\",\"pos\":\"0\"},{\"name\":\"Background\",\"pos\":\"0\"},{\"name\":\"Theme and Icon Pack\",\"pos\":\"0\"},{\"name\":\"Taskbar Color\",\"pos\":\"0\"},{\"name\":\"Desktop Grid Size\",\"pos\":\"0\"},{\"name\":\"Hide Taskbar Icons\",\"pos\":\"0\"},{\"name\":\"Set Pin\",\"pos\":\"1\"},{\"name\":\"Lock Screen\",\"pos\":\"1\"},{\"name\":\"Show Hidden Apps\",\"pos\":\"1\"},{\"name\":\"Lock File Manager\",\"pos\":\"1\"},{\"name\":\"Enable Launcher Lock\",\"pos\":\"1\"},{\"name\":\"Set Default Launcher\",\"pos\":\"2\"},{\"name\":\"System Settings\",\"pos\":\"2\"},{\"name\":\"Notification Settings\",\"pos\":\"2\"},{\"name\":\"Show Status Bar & Nav Keys\",\"pos\":\"2\"},{\"name\":\"Notification Alerts\",\"pos\":\"2\"},{\"name\":\"Launch at Phone Start\",\"pos\":\"2\"},{\"name\":\"Computer Launcher Apps\",\"pos\":\"3\"},{\"name\":\"Show Recent Apps\",\"pos\":\"3\"},{\"name\":\"Enable Gesture\",\"pos\":\"4\"},{\"name\":\"Apply Icon Tint\",\"pos\":\"4\"},{\"name\":\"Enable Start Menu Blur\",\"pos\":\"4\"},{\"name\":\"Enable Cortana\",\"pos\":\"4\"},{\"name\":\"Transparent Taskbar\",\"pos\":\"4\"},{\"name\":\"Show Contacts Icon\",\"pos\":\"4\"},{\"name\":\"Enable Double Tap Lock Screen\",\"pos\":\"4\"},{\"name\":\"Show Taskbar Time\",\"pos\":\"4\"},{\"name\":\"Desktop Item Text Color\",\"pos\":\"5\"},{\"name\":\"Date Format\",\"pos\":\"5\"},{\"name\":\"Temperature Unit\",\"pos\":\"5\"},{\"name\":\"Backup Data\",\"pos\":\"6\"},{\"name\":\"Restore Data\",\"pos\":\"6\"}]}";

        // The JSON is parsed into a SettingsSearchObj, with the type token naming the target
        // class. The result goes to the search watcher below.
        SettingsSearchObj settingsSearchObj = new JsonParser2((byte) 2)
                .fromJson(json, new TypeToken<>(SettingsSearchObj.class));

        // Must be set before setupPersonalisationSection runs a few lines below, because that
        // method inflates with this field.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView quickAccessListView = findViewById(R.id.lv_quick_access);
        // The drawable array and the name array are paired by index. The loop runs over
        // names.length, so the drawable array needs at least that many entries.
        TypedArray imgs = getResources().obtainTypedArray(R.array.settings_main_options_normal_imgs);
        String[] names = getResources().getStringArray(R.array.settings_main_options);
        ArrayList<QuickAccess> quickAccesses = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            quickAccesses.add(new QuickAccess(names[i], imgs.getDrawable(i)));
        }
        // The TypedArray is recycled once every drawable has been read. It must not be used after
        // this call.
        imgs.recycle();
        QuickAccessAdapter adapter = new QuickAccessAdapter(this, quickAccesses);
        quickAccessListView.setAdapter(adapter);
        // Position 0 is selected and checked, which matches the personalisation section (section
        // 0) loaded next.
        adapter.selectedPosition = 0;
        quickAccessListView.setItemChecked(0, true);

        // Section 0 is loaded on creation, so the screen never opens with an empty frame.
        subsectionContainer = findViewById(R.id.fl_subsection);
        setupPersonalisationSection(subsectionContainer);
        AutoCompleteTextView etSearch = findViewById(R.id.ac_tv_search_settings);
        ImageView ivSearchCollapsed = findViewById(R.id.iv_search_collapsed);
        LinearLayout llSidebarContainer = findViewById(R.id.ll_sidebar_container);
        TextView tvRemoveAdsSidebar = findViewById(R.id.tv_remove_ads_sidebar);
        LinearLayout adContainer = findViewById(R.id.adContainer);
        LinearLayout llRemoveAds = findViewById(R.id.ll_remove_ads);

        // These calls set the collapsed sidebar look: search field hidden, search icon shown, and
        // the remove-ads label present but fully transparent, so it keeps its space in the layout
        // without being seen.
        etSearch.setVisibility(View.GONE);
        ivSearchCollapsed.setVisibility(View.VISIBLE);
        tvRemoveAdsSidebar.setVisibility(View.VISIBLE);
        tvRemoveAdsSidebar.setAlpha(0.0f);


        // Initialize adapter in collapsed state
        adapter.collapsed = true; // Sidebar starts collapsed
        adapter.notifyDataSetChanged();

        // Initial layout after sidebar is measured
        llSidebarContainer.post(new MultiTaskRunnable((byte) 12, this, llSidebarContainer, false));
        // The collapsed search icon gets a listener that holds a reference to the search field.
        ivSearchCollapsed.setOnClickListener(new ActionClickListener(this, etSearch, (byte) 7));
        // Item taps receive the search field, the adapter, the shared search list and the list
        // view itself.
        quickAccessListView.setOnItemClickListener(new QuickAccessItemClickListener(
                this, etSearch, adapter, searchItems, quickAccessListView
        ));
        SearchItemClickListener clickListener = new SearchItemClickListener(this, searchItems, (byte) 1);
        // The watcher gets the parsed search index, the list view, the search item listener and
        // the adapter, so typing can drive the same list the sidebar uses.
        etSearch.addTextChangedListener(new SettingsSearchWatcher(searchItems, settingsSearchObj, quickAccessListView, clickListener, adapter));

        prefs = LauncherUtils.getPrefs(getApplicationContext());

        boolean withoutAds = MainActivity.isProVersion;
        boolean isPurchased = Preconditions.isAdsRemoved(activity);

        // Ads show only when neither the pro build flag nor a purchase removed them. For example,
        // a pro build gives showAds false whatever the purchase check returns.
        boolean showAds = !(withoutAds || isPurchased);

        if (showAds && Preconditions.isBannerAdEnabled(activity)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // The remove-ads entry needs both showAds and the remote remove-ads switch to be true.
        // Otherwise it is removed from the layout.
        llRemoveAds.setVisibility(showAds && Preconditions.isRemoveAdsEnabled(activity) ? View.VISIBLE : View.GONE);



        // listeners
        findViewById(R.id.iv_menu).setOnClickListener(new HeaderButtonClickListener(this, (byte) 0));
        // The remove-ads entry and the share, rate, guide and update header buttons all go through
        // onClick, which tells them apart by view id.
        llRemoveAds.setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate_us).setOnClickListener(this);
        findViewById(R.id.iv_guide).setOnClickListener(this);
        findViewById(R.id.iv_update).setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new HeaderButtonClickListener(this, (byte) 1));
    }

    /**
     * Back (the back callback and the header's back button): the changed flags go back to the
     * caller and the screen closes with its exit animation.
     */
    public final void handleBackPressed() {
        sendResultAndFinish();
    }

    /**
     * Expands or collapses the sidebar. The expanded flag is flipped first, and the new target
     * width, search widgets and adapter mode are all derived from its new value.
     */
    public final void toggleSidebar() {
        sidebarExpanded = !sidebarExpanded;

        LinearLayout llSidebarContainer = findViewById(R.id.ll_sidebar_container);
        View ivSearchCollapsed = findViewById(R.id.iv_search_collapsed);
        View etSearch = findViewById(R.id.ac_tv_search_settings);
        ListView quickAccessListView = findViewById(R.id.lv_quick_access);
        View tvRemoveAdsSidebar = findViewById(R.id.tv_remove_ads_sidebar);

        // Animate sidebar width
        int collapsedWidth = (int) (70 * getResources().getDisplayMetrics().density);
        int expandedWidth = (int) (200 * getResources().getDisplayMetrics().density);
        // The animation starts from the container's current measured width, not from a fixed size.
        ValueAnimator animator = ValueAnimator.ofInt(
                llSidebarContainer.getWidth(),
                sidebarExpanded ? expandedWidth : collapsedWidth
        );
        // The update listener receives the sidebar container, the remove-ads label and the list,
        // so each animation frame can resize and restyle them.
        animator.addUpdateListener(new SidebarAnimatorListener(this, llSidebarContainer, tvRemoveAdsSidebar, quickAccessListView));
        animator.setDuration(300);
        animator.start();

        // Toggle visibility of iv_search_collapsed and sidebar search
        etSearch.setVisibility(sidebarExpanded ? View.VISIBLE : View.GONE);

        ivSearchCollapsed.setVisibility(sidebarExpanded ? View.GONE : View.VISIBLE);

        // Update quick access adapter
        if (quickAccessListView.getAdapter() instanceof QuickAccessAdapter) {
            QuickAccessAdapter quickAccessAdapter = (QuickAccessAdapter) quickAccessListView.getAdapter();
            quickAccessAdapter.collapsed = !sidebarExpanded;
            quickAccessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs before onCreate, so the font wrapper covers every view this activity inflates.
     */
    @Override
    public final void attachBaseContext(Context base) {
        // The font path is read from the private "theme_prefs" store of the base context, because
        // the activity's own context does not exist yet.
        SharedPreferences themePrefs = base.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        String fontPath = themePrefs.getString("applied_font_path", null);

        // A stored path wraps the base context in FontContextWrapper. A missing path (null)
        // attaches the base context unchanged.
        if (fontPath != null) {
            Context wrappedContext = new FontContextWrapper(base, fontPath);
            super.attachBaseContext(wrappedContext);
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * Inflates the personalisation layout (section 0) into the given frame and binds its entries.
     * The view is inflated without a parent and added explicitly.
     */
    public final void setupPersonalisationSection(FrameLayout frameLayout) {
        try {
            View view = layoutInflater.inflate(R.layout.personalisation_layout, null, false);
            frameLayout.addView(view);
        } catch (Exception e) {
            // On inflation failure the method returns before any lookups, because the ids below
            // would not be found.
            ToastUtils.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        // findViewById searches the whole activity, so these ids have to be unique across the
        // sidebar, the header and the section currently in the frame.
        findViewById(R.id.tv_background).setOnClickListener(this);
        findViewById(R.id.tv_select_theme).setOnClickListener(this);
        findViewById(R.id.tv_select_color).setOnClickListener(this);
        findViewById(R.id.tv_grid_view).setOnClickListener(this);

        final ToggleButton hideTaskbarIcons = findViewById(R.id.cb_hide_taskbar_icons);

        // Saved state is applied before the listener is attached, so restoring the checkbox does
        // not fire a change. The stored value defaults to false.
        if (Preconditions.getPrefs(this)
                .getBoolean("isTaskbarIconsHidden", false))
            hideTaskbarIcons.setChecked(true);

        hideTaskbarIcons.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 13));

        final ToggleButton motionEffectCb = findViewById(R.id.cb_motion_effect);
        // This follows the same order: state first, listener second. The listener also receives
        // the checkbox it belongs to.
        if (Preconditions.isMotionEffectEnabled(activity)) {
            motionEffectCb.setChecked(true);
        }
        motionEffectCb.setOnCheckedChangeListener(new MotionEffectChangeListener(this, motionEffectCb, (byte)0));

        liveBlurToggle = findViewById(R.id.cb_live_blur);
        staticBlurToggle = findViewById(R.id.cb_static_blur);

        // Both blur toggles take their state from stored preferences before their shared listener
        // is attached.
        liveBlurToggle.setChecked(Preconditions.isLiveBlurEnabled(this));
        staticBlurToggle.setChecked(Preconditions.isStaticBlurEnabled(this));

        // Below Android 12 (S) the live blur toggle is disabled and its row dimmed to 40% opacity.
        // Its stored state is still shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            liveBlurToggle.setEnabled(false);
            findViewById(R.id.ll_live_blur).setAlpha(0.4f);
        }

        // One listener instance serves both blur toggles, so it has to tell them apart from the
        // button it receives.
        CheckedChangeHandler listener = new CheckedChangeHandler(this, (byte) 0);
        liveBlurToggle.setOnCheckedChangeListener(listener);
        staticBlurToggle.setOnCheckedChangeListener(listener);
    }

    /**
     * Dispatches on the view id for the header buttons and for any loaded section. Pro-only
     * entries show PremiumFeaturesDialog and return when the pro flag is off.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.ll_remove_ads) {
            new PremiumFeaturesDialog(activity).showDialog();

        } else if (id == R.id.tv_lock_screen) {
            // Tab index 1 of the themes activity is used for the lock screen entry. Index 2 is
            // used for launcher apps and index 0 for themes.
            Intent themesActivity = new Intent(LauncherSettingsActivity.this, ThemesNewActivity.class);
            themesActivity.putExtra("tab_pos", 1);
            startActivity(themesActivity);

        } else if (id == R.id.tv_consent) {
            // A loaded privacy options form is shown immediately. Otherwise the loading dialog
            // appears, when the activity is still alive, while the consent update runs with its
            // loaded and error listeners.
            if (consentInfo != null) {
                consentInfo.show(activity, new ConsentFormDismissListener(this, (byte) 0));
            } else {
                if (progressDialog != null && !isFinishing()) {
                    progressDialog.setMessage(activity.getString(R.string.loading_form));
                    progressDialog.show();
                }
                consentForm.requestUpdate(this, consentRequest, new ConsentFormLoadedListener(this, (byte) 14),
                        new ConsentFormErrorListener(this, (byte) 11));
            }

        } else if (id == R.id.tv_computer_launcher_apps) {
            intent = new Intent(LauncherSettingsActivity.this, ThemesNewActivity.class);
            intent.putExtra("tab_pos", 2);
            startActivity(intent);

        } else if (id == R.id.tv_select_theme) {
            intent = new Intent(LauncherSettingsActivity.this, ThemesNewActivity.class);
            intent.putExtra("tab_pos", 0);
            // This entry alone uses startActivityForResult, with code 20, so an applied theme can
            // be forwarded to the caller in onActivityResult.
            startActivityForResult(intent, 20);

        } else if (id == R.id.ll_backup) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            // Storage permission is only requested below Android 13
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                String[] perms = MainActivity.storagePermissions;
                if (PermissionUtils.hasPermissions(this, perms)) {
                    // With the permissions already held, backup goes straight to backupData.
                    // Otherwise request 42 is made, and a grant for it calls backupData from
                    // onPermissionsGranted.
                    backupData();
                } else {
                    // Request permission
                    String prompt = getString(R.string.rationale_storage_backup);
                    int requestCode = 42;
                    // Missing permissions, request them now
                    PermissionUtils.requestPermissions(this, prompt, requestCode, perms);
                }
            }
            else {
                backupData();
            }
        } else if (id == R.id.ll_restore) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            // Above Android 10 (Q), restore needs a persisted folder grant. Without one, the
            // folder picker opens with code 57, and onActivityResult shows the restore
            // confirmation once a matching folder is chosen.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if((StorageAccessHelper.getPersistedTreeUri(this)) == null) {
                    LauncherUtil.openBackupFolderPicker(this, 57);
                } else {
                    restoreData();
                }
            }
            else {
                // On Android 10 and lower, restore needs the storage permissions. A grant for
                // request 43 later calls restoreData.
                String[] perms = MainActivity.storagePermissions;
                if (PermissionUtils.hasPermissions(activity, perms)) {
                    restoreData();
                } else {
                    // Request permission
                    String prompt = getString(R.string.rationale_storage_restore);
                    int requestCode = 43;
                    // Missing permissions, request them now
                    PermissionUtils.requestPermissions(activity, prompt, requestCode, perms);
                }


            }
        } else if (id == R.id.ll_pin_hide_app) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            // An empty stored PIN opens the SecurityDialog to create one. Any stored PIN goes to
            // the ComponentLocator with the change_pin key instead.
            boolean isPinEmpty = Preconditions.getPin(activity).isEmpty();
            if(isPinEmpty)
                new SecurityDialog(activity, new PinSetListener(this, (byte) 15)).show();
            else
                new ComponentLocator(activity, "change_pin").show();
        } else if (id == R.id.ll_system_settings) {
            // Some devices have no handler for the system settings action. The catch logs the
            // error and shows a toast instead of crashing.
            try {
                Intent intent2 = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                ErrorLog.log("LauncherSettingsActivity", e);
                ToastUtils.makeText(activity, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_notification_settings) {
            LauncherUtil.openNotificationListenerSettings(activity);

        } else if (id == R.id.tv_nav_keys) {
            final NavKeysOptionListener listener = new NavKeysOptionListener(this);
            // The labels double as stored values. The option index is the array position, and the
            // stored string is matched against the same three labels.
            CharSequence[] opts = new CharSequence[]{"Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar"};
            String option = Preconditions.getPrefs(this).getString("StatusBarNavKeysEnabled", "Show Status Bar");
            // The initial 2 is always overwritten by the switch. An unrecognised stored string
            // gives -1, so none of the three options matches.
            int selected = 2;
            switch (option) {
                case "Hide Nav Keys & Status Bar":
                    selected = 0;
                    break;
                case "Show Navigation Keys":
                    selected = 1;
                    break;
                case "Show Status Bar":
                    selected = 2;
                    break;
                default:
                    selected = -1;
                    break;
            }
            DialogBuilder b = new DialogBuilder(new ThemedContext(this, R.style.AlertDialogCustom), 0);
            AlertParams params = b.params;
            params.title = getString(R.string.select_an_option);
            // The listener is built with the index that was checked when the dialog opened.
            ChoiceClickListener choiceListener = new ChoiceClickListener(listener, selected, (byte) 1);
            params.items = opts;
            params.onClickListener = choiceListener;
            params.checkedItem = selected;
            params.isSingleChoice = true;
            b.create().show();

        } else if (id == R.id.tv_select_color) {
            Intent colorsActivity = new Intent(activity, ColorsActivity.class);
            startActivityForResult(colorsActivity, 19);

        } else if (id == R.id.tv_date_format) {
            final DateFormatListener onClickListener = new DateFormatListener(this,(byte)20);
            DialogBuilder builder = new DialogBuilder(new ThemedContext(this, R.style.AlertDialogCustom), 0);
            AlertParams params = builder.params;
            params.title = getString(R.string.select_date_format);
            final String[] formats = getResources().getStringArray(R.array.date_formats);
            // The stored format is looked up among the date_formats resource entries, with
            // dd/MM/yyyy as the default. enableTextSize holds the matching index, or -1 when the
            // stored value is not in the array.
            String selectedFormat = Preconditions.getPrefs(this).getString("date_format", "dd/MM/yyyy");
            int enableTextSize = -1;
            for (int i=0; i<formats.length; i++) {
                if(selectedFormat.equals(formats[i])) {
                    enableTextSize = i;
                    break;
                }
            }
            // The choice listener gets the format array, so a tapped index can be turned back into
            // a format string.
            DateFormatClickListener formatClickListener = new DateFormatClickListener(onClickListener, formats, (byte) 3);
            params.items = formats;
            params.onClickListener = formatClickListener;
            params.checkedItem = enableTextSize;
            params.isSingleChoice = true;
            Dialog titleSize = builder.create();
            // The dialog is not shown while the activity is finishing, because a dialog cannot
            // attach to a window that is going away.
            if (!isFinishing())
                titleSize.show();

        } else if (id == R.id.tv_device_name) {
            // The rename dialog is created with no callback.
            CustomizeDialog renameDialog = new CustomizeDialog((BaseActivity) activity, (CustomizeCallback) null);
            renameDialog.show();

        } else if (id == R.id.tv_desktop_item_color) {
            // The picker is created with the key desktopItemTextColorPicker and the localised
            // title.
            CustomizeDialog colorPickerDialog = new CustomizeDialog(activity, null, activity.getString(R.string.choose_desktop_item_color), "desktopItemTextColorPicker");
            colorPickerDialog.show();

        } else if (id == R.id.tv_background) {
            intent = new Intent(activity, WallpapersActivity.class);
            // Request code 22 has no case in onActivityResult, so the wallpaper result reaches
            // only the superclass.
            startActivityForResult(intent, 22);
        } else if (id == R.id.tv_grid_view) {
            GridColumnsListener gridViewClickListener = new GridColumnsListener(this, (byte) 12);
            DialogBuilder builder2 = new DialogBuilder(new ContextThemeWrapper(this, R.style.AlertDialogCustom), 0);
            builder2.setTitle(R.string.desktop_grid_columns);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The smaller screen dimension in pixels is used so the column count does not depend
            // on orientation.
            int residueSP = Math.min(dm.widthPixels, dm.heightPixels);

            int maxColumns =  GridUtils.getColumnCount(this, residueSP);
            int maxScreenColumns = GridUtils.getMaxColumns(LauncherSettingsActivity.this);

            int minColumns = 4;
            // The choices run from 4 up to maxScreenColumns. For example, with a maximum of 7 the
            // array holds four entries, for 4, 5, 6 and 7 columns, each formatted through the
            // grid_columns_option string.
            int arrayLength = maxScreenColumns - minColumns + 1;
            String[] options = new String[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
                options[i] = getString(R.string.grid_columns_option, (i + minColumns));
            }
            // The current count is clamped into the list range. With maximum 7: current 9 gives
            // min(3, 5) = 3, the last row; current 3 gives max(0, -1) = 0, the first row; current
            // 5 gives index 1.
            int selectedIndex = Math.max(0, Math.min(maxScreenColumns - minColumns,
                    maxColumns - minColumns));
            // The listener is built with the unclamped current column count, not with the checked
            // index.
            ChoiceClickListener columnsListener = new ChoiceClickListener(gridViewClickListener,
                    maxColumns, (byte) 0);
            AlertParams params = builder2.params;
            params.items = options;
            params.onClickListener = columnsListener;
            params.checkedItem = selectedIndex;
            params.isSingleChoice = true;
            builder2.create().show();

        } else if(id == R.id.iv_share) {
            try {
                // Sends the store listing link for this package as plain text. Any failure,
                // including no app to receive it, shows a not-supported toast.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                String appUrl = "https://play.google.com/store/apps/details?id=" + this.getApplicationInfo().packageName;
                intent2.putExtra(android.content.Intent.EXTRA_TEXT, appUrl);
                startActivity(intent2);
            }
            catch (Exception e) {
                ToastUtils.makeText(this, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
            }
        } else if(id == R.id.iv_guide) {
            intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        } else if(id == R.id.iv_rate_us) {
            RateDialog rateDialog = new RateDialog(this, false);
            rateDialog.show();
        } else if(id == R.id.iv_update) {
            // The flag is set before closing, so sendResultAndFinish sends isCheckUpdate along
            // with any other changed settings.
            updateRequested=true;
            sendResultAndFinish();
        } else if (id == R.id.tv_default_launcher_settings) {
            try {
                // Any exception while showing the default launcher dialog is caught and shown as a
                // not-supported toast.
                new DefaultLauncherDialog(this).show();
            } catch (Exception e) {
                ToastUtils.makeText(this, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.ll_gesture_settings) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            Intent gestureIntent = new Intent(activity, GestureSettings.class);
            startActivity(gestureIntent);

        } else if (id == R.id.ll_page_animation) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
            // The animation picker uses a custom view instead of a list of items, so it has its
            // own Cancel and OK buttons.
            View dialogView = getLayoutInflater().inflate(R.layout.animation_selection_dialog, null);
            builder.params.view = dialogView;

            AppAlertDialog dialog = builder.create();

            // UI Elements
            RadioGroup radioGroupAnimation = dialogView.findViewById(R.id.rg_animation_type);

            RadioButton rbAnimationNone = dialogView.findViewById(R.id.rb_animation_none);
            RadioButton rbAnimationDepth = dialogView.findViewById(R.id.rb_animation_depth);
            RadioButton rbAnimationZoom = dialogView.findViewById(R.id.rb_animation_zoom);
            RadioButton rbAnimationFade = dialogView.findViewById(R.id.rb_animation_fade);
            RadioButton rbAnimationCube = dialogView.findViewById(R.id.rb_animation_cube);
            RadioButton rbAnimationFlip = dialogView.findViewById(R.id.rb_animation_flip);
            RadioButton rbAnimationRoll = dialogView.findViewById(R.id.rb_animation_roll);

            Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
            Button btnOk = dialogView.findViewById(R.id.btn_ok);

            // Stored values are upper-case keys. NONE is the default, and unknown keys also fall
            // back to the None radio button.
            String pageAnimationMode = Preconditions.getPrefs(this).getString("page_animation", "NONE");
            switch (pageAnimationMode) {
                case "NONE":
                    rbAnimationNone.setChecked(true);
                    break;
                case "DEPTH":
                    rbAnimationDepth.setChecked(true);
                    break;
                case "ZOOM":
                    rbAnimationZoom.setChecked(true);
                    break;
                case "FADE":
                    rbAnimationFade.setChecked(true);
                    break;
                case "CUBE":
                    rbAnimationCube.setChecked(true);
                    break;
                case "FLIP":
                    rbAnimationFlip.setChecked(true);
                    break;
                case "ROLL":
                    rbAnimationRoll.setChecked(true);
                    break;
                default:
                    rbAnimationNone.setChecked(true);
                    break;
            }

            btnCancel.setOnClickListener(new DismissClickListener(dialog, (byte) 1));

            // OK receives the radio group and the dialog, so it can read the checked button and
            // close the dialog.
            btnOk.setOnClickListener(new ClickActionHandler(this, radioGroupAnimation, dialog, (byte) 3));

            dialog.show();

        } else if (id == R.id.ll_particle_effect) {
            if (!MainActivity.isProVersion) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
            // The labels and effectKeys are parallel arrays: index i of one is the label for index
            // i of the other. Both must change together.
            String[] effects = new String[] {
                    getString(R.string.remove_effect_default),
                    getString(R.string.effect_disintegrate),
                    getString(R.string.effect_explode),
                    getString(R.string.effect_implode),
                    getString(R.string.effect_spiral),
                    getString(R.string.effect_fade),
                    getString(R.string.effect_water_fall),
                    getString(R.string.effect_collapse)};
            String[] effectKeys = new String[]{"DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE",
                    "SPIRAL", "FADE", "WATER_FALL", "COLLAPSE"};
            int checkedIndex = 0;
            String currentEffectKey = Preconditions.getPrefs(activity)
                    .getString("icon_remove_effect", "DEFAULT");

            // The stored key is mapped to its index. A key not in the array leaves index 0, the
            // default effect.
            for (int i = 0; i < effectKeys.length; i++) {
                if (effectKeys[i].equals(currentEffectKey)) {
                    checkedIndex = i;
                    break;
                }
            }
            // A one-element array gives the choice listener and the OK listener one shared,
            // mutable slot. Taps update the slot, and OK reads the final value.
            final int[] selectedIndex = {checkedIndex};
            DialogBuilder builder = new DialogBuilder(new ContextThemeWrapper(this, R.style.AlertDialogCustom), 0);
            builder.setTitle(R.string.particle_effect);
            SingleChoiceListener singleSelectorListener = new SingleChoiceListener(selectedIndex, (byte) 1);
            AlertParams params = builder.params;
            params.items = effects;
            params.onClickListener = singleSelectorListener;
            params.checkedItem = checkedIndex;
            params.isSingleChoice = true;

            builder.setNegativeButton(activity.getString(R.string.cancel), new DoneClickListener((byte) 3));
            // Only OK applies the choice, by mapping the slot's index through effectKeys. Cancel
            // discards taps made in the list.
            builder.setPositiveButton(activity.getString(android.R.string.ok), new ParticleEffectOkListener(this, effectKeys, selectedIndex));

            builder.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 56 and 57 carry the backup and restore folder choices. Code 300 is the profile
        // image, 19 the colours screen and 20 the themes screen.
        switch (requestCode) {
            // Backup folder access
            case 56:
                if (resultCode == RESULT_OK) {
                    Uri treeUri = intent.getData();
                    // Persist access permissions.
                    if (treeUri != null) {
                        // The chosen tree is accepted only when the last segment of its path
                        // equals the backup directory's name. For example, a path ending in
                        // /Docs/MyBackups yields MyBackups, which must equal that name.
                        if(treeUri.getPath() != null && new File(treeUri.getPath()).getName()
                                .equals(LauncherUtil.getBackupDirectory(this).getName())) {
                            // Both read and write access are persisted, so the grant survives
                            // restarts and the backup or restore flow can use the folder later.
                            getContentResolver().takePersistableUriPermission(treeUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            new BackupRestoreDialog(this,
                                    "backup_confirmation", 0).show();
                        } else {
                            // A folder with any other name is refused with a toast, and no
                            // permission is kept.
                            ToastUtils.makeText(this, R.string.folder_permission_not_granted, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            // Restore folder access
            case 57:
                if (resultCode == RESULT_OK) {
                    Uri treeUri = intent.getData();
                    // Persist access permissions.
                    if (treeUri != null) {
                        // This is the same name check as for backup. Only the confirmation key
                        // differs: restore instead of backup.
                        if(treeUri.getPath() != null && new File(treeUri.getPath()).getName()
                                .equals(LauncherUtil.getBackupDirectory(this).getName())) {
                            getContentResolver().takePersistableUriPermission(treeUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            new BackupRestoreDialog(this,
                                    "restore_confirmation", 0).show();
                        } else {
                            ToastUtils.makeText(this, R.string.folder_permission_not_granted, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            // Profile image picked
            case 300:
                // Code 300 is the profile image pick, handed to the open profile dialog
                // (CustomizeDialog.onPicturePicked); without a dialog the pick is dropped.
                if (profileDialog != null) {
                    profileDialog.onPicturePicked(resultCode, intent);
                }
                break;
            case 19:
                // A colour change closes this screen at once, passing isTextColorChanged on when
                // extras exist. It bypasses sendResultAndFinish, so no flag extras or closing
                // reveal are used. A cancelled result leaves the screen open.
                if (resultCode == RESULT_OK) {
                    if (intent != null && intent.getExtras() != null) {
                        try {
                            boolean isTextColorChanged = intent.getExtras().getBoolean("isTextColorChanged");
                            Intent i = new Intent();
                            i.putExtra("isTextColorChanged", isTextColorChanged);
                            setResult(RESULT_OK, i);
                        } catch (Exception e) {
                            ErrorLog.log("LauncherSettingsActivity", e);
                        }
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;

            // Apply theme or icon pack
            case 20:
                // An applied theme or icon pack closes this screen with only isApplyDefaultTheme
                // in the result. The flag extras and closing reveal are skipped here too.
                if (resultCode == RESULT_OK && intent != null && intent.getExtras() != null ) {
                    Intent i = new Intent();
                    boolean isApplyDefaultTheme = intent.getExtras().getBoolean("isApplyDefaultTheme");
                    i.putExtra("isApplyDefaultTheme", isApplyDefaultTheme);
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
        }
    }

    /**
     * Starts a backup. The directory is created first, then either the confirmation dialog appears
     * or the folder picker opens with code 56, whose result leads to the same confirmation.
     */
    public final void backupData() {
        // create dir if not exists
        File dir = LauncherUtil.getBackupDirectory(this);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Above Android 10 the write goes through a persisted folder grant. If none is stored, the
        // picker asks for one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if((StorageAccessHelper.getPersistedTreeUri(this)) == null) {
                LauncherUtil.openBackupFolderPicker(this, 56);
            } else {
                new BackupRestoreDialog(
                        this,
                        "backup_confirmation", 0).show();
            }
        }
        else {
            // create dialog
            new BackupRestoreDialog(
                    this,
                    "backup_confirmation", 0).show();
        }
    }
    /**
     * The loading dialog is shown on the main thread before the worker starts. The runnable runs
     * on a plain thread, so any view work it does has to be posted back to the main thread.
     */
    public final void restoreData() {
        showLoading();
        // run on another thread to avoid locking of UI thread
        new Thread(new RestoreRunnable(this, (byte) 1)).start();
    }
    /**
     * Shows the shared progress dialog with the generic loading message. Does nothing when the
     * activity is finishing or the dialog is already up, and any exception is logged instead of
     * thrown.
     */
    public final void showLoading() {
        try {
            if (progressDialog != null && !isFinishing()) {
                if (!progressDialog.dialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            ErrorLog.log("LauncherSettingsActivity", e);
        }
    }
    /**
     * Dismisses the progress dialog only while it is showing and the activity is not finishing.
     * Exceptions are logged.
     */
    public final void hideLoading() {
        try {
            if (progressDialog != null) {
                if (progressDialog.dialog.isShowing() && !isFinishing()) {
                    LauncherUtil.dismissDialog(progressDialog);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("LauncherSettingsActivity", e);
        }
    }

    /**
     * Builds one result intent from the change flags, then runs the closing reveal toward the
     * opening anchor. Every branch reuses the same intent, so the extras add up. For example,
     * blurChanged and tintChanged together give one result with both isBlurEnabled and
     * isTintEnabled. With no flag set and no grid refresh pending, no result is set here.
     */
    public final void sendResultAndFinish() {
        Intent intent = new Intent();
        if (hideTaskBarChanged) {
            intent.putExtra("setHideTaskBar", true);
            setResult(RESULT_OK, intent);
        }
        if (recentAppsChanged) {
            intent.putExtra("showHideRecentApps", true);
            setResult(RESULT_OK, intent);
        }
        if (cortanaChanged) {
            intent.putExtra("showHideCortana", true);
            setResult(RESULT_OK, intent);
        }
        if (contactsChanged) {
            intent.putExtra("showHideContacts", true);
            setResult(RESULT_OK, intent);
        }
        if (taskbarTimeChanged) {
            intent.putExtra("showHideTaskbarTime", true);
            setResult(RESULT_OK, intent);
        }
        if (blurChanged) {
            intent.putExtra("isBlurEnabled", true);
            setResult(RESULT_OK, intent);
        }
        // The grid refresh comes from the stored refresh_grid preference, not from a field. A
        // change saved by the grid dialog therefore reaches the caller without any flag.
        boolean isRefreshGrid = Preconditions.getPrefs(this)
                .getBoolean("refresh_grid", false);
        if (isRefreshGrid) {
            intent.putExtra("isRefreshGrid", true);
            setResult(RESULT_OK, intent);
        }
        if (transparentTaskbarChanged) {
            intent.putExtra("isTransparentTaskbar", true);
            setResult(RESULT_OK, intent);
        }
        if (tintChanged) {
            intent.putExtra("isTintEnabled", true);
            setResult(RESULT_OK, intent);
        }
        if (timeColorChanged) {
            intent.putExtra("isTimeColorChanged", true);
            setResult(RESULT_OK, intent);
        }
        if (desktopTextColorChanged) {
            intent.putExtra("isDesktopTextColorChanged", true);
            setResult(RESULT_OK, intent);
        }
        if (dateFormatChanged) {
            intent.putExtra("isDateFormatChanged", true);
            setResult(RESULT_OK, intent);
        }
        if (removeAdsRequested) {
            intent.putExtra("isRemoveAds", true);
            // selectedSku is sent with the remove-ads request even when it is null.
            intent.putExtra("skuToUse", selectedSku);
            setResult(RESULT_OK, intent);
        }
        if (updateRequested) {
            intent.putExtra("isCheckUpdate", true);
            setResult(RESULT_OK, intent);
        }
        if (pageAnimationChanged) {
            intent.putExtra("isPageAnimationChanged", true);
            setResult(RESULT_OK, intent);
        }
        if (motionEffectChanged) {
            intent.putExtra("isMotionEffectChanged", true);
            setResult(RESULT_OK, intent);
        }

        // The same anchor as the opening reveal is used, so the screen shrinks back toward where
        // it grew from.
        LauncherUtil.circularRevealFinish(activity, binding.root, anchorX, anchorY);
    }

    /**
     * Resumes the action that asked for permissions. Code 42 runs backup and 43 runs restore. Code
     * 40 enables both blur modes, and 41 resets the lock switch and asks for a PIN when none is
     * set.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        switch (requestCode) {
            case 42:
                backupData();
                break;

            case 43:
                restoreData();
                break;

            case 40:
                Preconditions.getPrefs(activity).edit()
                        .putBoolean("liveBlurEnabled", true)
                        .putBoolean("staticBlurEnabled", true)
                        .apply();
                // The start menu alpha is taken from a nine-character colour string, a hash and
                // then eight hex digits, using the two digits after the hash. For example,
                // "#80FFFFFF" gives "80". Any other length, including the empty default, falls
                // back to "77".
                String colorPrevious = prefs.getString("startmenu_color", "");
                if (colorPrevious != null && colorPrevious.length() == 9)
                    Preconditions.setStartMenuAlpha(activity, colorPrevious.substring(1, 3));
                else
                    Preconditions.setStartMenuAlpha(activity, "77");
                break;
            case 41:
                try {
                    // If the security section was never loaded, the frame is cleared and section 1
                    // loaded, which assigns lockLauncherSwitch. Any failure is logged, and the PIN
                    // check below still runs.
                    if(lockLauncherSwitch == null) {
                        subsectionContainer.removeAllViews();
                        loadSection(subsectionContainer, 1);
                    }
                    lockLauncherSwitch.setChecked(false);
                }
                catch (Exception e) {
                    ErrorLog.log("LauncherSettingsActivity", e);
                }
                // With no stored PIN, the user is asked to create one straight after the grant.
                if(Preconditions.getPin(activity)
                        .isEmpty())
                    new SecurityDialog(activity, new PinCreatedCallback(this, (byte) 12)).show();
                break;
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {

        // When a permission was permanently denied, the system dialog cannot appear again, so an
        // AppSettingsDialog with request code 16061 points the user to the app's settings screen.
        // Other denials only show a toast.
        if (PermissionUtils.somePermissionPermanentlyDenied(this, perms)) {
            // TextUtils.isEmpty(null) returns true, so each of these four strings resolves to its
            // resource text.
            String rationale = TextUtils.isEmpty(null) ?
                    getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ?
                    getString(R.string.title_settings_dialog) : null;
            String positive = TextUtils.isEmpty(null) ?
                    getString(android.R.string.ok) : null;
            String negative = TextUtils.isEmpty(null) ?
                    getString(android.R.string.cancel) : null;

            new AppSettingsDialog.Builder(this).setThemeResId(R.style.AlertDialogCustom).setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positive)
                    .setNegativeButton(negative).setRequestCode(16061).build().show();
        } else {
            ToastUtils.makeText(activity, R.string.permission_missing, Toast.LENGTH_LONG).show();
        }
        // A denied request 40 saves both blur modes as off and unchecks the static toggle if it is
        // bound. A denied request 41 unchecks the lock switch.
        if(requestCode == 40) {
            Preconditions.getPrefs(activity).edit()
                    .putBoolean("liveBlurEnabled", false)
                    .putBoolean("staticBlurEnabled", false)
                    .apply();
            if(staticBlurToggle != null)
                staticBlurToggle.setChecked(false);
        }
        else if(requestCode == 41) {
            if(lockLauncherSwitch != null)
                lockLauncherSwitch.setChecked(false);
        }
    }

    /**
     * Inflates and binds the section with the given number (0 to 6) into the frame, then sets the
     * pro badges. The view is added on top of whatever the frame already holds. A number outside 0
     * to 6 inflates nothing but still updates the badges.
     */
    public final void loadSection(FrameLayout frameLayout, int pos) {
        View view;
        boolean hideLock = !MainActivity.isProVersion;

        switch (pos) {
            case 0:
                setupPersonalisationSection(frameLayout);
                break;

            case 1:
                try {
                    // Only this section guards inflation. A failure shows a toast and breaks out
                    // to the badge step, with its switches left unbound.
                    view = layoutInflater.inflate(R.layout.security_layout, null, false);
                    frameLayout.addView(view);
                } catch (Exception e) {
                    ToastUtils.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    break;
                }
                findViewById(R.id.tv_consent).setOnClickListener(this);
                findViewById(R.id.ll_pin_hide_app).setOnClickListener(this);
                // The PIN entry label changes to the change-PIN text whenever a PIN is stored.
                pinHideAppText = findViewById(R.id.tv_pin_hide_app);
                findViewById(R.id.tv_lock_screen).setOnClickListener(this);
                String prevPin = Preconditions.getPin(this);
                if (!prevPin.isEmpty())
                    pinHideAppText.setText(getString(R.string.change_pin));

                // Each switch is set from its stored state before its listener is attached, so
                // loading the section does not fire change events. The listeners are told apart by
                // their type byte.
                hideAppsSwitch = findViewById(R.id.cb_hide_apps);
                hideAppsSwitch.setChecked(Preconditions.isHiddenAppsShown(this));
                hideAppsSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte)0));

                lockFileManagerSwitch = findViewById(R.id.cb_lock_file_manager);
                lockFileManagerSwitch.setChecked(Preconditions.isFileManagerLocked(this));
                lockFileManagerSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte)1));

                lockLauncherSwitch = findViewById(R.id.cb_lock_launcher_enabled);
                lockLauncherSwitch.setChecked(Preconditions.getPrefs(this).getBoolean("isLockLauncher", false));
                lockLauncherSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte)2));

                // Non-pro builds request a consent update here, through the consent manager
                // obtained from the ComponentLocator instance, whenever the security section
                // loads.
                if (!MainActivity.isProVersion) {
                    AdLoadErrorTask onConsentReady = new AdLoadErrorTask(this, (byte) 14);
                    if (activity != null) {
                        ConsentStatusManager consentManager = (ConsentStatusManager) ((ConsentProvider) ComponentLocator
                                .getInstance(activity).consentProvider).get();
                        consentManager.requestUpdate(activity, new ConsentRequestParams(),
                                new DispatchAdapter(onConsentReady, consentManager, (byte) 27),
                                new FormErrorListener((byte) 29));
                    }
                }
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.system_layout, null, false);
                frameLayout.addView(view);
                findViewById(R.id.tv_default_launcher_settings).setOnClickListener(this);
                findViewById(R.id.ll_system_settings).setOnClickListener(this);
                findViewById(R.id.tv_notification_settings).setOnClickListener(this);
                findViewById(R.id.tv_nav_keys).setOnClickListener(this);

                final ToggleButton push_noti = findViewById(R.id.cb_push_noti);
                // Push notifications and launch at phone start both default to on when nothing is
                // stored.
                if (Preconditions.getPrefs(this).getBoolean("isPushNotiEnabled", true))
                    push_noti.setChecked(true);
                push_noti.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 3));

                final ToggleButton start_launcher = findViewById(R.id.cb_start_launcher);
                if (Preconditions.getPrefs(this).getBoolean("isStartLauncherEnabled", true))
                    start_launcher.setChecked(true);
                start_launcher.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 4));
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.apps_layout, null, false);
                frameLayout.addView(view);
                findViewById(R.id.tv_computer_launcher_apps).setOnClickListener(this);

                final ToggleButton recent_apps = findViewById(R.id.cb_recent_apps);
                if (Preconditions.isRecentAppsEnabled(this))
                    recent_apps.setChecked(true);
                recent_apps.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 5));

                final ToggleButton add_app_shortcut = findViewById(R.id.cb_add_app_shortcut);
                // The app shortcut option defaults to off, while recent apps reads its state
                // through Preconditions.
                if (Preconditions.getPrefs(this).getBoolean("createAppShortcutEnable", false))
                    add_app_shortcut.setChecked(true);
                add_app_shortcut.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 6));
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.advance_features_layout, null, false);
                frameLayout.addView(view);
                findViewById(R.id.ll_gesture_settings).setOnClickListener(this);

                final ToggleButton apply_tint = findViewById(R.id.cb_apply_tint);
                // Defaults: tint and transparent taskbar are off; Cortana, contacts and taskbar
                // time are on. Each toggle is checked only when its stored value is true.
                if (Preconditions.getPrefs(this).getBoolean("isTintEnabled", false))
                    apply_tint.setChecked(true);
                apply_tint.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 7));

                final ToggleButton cortana_enabled = findViewById(R.id.cb_cortana_enabled);
                if (Preconditions.getPrefs(this).getBoolean("isCortanaEnabled", true))
                    cortana_enabled.setChecked(true);
                cortana_enabled.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 9));

                final ToggleButton transparent_taskbar = findViewById(R.id.cb_transparent_taskbar);
                if (Preconditions.getPrefs(this).getBoolean("isTransparentTaskBar", false))
                    transparent_taskbar.setChecked(true);
                transparent_taskbar.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 10));

                final ToggleButton contacts_enabled = findViewById(R.id.cb_contacts_enabled);
                if (Preconditions.getPrefs(this).getBoolean("isContactsEnabled", true))
                    contacts_enabled.setChecked(true);
                contacts_enabled.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 11));

                final ToggleButton taskbar_time = findViewById(R.id.cb_hide_taskbar_time);
                if (Preconditions.getPrefs(this).getBoolean("isTaskbarTimeEnabled", true))
                    taskbar_time.setChecked(true);
                taskbar_time.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 12));
                break;

            case 5:
                view = layoutInflater.inflate(R.layout.general_layout, null, false);
                frameLayout.addView(view);
                // This section holds only entries that open dialogs, with no toggles, so every
                // control goes through onClick.
                findViewById(R.id.tv_desktop_item_color).setOnClickListener(this);
                findViewById(R.id.tv_date_format).setOnClickListener(this);
                findViewById(R.id.tv_device_name).setOnClickListener(this);
                findViewById(R.id.ll_page_animation).setOnClickListener(this);
                findViewById(R.id.ll_particle_effect).setOnClickListener(this);
                break;
            case 6:
                view = layoutInflater.inflate(R.layout.backup_restore_layout, null, false);
                frameLayout.addView(view);
                findViewById(R.id.ll_backup).setOnClickListener(this);
                findViewById(R.id.ll_restore).setOnClickListener(this);
                break;
        }
        // Pro badges show on non-pro builds and are hidden on pro builds. findViewById returns
        // null for badges the loaded layouts do not contain, hence the null checks.
        int visibility = hideLock ? View.VISIBLE : View.GONE;
        View backupLock = findViewById(R.id.iv_pro_backup);
        if (backupLock != null)
            backupLock.setVisibility(visibility);
        View restoreLock = findViewById(R.id.iv_pro_restore);
        if (restoreLock != null)
            restoreLock.setVisibility(visibility);
        View pinHideLock = findViewById(R.id.iv_pro_pin_hide_app);
        if (pinHideLock != null)
            pinHideLock.setVisibility(visibility);
        View gestureLock = findViewById(R.id.iv_pro_gesture_settings);
        if (gestureLock != null)
            gestureLock.setVisibility(visibility);
        View tintLock = findViewById(R.id.iv_pro_apply_tint);
        if (tintLock != null)
            tintLock.setVisibility(visibility);
        View pageLock = findViewById(R.id.iv_pro_page_animation);
        if (pageLock != null)
            pageLock.setVisibility(visibility);
        View particleLock = findViewById(R.id.iv_pro_particle_effect);
        if (particleLock != null)
            particleLock.setVisibility(visibility);

    }
    /**
     * Shows a PIN prompt that cannot be cancelled. The input accepts only as many digits as the
     * stored PIN has, and the validator gets the resume action and the delete option. For example,
     * a four-digit stored PIN limits input to four digits. An empty stored PIN gives a length
     * limit of 0, which blocks all input.
     */
    public final void showPinDialog(String resumeAction, String message, boolean showDeleteOption) {
        // A one-element array holds the input layout so it can be passed to the style helper as an
        // array.
        final TextInputLayout[] pinInputLayout = new TextInputLayout[1];

        ThemedContext themedDialogContext = new ThemedContext(this, R.style.PinDialogTheme);
        DialogBuilder builder = new DialogBuilder(themedDialogContext, 0);
        String title = activity.getString(R.string.enter_pin);
        AlertParams params = builder.params;
        params.title = title;
        params.message = message;
        View pinView = DialogUtils.inflateContentView(builder, R.layout.pin_entry_dialog_layout);
        TextInputLayout pinLayout = pinInputLayout[0] = pinView.findViewById(R.id.til_pin);
        EditText pinInput = pinView.findViewById(R.id.et_pin);
        DialogUtils.applyInputStyle(pinInputLayout);

        String correctPin = Preconditions.getPin(this);

        // The number password input type shows a numeric keypad and masks the digits as they are
        // typed.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(correctPin.length())});
        params.view = pinView;
        // With cancelable false, back and outside taps do nothing, so the dialog closes only
        // through its buttons.
        params.cancelable = false;
        PinValidator pinValidator = new PinValidator(this, pinInput, resumeAction, showDeleteOption);

        // OK is added with no listener at first. Its real listener is attached after show, because
        // the dialog's buttons exist only once it is shown.
        builder.setPositiveButton(activity.getString(android.R.string.ok), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), new PinCancelListener(this, resumeAction, showDeleteOption));

        AppAlertDialog pinDialog = builder.create();
        // The keyboard helper is registered before show so the keyboard can open as soon as the
        // dialog appears.
        DialogUtils.showKeyboardOnShow(pinDialog, pinInput);
        pinDialog.show();

        View okButton = pinDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // If the button lookup returns null, the method returns early and OK keeps the builder's
        // null listener.
        if (okButton == null) return;

        // The OK listener gets the input layout, the dialog, the validator and the pin_incorrect
        // text, so a wrong PIN can be reported on the input field.
        okButton.setOnClickListener(new PinOkClickListener(pinLayout, pinDialog, pinValidator, R.string.pin_incorrect));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Raw permission results go to PermissionUtils together with a forwarder wrapping this
        // activity.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, new PermissionResultForwarder(this));
    }
}
