/*
 * One stateless class that implements nine small interfaces. It sends log output to Android's log
 * under the "EventBus" tag, creates and recycles bitmaps, and looks up schema info for the two
 * message base classes. It also lazily builds the single NetworkClient and LockedFolderDao, and
 * wraps registrar components. Static helpers build ByteBlocks from raw bytes, UTF-8, hex or
 * Base64. The only shared state is the static instance fields of NetworkClient and
 * LockedFolderDao, which are filled on first use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Stateless implementation shared by several small interfaces.
 */
public class PlatformHelper implements EventLogger, ByteArrayConverter, BitmapSource, ProgressRange, DayFormatter, DataLoaderFactory, MemoryTrimmable, LiteSchemaFactory, MessageInfoProvider {
    /**
     * These are sixteen distinct objects with no fields of their own, so all of them behave the
     * same.
     */
    public static final PlatformHelper INSTANCE_1 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_2 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_3 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_4 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_5 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_6 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_7 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_8 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_9 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_10 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_11 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_12 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_13 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_14 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_15 = new PlatformHelper();
    public static final PlatformHelper INSTANCE_16 = new PlatformHelper();

    @Override
    public boolean isLiteMessageType(Class cls) {
        return LiteMessage.class.isAssignableFrom(cls);
    }

    @Override
    public boolean isMessageType(Class cls) {
        return ProtoMessage.class.isAssignableFrom(cls);
    }

    @Override
    public void log(Level level, String str) {
        if (level != Level.OFF) {
            // Level.OFF has intValue Integer.MAX_VALUE and would otherwise map to priority 6, so
            // it is filtered out first.
            Log.println(toLogPriority(level), "EventBus", str);
        }
    }

