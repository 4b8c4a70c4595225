// Stand-in for the launcher-widgets module's ProfileEditorActivity (its Compose screen is not in
// the build here): a plain activity that edits the name of one profile, given by id in the
// intent. Saving keeps the name in editorCache under the profile id (where the profile screen's
// content reads it) and returns id and name in the result; Cancel returns RESULT_CANCELED.
package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

/**
 * Edits one profile's name. Start it with {@link #EXTRA_PROFILE_ID} (and optionally
 * {@link #EXTRA_PROFILE_NAME} as the current name) for a result.
 */
public class ProfileEditorActivity extends ComponentActivity {

    /** Id of the profile being edited (String). */
    public static final String EXTRA_PROFILE_ID = "profile_id";
    /** The profile's name: the current one going in, the edited one coming back (String). */
    public static final String EXTRA_PROFILE_NAME = "profile_name";

    /** Edited profile names by profile id, kept while the process lives. */
    public static final HashMap<String, String> editorCache = new HashMap<>();

    private static final String KEY_DRAFT = "draft";

    private String profileId;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
        if (profileId == null) {
            profileId = "";
        }
        // The last saved edit wins over the name the caller sent.
        String name = editorCache.get(profileId);
        if (name == null) {
            name = intent.getStringExtra(EXTRA_PROFILE_NAME);
        }
        if (savedInstanceState != null && savedInstanceState.getString(KEY_DRAFT) != null) {
            name = savedInstanceState.getString(KEY_DRAFT);
        }

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        nameField = new EditText(this);
        nameField.setSingleLine(true);
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nameField.setText(name == null ? "" : name);
        root.addView(nameField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.END);
        Button cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bar.addView(cancelButton);
        bar.addView(saveButton);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Keeps the trimmed name in the cache and returns it with the id. */
    private void save() {
        String name = nameField.getText().toString().trim();
        editorCache.put(profileId, name);
        Intent result = new Intent();
        result.putExtra(EXTRA_PROFILE_ID, profileId);
        result.putExtra(EXTRA_PROFILE_NAME, name);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (nameField != null) {
            outState.putString(KEY_DRAFT, nameField.getText().toString());
        }
    }
}
