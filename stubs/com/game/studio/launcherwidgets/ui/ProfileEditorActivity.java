// Stand-in for the launcher-widgets module's ProfileEditorActivity (its Compose screen is not in
// the build here). Nothing starts this screen; the profile composables (unnamed/
// ProfileEditorComposable) only read its editorCache, so that is all it holds.
package com.game.studio.launcherwidgets.ui;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

/** The profile editor screen. */
public class ProfileEditorActivity extends ComponentActivity {

    /** Edited profile names by profile id, kept while the process lives. */
    public static final HashMap<String, String> editorCache = new HashMap<>();
}
