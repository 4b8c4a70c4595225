/*
 * Composable lambda object whose kind, fixed by the constructor used, decides what invoke draws:
 * kind 0 shows the profile top bar from remembered title, navigation and actions slots, and kind 1
 * shows a profile section inside a list scope. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

public final class ProfileEditorComposable implements Invokable {
    public final byte kind;
    public final Object state;
    public final Object title;
    public final boolean isPrimary;
    public final Action action;

    /**
     * For kind 0, state holds the profile state and title holds the action for the actions slot.
     */
    public ProfileEditorComposable(boolean isPrimary, ProfileState state, Action action, Action title) {
        this.kind = 0;
        this.isPrimary = isPrimary;
        this.state = state;
        this.action = action;
        this.title = title;
    }

    /**
     * For kind 1, title holds the profile id and isPrimary the server-connected flag; flags is not
     * stored.
     */
    public ProfileEditorComposable(ListScope lazyColumn, String profileId, boolean serverConnected, Action onHideRequest, int flags) {
        this.kind = 1;
        this.state = lazyColumn;
        this.title = profileId;
        this.isPrimary = serverConnected;
        this.action = onHideRequest;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object title = this.title;
        Object state = this.state;
        switch (kind) {
            case 0: {
                ProfileState profileState = (ProfileState) state;
                Action titleAction = (Action) title;
                Scope3 scope3 = (Scope3) arg1;
                int intValue = (Integer) arg2;
                HashMap map = ProfileEditorActivity.editorCache;
                // The first argument is bit 0 of the change flags and the second is whether bits 0
                // and 1 together differ from 2: intValue 2 gives (0, false) and intValue 3 gives
                // (1, true).
                if (scope3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ProfileTopBar.show(ComposableLambdas.remember(1834241902, new TitleSlot(this.isPrimary, profileState), scope3), null, ComposableLambdas.remember(-914641492, new NavigationSlot(this.action, (byte)2), scope3), ComposableLambdas.remember(-1783206365, new ActionsSlot(titleAction, (byte)1), scope3), 0.0f, null, null, scope3, 3462, 242);
                } else {
                    scope3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ListScope listScope = (ListScope) state;
                String profileId = (String) title;
                Scope3 scope = (Scope3) arg1;
                // This path ignores the second invoke argument and takes its flags from the fixed
                // value 9.
                int flags = IntrinsicFlags.updateChanged(9);
                ProfileSection.show(listScope, profileId, this.isPrimary, this.action, scope, flags);
                return unit;
            }
        }
    }
}