    @Override
    public Class getStreamType() {
        return InputStream.class;
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public ProtoMessageInfo getMessageInfo(Class cls) {
        if (ProtoMessage.class.isAssignableFrom(cls)) {
            try {
                // dispatch(3) on the type's default instance is cast to ProtoMessageInfo. An
                // exception or a result of the wrong type goes to Errors2.rethrow along with the
                // class name.
                return (ProtoMessageInfo) ProtoMessage.defaultInstanceOf(cls.asSubclass(ProtoMessage.class)).dispatch(3);
            } catch (Exception e) {
                Errors2.rethrow("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        // Any class not assignable to ProtoMessage is reported through Errors.fail.
        Errors.fail("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * No-op, because this class holds nothing to clear.
     */
    @Override
    public void clear() {
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void logWithThrowable(Level level, String str, Throwable throwable) {
        if (level != Level.OFF) {
            // The stack trace follows the message on a new line, so the whole entry goes out in a
            // single println.
            Log.println(toLogPriority(level), "EventBus", StringBuilders.start(str, "\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public LiteMessageInfo getSchema(Class cls) {
        if (LiteMessage.class.isAssignableFrom(cls)) {
            try {
                // This is the same lookup as getMessageInfo but for LiteMessage, whose dispatch
                // takes a second argument, passed here as null.
                return (LiteMessageInfo) LiteMessage.defaultInstanceOf(cls.asSubclass(LiteMessage.class)).dispatch(3, null);
            } catch (Exception e) {
                Errors2.rethrow("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        Errors.fail("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    public NetworkClient getNetworkClient(Context context) {
        // Calling getClass makes a null context fail with a NullPointerException before any lock
        // is taken.
        context.getClass();
        NetworkClient client = NetworkClient.instance;
        // Double-checked creation. The unlocked read serves the common case, and the second read
        // inside the lock stops two threads from both building a client.
        if (client == null) {
            synchronized (this) {
                client = NetworkClient.instance;

                if (client == null) {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    Object shared = HttpService.shared;
                    // Responses are cached in an "http" folder under the app cache directory,
                    // capped at the size given below.
                    File cacheDir = context.getApplicationContext().getCacheDir();
                    File file = new File(cacheDir, "http");
                    WebClientBuilder builder = new WebClientBuilder();
                    // 8 MiB response cache
                    builder.cache = new HttpDiskCache(file, 8388608L);
                    builder.connectTimeout(15L);
                    builder.readTimeout(30L);
                    WebClient webClient = new WebClient(builder);
                    HttpService httpClient = new HttpService(webClient);
                    AppStateManager appStateManager = new AppStateManager(context);
                    ApiClient api = new ApiClient(context);
                    // The client gets the application context, while AppStateManager and ApiClient
                    // get the caller's context as it was passed.
                    client = new NetworkClient(applicationContext, httpClient, appStateManager, api);
                    // The instance is stored only after every part is built, and later calls
                    // return this same client.
                    NetworkClient.instance = client;
                }
            }
        }

        return client;
    }

    public LockedFolderDao getPreferences(Context context) {
        context.getClass();
        LockedFolderDao preferences = LockedFolderDao.instance;
        // Same double-checked pattern as getNetworkClient, here building one LockedFolderDao from
        // the caller's context.
        if (preferences == null) {
            synchronized (this) {
                preferences = LockedFolderDao.instance;
                if (preferences == null) {
                    preferences = new LockedFolderDao(context, (byte) 1);
                    LockedFolderDao.instance = preferences;
                }
            }
        }

        return preferences;
    }

    @Override
    public boolean isZeroFloat(float value) {
        return false;
    }

    @Override
    public boolean isFullFloat(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Capabilities getCapabilities() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Bitmap createMutableBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public DataLoader createLockFactory(LoaderRegistry registry) {
        // The registry is not read, and each call returns a new SimpleDataLoader.
        return new SimpleDataLoader((byte) 1);
    }

    @Override
    public float getScale() {
        return 1f;
    }

    @Override
    public CharSequence formatDayName(DayOfWeek dayOfWeek) {
        // The short day name is taken in the default locale at call time, for example "Mon" for
        // MONDAY in English.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    @Override
    public float getMinimum() {
        return 0.0f;
    }

    /**
     * Builds a new list in the registrar's order. A component with a non-null name is rebuilt with
     * the same interfaces, dependencies, instantiation, events and eager flag, passed as 1 or 0.
     * Its sixth constructor argument becomes a DispatchAdapter that holds the name and the
     * original component. Components with a null name are added unchanged.
     */
    public List processComponents(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        for (RegistrarComponent componentForClass : componentRegistrar.getComponents()) {
            String componentName = componentForClass.name;
            if (componentName != null) {
                DispatchAdapter deferredComponent = new DispatchAdapter(componentName, componentForClass, (byte) 2);
                componentForClass = new RegistrarComponent(componentName, componentForClass.interfaces, componentForClass.dependencies, componentForClass.instantiation, componentForClass.eager ? 1 : 0, deferredComponent, componentForClass.events);
            }
            components.add(componentForClass);
        }
        return components;
    }

    @Override
    public Object newInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    // Maps java.util.logging levels to android.util.Log priorities
    public static int toLogPriority(Level level) {
        // The thresholds follow the Level values. Below 500 (FINER, FINEST) gives 2, VERBOSE. From
        // 500 to 799 (FINE, CONFIG) gives 3, DEBUG. From 800 to 899 (INFO) gives 4, INFO. From 900
        // to 999 (WARNING) gives 5, WARN. 1000 and above (SEVERE) gives 6, ERROR.
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    public static ByteBlock wrapBytes(byte[] bytes) {
        ByteBlock defaultBlock = ByteBlock.DEFAULT;
        int length = bytes.length;
        // Offset 0 and count length are checked against the array length, then the block is built
        // from ArrayCopies.copyRange over the whole array.
        RangeChecks.checkOffsetAndCount(bytes.length, 0L, length);
        return new ByteBlock(ArrayCopies.copyRange(bytes, 0, length));
    }

    public static ByteBlock fromUtf8(String str) {
        str.getClass();
        ByteBlock block = new ByteBlock(Objects.requireNonNull(str.getBytes(Charsets.UTF_8)));
        // The block keeps the source string in text next to its UTF-8 bytes.
        block.text = str;
        return block;
    }

    public static ByteBlock decodeHex(String str) {
        // Each pair of characters becomes one byte. HexDigits.valueOf of the first character is
        // shifted left 4 and added to that of the second, so values 1 and 15 give 16 + 15 = 31. An
        // empty string gives an empty block, and an odd length goes to Errors.failFormat.
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] out = new byte[length];
            for (int i = 0; i < length; i++) {
                int charIndex = i * 2;
                int high = HexDigits.valueOf(str.charAt(charIndex)) << 4;
                out[i] = (byte) (HexDigits.valueOf(str.charAt(charIndex + 1)) + high);
            }
            return new ByteBlock(out);
        }
        Errors.failFormat("Unexpected hex string: ".concat(str));
        return null;
    }

    // Accepts both the standard and the URL-safe alphabet; returns null on invalid input
    public static ByteBlock decodeBase64(String str) {
        str.getClass();
        byte[] alphabet = Base64Table.chars;
        int length = str.length();
        // Ignore trailing padding and whitespace
        while (true) {
            // Input made only of padding or whitespace ends here with length 0. The loop below
            // then never runs, rest is 0, and an empty block is returned.
            if (length <= 0) {
                length = 0;
                break;
            }
            char last = str.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Size is length * 6 / 8 bytes, an upper bound because whitespace skipped inside the input
        // adds no bits. Long arithmetic keeps length * 6 from overflowing int.
        byte[] out = new byte[(int) (length * 6L / 8L)];
        int outPos = 0;
        int count = 0;
        int word = 0;
        for (int pos = 0; pos < length; pos++) {
            int value = str.charAt(pos);
            // 'A' to 'Z' map to 0 to 25, 'a' to 'z' to 26 to 51 (subtract 71), and '0' to '9' to
            // 52 to 61 (add 4). '+' or '-' give 62, '/' or '_' give 63, and any other character
            // returns null.
            if (65 <= value && value < 91) {
                value -= 65;
            } else {
                if (97 <= value && value < 123) {
                    value -= 71;
                } else {
                    if (48 <= value && value < 58) {
                        value += 4;
                    } else if (value == 43 || value == 45) {
                        value = 62;
                    } else if (value == 47 || value == 95) {
                        value = 63;
                    } else if (value == 10 || value == 13 || value == 32 || value == 9) {
                        // Whitespace inside the input is skipped
                        continue;
                    } else {
                        return null;
                    }
                }
            }
            // Each value adds 6 bits to word. After every fourth value, the low 24 bits are
            // written as three bytes, high byte first. Older bits move above bit 23, and the byte
            // casts drop them.
            word = (word << 6) | value;
            count++;
            if (count % 4 == 0) {
                int next = outPos + 1;
                out[outPos] = (byte) (word >> 16);
                int third = next + 1;
                out[next] = (byte) (word >> 8);
                outPos = third + 1;
                out[third] = (byte) word;
            }
        }
        // The leftover count decides the tail. Two values (12 bits) give one byte through (word <<
        // 12) >> 16. Three values (18 bits) give two bytes through (word << 6) >> 8. A single
        // value (6 bits) cannot form a byte, so it yields null.
        int rest = count % 4;
        if (rest != 1) {
            if (rest == 2) {
                out[outPos] = (byte) ((word << 12) >> 16);
                outPos++;
            } else if (rest == 3) {
                int shifted = (word << 6) >> 8;
                int next = outPos + 1;
                out[outPos] = (byte) (shifted >> 8);
                outPos = next + 1;
                out[next] = (byte) shifted;
            }
            // Trimmed when the buffer is larger than what was written. For example, "TW E" has
            // length 4, so the buffer is 3 bytes, but three values give only 2 bytes, so it is cut
            // to 2.
            if (outPos != out.length) {
                out = Arrays.copyOf(out, outPos);
            }
        } else {
            out = null;
        }
        return out != null ? new ByteBlock(out) : null;
    }
}
