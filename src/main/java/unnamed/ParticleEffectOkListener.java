package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * OK of the particle effect dialog: stores the key of the chosen row as "icon_remove_effect", the
 * effect played when an icon is removed.
 */
public final class ParticleEffectOkListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final String[] effectKeys;
    public final int[] selectedIndex;

    public ParticleEffectOkListener(LauncherSettingsActivity activity, String[] effectKeys, int[] selectedIndex) {
        this.activity = activity;
        this.effectKeys = effectKeys;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = selectedIndex[0];
        if (index < 0 || index >= effectKeys.length) {
            return;
        }
        Preconditions.getPrefs(activity).edit()
                .putString("icon_remove_effect", effectKeys[index])
                .apply();
    }
}
