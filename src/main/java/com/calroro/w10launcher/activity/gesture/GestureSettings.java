/*
 * Lists the launcher's gestures with their assigned actions. onCreate checks that the layout holds
 * the ad container, back icon, title bar and gesture list. It then sets up white edge-to-edge bars
 * and a reveal from the intent's touch point, shows a loading dialog and starts a GestureLoader on
 * a new thread. gestureList holds the loaded items, and refreshGestureMap mirrors them into
 * gestureMap keyed by name. When a screen started with request code 54 returns, the list is
 * emptied and loaded again the same way.
 */
package com.calroro.w10launcher.activity.gesture;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityThemer;
import unnamed.AdBinding;
import unnamed.ActionRunner;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.GestureAdapter;
import unnamed.GestureItem;
import unnamed.GestureLoader;
import unnamed.NotesViews;
import unnamed.ProgressDialogHelper;
import unnamed.ViewErrors;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;

public class GestureSettings extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Emptied in onActivityResult before a reload; refreshGestureMap reads it to rebuild
     * gestureMap.
     */
    public List<GestureItem> gestureList = new ArrayList<>();
    /**
     * Raw map from gesture name to action, rebuilt wholesale from gestureList by
     * refreshGestureMap.
     */
    public final HashMap gestureMap = new HashMap<>();
    public GestureSettings activity;
    public NotesViews binding;
    public GestureAdapter adapter;
    public AdBinding adBinding;
    public int posX;
    public int posY;

    /**
     * Registered with the back dispatcher in onCreate, with this activity as owner, so it handles
     * system back presses here.
     */
    public final ActionRunner backPressCallback = new ActionRunner((byte) 5,this, false);

    /** Shown while GestureLoader reads the gesture list; closed by hideLoading once it is in. */
    public ProgressDialogHelper loadingDialog;

    /**
     * The dialog is created once and reused across reloads; it is not shown while the activity is
     * finishing, so it never appears over a screen that is going away.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogHelper(this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if showLoading never ran or the activity is already finishing.
     */
    public final void hideLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing first drops names no longer in the list; if two items share a name, the later
     * item's action wins because put overwrites, e.g. two entries named the same keep only the
     * second's action.
     */
    public final void refreshGestureMap() {
        if (!gestureMap.isEmpty()) {
            gestureMap.clear();
        }
        for (int j = 0; j < gestureList.size(); j++) {
            gestureMap.put(gestureList.get(j).name, gestureList.get(j).action);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 54 triggers a reload, whatever the result code; any other code is
        // ignored here.
        switch (requestCode) {
            case 54:
                // Clearing before the loader starts keeps old items from mixing with the reloaded
                // ones, and the dialog covers the screen until hideLoading runs.
                gestureList.clear();
                showLoading();
                new Thread(new GestureLoader(this, (byte) 1)).start();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.gesture_settings_layout, null, false);
        // Every view this screen needs must be present in the layout
        int missingId = R.id.adContainer;
        // missingId is advanced before each check, so it names the view whose lookup failed, e.g.
        // a layout without rl_title ends at R.id.rl_title.
        if (ViewFinder.findById(view, R.id.adContainer) != null) {
            missingId = R.id.iv_back;
            if (ViewFinder.findById(view, R.id.iv_back) != null) {
                RelativeLayout root = (RelativeLayout) view;
                missingId = R.id.rl_title;
                if (ViewFinder.findById(view, R.id.rl_title) != null) {
                    missingId = R.id.rv_gestures;
                    if (ViewFinder.findById(view, R.id.rv_gestures) != null) {
                        // The binding exists only once all four views are found, and the reveal
                        // below animates its root.
                        binding = new NotesViews(root, (byte) 12);
                        setContentView(root);
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        WindowInsetsHelper.applyInsets(findViewById(android.R.id.content), Color.WHITE, true, true);
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        activity = this;
                        // When the launcher omits the touch point, the reveal starts from (50,
                        // 1400).
                        posX = getIntent().getIntExtra("x",50);
                        posY = getIntent().getIntExtra("y",1400);
                        WindowInsetsHelper.animateReveal((RelativeLayout) binding.root,posX,posY);
                        getBackDispatcher().addCallback(this,backPressCallback);
                        // The dialog is shown before the loader thread starts, so it is up before
                        // any result can arrive.
                        showLoading();
                        new Thread(new GestureLoader(this, (byte) 0)).start();
                        findViewById(R.id.iv_back).setOnClickListener(new ClickHandler(this,(byte)4));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed; the message gives that ID's full
        // resource name.
        ViewErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
