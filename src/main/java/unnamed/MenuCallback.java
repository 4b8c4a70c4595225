package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Callback and matcher picked by kind: 19 is the FTP server's file-name wildcard matcher
 * (payload holds the pattern as a char[]; '*' any run of characters, '?' any one character,
 * '[...]' one character of a set or range, '[!...]' one character not in it), 25 receives the
 * spin wheel dialog's rewarded-ad reward (target a SpinWheelDialog). Other roles carry their
 * object in target or payload for the code that reads them.
 */
public final class MenuCallback implements OnUserEarnedRewardListener {
    public final Object target;
    public final byte kind;
    public Object payload;

    public MenuCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** A role without a target; the caller sets payload afterwards. */
    public MenuCallback(byte kind, boolean unused) {
        this.kind = kind;
        this.target = null;
    }

    /** Kind 25, the only kind handed to a rewarded ad. */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The watched ad counts for the next spin, and the ad button shows that no ad is needed
        // now.
        SpinWheelDialog wheelDialog = (SpinWheelDialog) target;
        wheelDialog.adCompleted = true;
        wheelDialog.updateAdButton();
    }

    /**
     * Whether name, from nameIndex on, matches the pattern in payload from patternIndex on. The
     * whole remaining name must be matched; comparison is case-sensitive.
     */
    public final boolean matches(char[] name, int patternIndex, int nameIndex) {
        char[] pattern = (char[]) payload;
        int p = patternIndex;
        int n = nameIndex;
        while (p < pattern.length) {
            char c = pattern[p];
            if (c == '*') {
                // A run of stars is one star. A star at the end matches the rest of the name;
                // otherwise each possible split is tried.
                while (p < pattern.length && pattern[p] == '*') {
                    p++;
                }
                if (p == pattern.length) {
                    return true;
                }
                for (int i = n; i <= name.length; i++) {
                    if (matches(name, p, i)) {
                        return true;
                    }
                }
                return false;
            }
            if (n >= name.length) {
                return false;
            }
            if (c == '?') {
                p++;
                n++;
                continue;
            }
            if (c == '[') {
                int end = p + 1;
                while (end < pattern.length && pattern[end] != ']') {
                    end++;
                }
                // A '[' without a closing ']' is an ordinary character.
                if (end < pattern.length) {
                    int start = p + 1;
                    boolean negate = start < end && (pattern[start] == '!' || pattern[start] == '^');
                    if (negate) {
                        start++;
                    }
                    boolean found = false;
                    for (int i = start; i < end; i++) {
                        if (i + 2 < end && pattern[i + 1] == '-') {
                            // "a-z" is a range, inclusive at both ends.
                            if (name[n] >= pattern[i] && name[n] <= pattern[i + 2]) {
                                found = true;
                            }
                            i += 2;
                        } else if (name[n] == pattern[i]) {
                            found = true;
                        }
                    }
                    if (found == negate) {
                        return false;
                    }
                    p = end + 1;
                    n++;
                    continue;
                }
            }
            if (c != name[n]) {
                return false;
            }
            p++;
            n++;
        }
        return n == name.length;
    }
}
