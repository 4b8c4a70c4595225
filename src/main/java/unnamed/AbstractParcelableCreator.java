/*
 * Gives subclasses a raw Parcelable.Creator base whose only member is an empty public constructor.
 */
package unnamed;

import android.os.Parcelable;

public abstract class AbstractParcelableCreator implements Parcelable.Creator {
    public AbstractParcelableCreator() {
    }
}
