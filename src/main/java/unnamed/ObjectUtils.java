package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;

/**
 * Null-safe comparison and checks, the value of a finished result, and the writer side of the
 * "safe parcel" layout: an object is a header (id 20293 with its total size) followed by fields,
 * each a header (field id in the low 16 bits, size in the high 16 bits, or 0xFFFF and the size in
 * the next int) and its data. LauncherUtils reads this layout back (readObjectHeader, ...).
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Same as areEqual. */
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Same as areEqual. */
    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The two values as one pair, first then second (Kotlin's first to second). */
    public static Pair<Object, Object> combine(Object first, Object second) {
        return new Pair<>(first, second);
    }

    /**
     * The provider map of the given entries: previous updated with each entry whose value may be
     * provided here, i.e. one that can override or whose key the parent map lacks. An unchanged
     * value keeps its holder, and a map without changes is previous itself.
     */
    public static ProviderMap mergeProviders(ProvidedEntry[] entries, ProviderMap parent, ProviderMap previous) {
        ProviderMapBuilder builder = new ProviderMapBuilder(previous);
        for (ProvidedEntry entry : entries) {
            CompositionKey key = entry.key;
            if (entry.canOverride || !parent.containsKey(key)) {
                builder.put(key, key.updatedHolder(entry, (ValueHolder) previous.get(key)));
            }
        }
        return builder.build();
    }

    /** Throws NullPointerException when value is null. */
    /** The value that map provides for key, null when it provides none. */
    public static Object readLocal(ProviderMap map, CompositionKey key) {
        ValueHolder holder = (ValueHolder) map.get(key);
        return holder != null ? holder.value : null;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Returns value, or throws NullPointerException when it is null. */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Throws: the late-initialised property name was read before it was set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * The value of a finished result. A failed result throws ExecutionException with the failure
     * as its cause; a cancelled one throws CancellationException.
     */
    public static Object getDone(AsyncResult result) throws ExecutionException {
        try {
            return result.getResult();
        } catch (CancellationException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExecutionException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Writes the header of field id with a data size of size bytes. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    /** Same as writeHeader. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    /**
     * Opens a block of variable size for id (an object header or a field) and returns where its
     * data starts; the size is filled in by finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Same as beginObjectHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    /** Closes the block whose data starts at start: writes its size before it. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Same as finishObjectHeader. */
    public static void finishHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    /** Same as finishObjectHeader. */
    public static void endHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    /** Writes field id holding value; a null value writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    /** Writes field id holding values; null writes nothing. */
    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringArray(values);
        finishObjectHeader(parcel, start);
    }

    /** Writes field id holding bytes; null writes nothing. */
    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, start);
    }

    /** Writes field id holding binder; null writes nothing. */
    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, start);
    }

    /** Writes field id holding value (its own writeToParcel with flags); null writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    /**
     * A button's group: renders its content; onClick, enabled and the look (shape, colors,
     * interactionSource, null for the defaults) are not applied here.
     */
    public static void render(Style onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object interactionSource, AnimationSpec2 content, Scope3 composer, int changed, int defaults) {
        composer.startGroup(-1777478604);
        if (composer.shouldExecute(changed & 1, (changed & 0x12492493) != 0x12492492)) {
            content.render(composer, (changed >> 18) & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        composer.endGroup();
    }
}
