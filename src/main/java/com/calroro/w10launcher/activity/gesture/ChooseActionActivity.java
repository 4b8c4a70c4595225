/*
 * Shows the screen for picking the action tied to one gesture. onCreate inflates the layout and
 * continues only if the ad container, back icon, pager and tab strip are all present. It then sets
 * up white edge-to-edge system bars and a reveal animation that starts from the touch point passed
 * in the launching intent. The pager's tabs are filled by a TabSetupTask on a new background
 * thread. System back presses go to backPressCallback, and the back icon goes to a ClickHandler.
 */
package com.calroro.w10launcher.activity.gesture;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.util.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;
import com.protheme.launcher.winx2.launcher.R;

import unnamed.ActivityThemer;
import unnamed.AdBinding;
import unnamed.ActionRunner;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.LauncherUtils;
import unnamed.NotesViews;
import unnamed.TabSetupTask;
import unnamed.ViewErrors;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;

public class ChooseActionActivity extends BaseActivity {
    public NotesViews layoutBinding;
    /**
     * Read from the "gesture_name" intent extra in onCreate; it is null when the extra is absent.
     */
    public String gestureName;
    public AdBinding adBinding;
    public ChooseActionActivity activity;
    public int posX;
    public int posY;
    /** The launcher actions page's rows (LauncherActionsFragment), built by TabSetupTask. */
    public unnamed.NotificationAdapterState actionList;

    /**
     * Registered in onCreate with this activity as lifecycle owner, so it receives system back
     * presses for this screen.
     */
    public final ActionRunner backPressCallback = new ActionRunner((byte) 1,this, false);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.choose_action_activity, null, false);
        // Every view this screen needs must be present in the layout
        int missingId = R.id.adContainer;
        if (ViewFinder.findById(view, R.id.adContainer) != null) {
            if (ViewFinder.findById(view, R.id.iv_back) != null) {
                if (ViewFinder.findById(view, R.id.pager) != null) {
                    if (ViewFinder.findById(view, R.id.tab_layout) != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        // The binding is built only after all four lookups succeed, and it must
                        // exist before the reveal below, which animates its root.
                        layoutBinding = new NotesViews(root, (byte) 4);
                        setContentView(root);
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        WindowInsetsHelper.applyInsets(findViewById(android.R.id.content), Color.WHITE, true, true);
                        View decorView = window.getDecorView();
                        // The light status bar flag asks for dark status icons, matching the white
                        // color passed to applyInsets above.
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        activity = this;
                        // When the launcher omits the touch point, the reveal starts from (50,
                        // 1400).
                        posX = getIntent().getIntExtra("x",50);
                        posY = getIntent().getIntExtra("y",1400);
                        WindowInsetsHelper.animateReveal((RelativeLayout) layoutBinding.root,posX,posY);
                        getBackDispatcher().addCallback(this,backPressCallback);
                        LinearLayout adContainer = findViewById(R.id.adContainer);
                        // Both branches leave the ad container hidden; only the second also
                        // removes any views it holds.
                        if(!MainActivity.isAdRemoved && LauncherUtils.canShowAds(this) && !LauncherUtils.isThemePurchased(this)){
                            adContainer.setVisibility(View.GONE);
                        }else{
                            adContainer.setVisibility(View.GONE);
                            adContainer.removeAllViews();
                        }
                        gestureName = getIntent().getStringExtra("gesture_name");

                        ViewPagerFixed viewPager = findViewById(R.id.pager);
                        TabLayout tabLayout = findViewById(R.id.tab_layout);
                        // Tab setup runs on its own thread, so the pager and tabs may still be
                        // empty when onCreate returns.
                        new Thread(new TabSetupTask(this, tabLayout, viewPager,(byte) 0)).start();

                        findViewById(R.id.iv_back).setOnClickListener(new ClickHandler(this,(byte)3));
                        // Returning here skips the error below, which is reached only when one of
                        // the nested lookups failed.
                        return;
                    }
                    missingId = R.id.tab_layout;
                } else {
                    missingId = R.id.pager;
                }
            } else {
                missingId = R.id.iv_back;
            }
        }
        // The message carries the full resource name of the first ID whose lookup failed.
        ViewErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
