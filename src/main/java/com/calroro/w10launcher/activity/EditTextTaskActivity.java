/*
 * Lets the user edit one note, either a plain page note or a note tied to a widget, opening and
 * closing with a circular reveal from the x and y extras. The done button saves the text, sets
 * RESULT_OK and closes; the back icon closes without saving or setting a result. The page number
 * and widget ID come from the intent and decide which stored note is loaded and later saved.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.protheme.launcher.winx2.launcher.R;

import unnamed.BaseActivity;
import unnamed.LauncherUtil;
import unnamed.ActivityThemer;
import unnamed.ActionRunner;
import unnamed.NotesViews;
import unnamed.ViewErrors;
import unnamed.ViewFinder;
import unnamed.Preconditions;
import unnamed.WindowInsetsHelper;

public class EditTextTaskActivity extends BaseActivity implements View.OnClickListener {

    public NotesViews views;

    public EditText noteInput;

    /**
     * Null selects the plain page-note storage; any other value selects the per-widget storage for
     * both loading and saving.
     */
    public String widgetId;
    public int pageNo;
    /**
     * Origin of the reveal animation, which defaults to (50, 1400) when the extras are missing.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Set in onCreate and used by onClick as the context for saving and finishing.
     */
    public EditTextTaskActivity self;
    /**
     * Registered with the back dispatcher in onCreate, tied to this activity's lifecycle.
     */
    public final ActionRunner backCallback = new ActionRunner((byte) 3, this, false);


    @Override
    public void onClick(View v) {
        // Closing from the back icon leaves the result unset.
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            LauncherUtil.circularRevealFinish(self, (LinearLayout) views.root, offsetX, offsetY);
        } else if (vid == R.id.tv_done) {
            if (noteInput.getText() != null) {
                if (widgetId != null) {
                    Preconditions.saveWidgetNote(self, widgetId, String.valueOf(pageNo), noteInput.getText().toString());
                }else{
                    Preconditions.saveNote(self, String.valueOf(pageNo), noteInput.getText().toString());
                }
            }
            // RESULT_OK is set even when the text was null and nothing was saved.
            setResult(Activity.RESULT_OK);
            LauncherUtil.circularRevealFinish(self, (LinearLayout) views.root, offsetX, offsetY);
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ActivityThemer.apply(this);
        View root = getLayoutInflater().inflate(R.layout.edittext_notes_activity, null, false);

        // look up every required view, remembering the first one that is missing
        NotesViews binding = null;
        int missingId = R.id.et_note;
        if (ViewFinder.findChildViewById(root, R.id.et_note) != null) {
            missingId = R.id.iv_back;
            if (ViewFinder.findChildViewById(root, R.id.iv_back) != null) {
                missingId = R.id.tv_done;
                if (ViewFinder.findChildViewById(root, R.id.tv_done) != null) {
                    // Only these three IDs are checked, and the root must be a LinearLayout for
                    // the cast.
                    binding = new NotesViews((LinearLayout) root, (byte) 6);
                }
            }
        }
        if (binding == null) {
            ViewErrors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return;
        }
        views = binding;
        setContentView((LinearLayout) views.root);
        Window window = getWindow();

        // Lets the window draw the system bar backgrounds itself, and the light status bar flag
        // below then gives dark icons over the white background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        WindowInsetsHelper.applyInsets(
                findViewById(android.R.id.content),
                Color.WHITE,
                true,
                true);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        self = this;

        offsetX = getIntent().getIntExtra("x", 50);
        offsetY = getIntent().getIntExtra("y", 1400);
        WindowInsetsHelper.animateReveal((LinearLayout) views.root, offsetX, offsetY);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        noteInput = (EditText) findViewById(R.id.et_note);
        // Without extras, pageNo stays 0, widgetId stays null and the field starts empty, so Done
        // saves as page 0.
        if (getIntent().getExtras() != null) {
            pageNo = getIntent().getExtras().getInt("page_no");
            widgetId = getIntent().getExtras().getString("widget_id");
            if (widgetId != null) {
                noteInput.setText(Preconditions.loadWidgetNote(this, widgetId, String.valueOf(pageNo)));
            }else{
                // The key is built by swapping the page number into the template, so page 2 reads
                // "notes_widget_2", with an empty string if nothing is stored.
                noteInput.setText(Preconditions.getPrefs(this).getString("notes_widget_append_page_no".replace("append_page_no", String.valueOf(pageNo)), ""));
            }

        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

}
