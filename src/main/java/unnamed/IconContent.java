/*
 * Composable step that tints an icon drawable inside a restart group. It applies the tint only
 * when the icon or the description changed, or when bit 0 of changed is clear. It registers a
 * block that reruns it with the same arguments.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

/**
 * The icon composable: an icon drawable with its content description, tinted with tint (ARGB)
 * unless defaults has bit 8 (keep the icon's own colours).
 */
public final class IconContent {
    private static final int GROUP_KEY = -1142959010;

    private IconContent() {
    }

    public static void draw(Drawable icon, String contentDescription, Modifier modifier, long tint, Scope3 scope, int changed, int defaults) {
        scope.startRestartGroup(GROUP_KEY);
        boolean changedIcon = scope.changedInstance(icon) | scope.changed(contentDescription);
        if (scope.shouldExecute(changed & 1, changedIcon || (changed & 1) == 0)) {
            // Bit 8 of defaults keeps the icon's own colours. The long tint is cut to its low 32
            // bits, the ARGB int.
            if ((defaults & 8) == 0 && icon != null) {
                icon.setTint((int) tint);
            }
            if (icon != null) {
                icon.invalidateSelf();
            }
        } else {
            scope.skipToGroupEnd();
        }
        RestartScope restart = scope.endRestartGroup();
        if (restart != null) {
            // The rerun passes changed with bit 0 set, through updateChangedFlags.
            restart.updateBlock = (composer, flags) -> {
                draw(icon, contentDescription, modifier, tint, (Scope3) composer, IntrinsicFlags.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            };
        }
    }
}
