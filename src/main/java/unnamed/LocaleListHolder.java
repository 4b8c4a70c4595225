/*
 * Wraps an android.os.LocaleList and delegates equals, hashCode and toString to it, so two holders
 * compare and hash by their locale lists.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListHolder {

    public final LocaleList localeList;


    public LocaleListHolder(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.localeList.equals(((LocaleListHolder) obj).localeList);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
