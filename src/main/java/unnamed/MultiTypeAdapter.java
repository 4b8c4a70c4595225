/*
 * One class plays several roles, chosen by a byte code fixed at construction: read, transform and
 * create each switch on that code, while cancel ignores it. read turns one JSON object into a
 * native-library record (code 27), a file-contents record with Base64-decoded bytes (code 28), or,
 * for any other code, a parameter value assembled through ParameterValueBuilder. transform applies
 * an sRGB-style transfer curve or hands the value to ColorSpaceConverter. create returns a fresh
 * empty collection or map. The static helpers build a message and throw it.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;
import android.view.contentcapture.ContentCaptureSession;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The caller must pair the code with the matching interface method, since any code a switch does
 * not list takes that method's default branch; for example, read on an instance built with code 7
 * parses parameter values.
 */
public final class MultiTypeAdapter implements JsonValueReader, ColorTransform, Cancelable, CollectionFactory {
    /**
     * Final, so an instance keeps one role for its whole life; every switch below reads it.
     */
    public final byte type;
    public MultiTypeAdapter(byte typeCode) {
        this.type = typeCode;
    }
    /**
     * A plain cast: a non-null object of another type throws ClassCastException, and null passes
     * through as null.
     */
    public static ContentCaptureSession toCaptureSession(Object session) {
        return (ContentCaptureSession)session;
    }
    /**
     * Never returns normally; the void return type only lets callers write it as a statement.
     */
    public static void fail(String message) {
        throw new RuntimeException(message);
    }
    /**
     * The int is appended as a number and the last argument as a character, so failAt("slot ", 5,
     * ']') throws with the message "slot 5]".
     */
    public static void failAt(String message, int number, int suffixChar) {
        StringBuilder builder = new StringBuilder(message).append(number).append((char)suffixChar);
        throw new IllegalArgumentException(builder.toString());
    }
    /**
     * Appends into the caller's builder, so that builder is changed before the exception leaves.
     */
    public static void failWith(StringBuilder sb, Object value) {
        sb.append(value);
        String sbstr = sb.toString();
        throw new IllegalArgumentException(sbstr);
    }
    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        Object result;
        switch(this.type) {
            // The keys may come in any order, unknown keys are skipped, and a repeated key keeps
            // its last value; all three strings are required.
            case 27:
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key = jsonReader.nextName();
                    switch(key) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if(libraryName == null) {
                                NullChecks.fail("Null libraryName");
                                return null;
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if(arch == null) {
                                NullChecks.fail("Null arch");
                                return null;
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if(buildId == null) {
                                NullChecks.fail("Null buildId");
                                return null;
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Otherwise the message lists each missing name after a space; with only arch
                // present, sb holds " libraryName buildId", and read returns null if Errors.raise
                // returns.
                if(arch != null && libraryName != null && buildId != null) {
                    result = new NativeLibraryInfo(arch, libraryName, buildId);
                } else {
                    StringBuilder sb = new StringBuilder();
                    if(arch == null) {
                        sb.append(" arch");
                    }
                    if(libraryName == null) {
                        sb.append(" libraryName");
                    }
                    if(buildId == null) {
                        sb.append(" buildId");
                    }
                    String value2 = MathUtils.concat("Missing required properties:", sb);
                    Errors.raise(value2);
                    result = null;
                }
                return result;
            // Both filename and contents are required; contents arrives as a Base64 string and is
            // stored as decoded bytes.
            case 28:
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key2 = jsonReader.nextName();
                    switch(key2) {
                        case "contents":
                            // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                            // IllegalArgumentException, which leaves read.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if(contents == null) {
                                NullChecks.fail("Null contents");
                                return null;
                            }
                            break;
                        case "filename":
                            filename = jsonReader.nextString();
                            if(filename == null) {
                                NullChecks.fail("Null filename");
                                return null;
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // As in code 27, a missing field is reported by name, e.g. " contents" when only
                // filename appeared.
                if(filename != null && contents != null) {
                    result = new FileContents(filename, contents);
                } else {
                    StringBuilder sb = new StringBuilder();
                    if(filename == null) {
                        sb.append(" filename");
                    }
                    if(contents == null) {
                        sb.append(" contents");
                    }
                    String value3 = MathUtils.concat("Missing required properties:", sb);
                    Errors.raise(value3);
                    result = null;
                }
                return result;
            default:
                // Fields are written straight onto the builder as their keys appear, and any
                // checks on what is still unset are left to build at the end.
                Object builder = new ParameterValueBuilder();
                jsonReader.beginObject();
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key3 = jsonReader.nextName();
                    switch(key3) {
                        case "parameterKey":
                            String parameterKey = jsonReader.nextString();
                            if(parameterKey == null) {
                                NullChecks.fail("Null parameterKey");
                                return null;
                            }
                            ParameterValueBuilder parameterValueBuilder = (ParameterValueBuilder)builder;
                            parameterValueBuilder.parameterKey = parameterKey;
                            break;
                        case "rolloutVariant":
                            // The nested object is parsed in place, with unknown inner keys
                            // skipped.
                            jsonReader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (jsonReader.hasNext()) {
                                String key4 = jsonReader.nextName();
                                switch (key4) {
                                    case "variantId":
                                        variantId = jsonReader.nextString();
                                        if(variantId == null) {
                                            NullChecks.fail("Null variantId");
                                            return null;
                                        }
                                        break;
                                    case "rolloutId":
                                        rolloutId = jsonReader.nextString();
                                        if(rolloutId == null) {
                                            NullChecks.fail("Null rolloutId");
                                            return null;
                                        }
                                        break;
                                    default:
                                        jsonReader.skipValue();
                                        break;
                                }
                            }
                            jsonReader.endObject();
                            // rolloutId and variantId must both be present; if either is missing,
                            // read raises and returns null at once, so the outer object is not
                            // read to its end.
                            if (rolloutId != null && variantId != null) {
                                RolloutVariantInfo rolloutVariant = new RolloutVariantInfo(rolloutId, variantId);
                                ((ParameterValueBuilder) builder).rolloutVariant = rolloutVariant;
                            } else {
                                StringBuilder sb2 = new StringBuilder();
                                if (rolloutId == null) {
                                    sb2.append(" rolloutId");
                                }
                                if (variantId == null) {
                                    sb2.append(" variantId");
                                }
                                Errors.raise(MathUtils.concat("Missing required properties:", sb2));
                                return null;
                            }
                            break;
                        case "parameterValue":
                            String parameterValue = jsonReader.nextString();
                            if(parameterValue == null) {
                                NullChecks.fail("Null parameterValue");
                                return null;
                            }
                            ParameterValueBuilder valueBuilder = (ParameterValueBuilder)builder;
                            valueBuilder.parameterValue = parameterValue;
                            break;
                        // A long cannot be null, so bit 0 of setFlags records that templateVersion
                        // was seen; without it a real value of 0 would look the same as an absent
                        // one.
                        case "templateVersion":
                            ((ParameterValueBuilder)builder).templateVersion = jsonReader.nextLong();
                            ((ParameterValueBuilder)builder).setFlags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // endObject must come before build, so the reader sits past the whole object
                // whatever build then does.
                return ((ParameterValueBuilder)builder).build();
        }
    }
    /**
     * Does nothing and does not depend on the type code.
     */
    @Override
    public void cancel() {
    }
    @Override
    public double transform(double value) {
        switch(this.type) {
            // Code 7 maps linear light to the sRGB encoding and keeps the sign through copySign;
            // for -0.5, abs 0.5 gives 0.5^(1/2.4) ≈ 0.74915, then (0.74915 - 0.05213) / 0.94787 ≈
            // 0.7354, so the result is -0.7354. Below 0.0031308 it divides by 0.0774, which is the
            // same as multiplying by 12.92.
            case 7: {
                // linear to sRGB-encoded, sign preserved
                double abs = value < 0.0 ? -value : value;
                return Math.copySign(abs >= 0.0031308049535603718
                        ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : abs / 0.07739938080495357, value);
            }
            // The constants are the reciprocals of those in code 7, so codes 7 and 8 undo each
            // other; below 0.04045 it scales linearly, so 0.02 becomes 0.02 × 0.0774 ≈ 0.00155,
            // and a negative input gives a negative output.
            case 8: {
                // sRGB-encoded to linear, sign preserved
                double abs = value < 0.0 ? -value : value;
                return Math.copySign(abs >= 0.04045
                        ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                        : abs * 0.07739938080495357, value);
            }
            // Codes 9 and 10 pass the value with curveParams, while code 11 and every other code
            // pass it with altCurveParams.
            case 9:
                float[] a = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.encode(ColorSpaceConverter.curveParams, value);
            case 10:
                float[] a1 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.decode(ColorSpaceConverter.curveParams, value);
            case 11:
                float[] a2 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.encodeAlt(ColorSpaceConverter.altCurveParams, value);
            default:
                float[] a3 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.decodeAlt(ColorSpaceConverter.altCurveParams, value);
        }
    }
    /**
     * Each call builds a new empty instance, so callers never share state; any code outside 13 to
     * 20 gets a TreeMap.
     */
    @Override
    public Object create() {
        Object collection;
        switch(this.type) {
            case 13:
                collection = new ArrayList();
                return collection;
            case 14:
                collection = new ConcurrentHashMap();
                return collection;
            case 15:
                // Keys are sorted by natural order, so they must be mutually Comparable and
                // non-null.
                collection = new ConcurrentSkipListMap();
                return collection;
            case 16:
                collection = new LinkedHashSet();
                return collection;
            case 17:
                // Like the TreeMap default, it sorts by natural order, so mixed types that cannot
                // be compared throw ClassCastException when added.
                collection = new TreeSet();
                return collection;
            case 18:
                // ArrayDeque refuses null elements, so adding null throws NullPointerException.
                collection = new ArrayDeque();
                return collection;
            case 19:
                collection = new ConfigurableCollection(true);
                return collection;
            case 20:
                collection = new LinkedHashMap();
                return collection;
            default:
                collection = new TreeMap();
                return collection;
        }
    }
    
}
