/*
 * Flattens and rebuilds an action through a Parcel. The Parcel constructor must read the fields in
 * exactly the order that writeToParcel writes them: title, pendingIntent, extras, remoteInputs,
 * the two flags, then the ints. Adding a field means inserting it at the same place in both.
 * CREATOR is what Parcel and Intent extras use to rebuild instances.
 */
package com.calroro.w10launcher.model;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One action button of a posted notification, copied out of its Notification.Action so that it
 * can travel in the Intent that NotificationService sends to the action center.
 */
public class ActionParsable implements Parcelable {
    public final CharSequence title;
    public final PendingIntent pendingIntent;
    public final Bundle extras;
    /** Null when the action takes no reply. */
    public final RemoteInput[] remoteInputs;
    public final boolean allowGeneratedReplies;
    public final int semanticAction;
    public final boolean isContextual;
    public final int icon;

    public ActionParsable(CharSequence title, PendingIntent pendingIntent, Bundle extras, RemoteInput[] remoteInputs,
            boolean allowGeneratedReplies, int semanticAction, boolean isContextual, int icon) {
        this.title = title;
        this.pendingIntent = pendingIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.semanticAction = semanticAction;
        this.isContextual = isContextual;
        this.icon = icon;
    }

    protected ActionParsable(Parcel in) {
        // The CharSequence creator keeps the title's styling spans, which writing it as a plain
        // String would drop.
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // The "OrNull" read and write pair lets an action without a PendingIntent round-trip as
        // null.
        pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
        // This class's loader is needed to unmarshal any custom Parcelable values held in the
        // extras.
        extras = in.readBundle(getClass().getClassLoader());
        // A null array written by writeTypedArray comes back as null here, so actions without
        // reply inputs stay null.
        remoteInputs = in.createTypedArray(RemoteInput.CREATOR);
        // Booleans travel as 1 or 0, and any nonzero value reads back as true.
        allowGeneratedReplies = in.readInt() != 0;
        semanticAction = in.readInt();
        isContextual = in.readInt() != 0;
        icon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(title, dest, flags);
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, dest);
        dest.writeBundle(extras);
        dest.writeTypedArray(remoteInputs, flags);
        dest.writeInt(allowGeneratedReplies ? 1 : 0);
        dest.writeInt(semanticAction);
        dest.writeInt(isContextual ? 1 : 0);
        dest.writeInt(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionParsable> CREATOR = new Creator<ActionParsable>() {
        @Override
        public ActionParsable createFromParcel(Parcel in) {
            return new ActionParsable(in);
        }

        @Override
        public ActionParsable[] newArray(int size) {
            return new ActionParsable[size];
        }
    };
}
