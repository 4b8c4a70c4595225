/*
 * One class whose byte type chooses what each interface method does. read parses a JSON object
 * into a native library record (27), a file with base64 contents (28) or, for any other type, a
 * parameter value with an optional nested rollout variant. transform applies a colour transfer
 * curve, and create returns a new empty collection or map. Every method treats a type it does not
 * match as its default branch. The static helpers throw exceptions with a built message.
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

public final class MultiTypeAdapter implements JsonValueReader, ColorTransform, Cancelable, CollectionFactory {
    /**
     * Shared by all four interfaces. For example, create on an instance of type 7 reaches the
     * default branch and returns a TreeMap.
     */
    public final byte type;
    public MultiTypeAdapter(byte b) {
        this.type = b;
    }
    /**
     * Unchecked cast: it throws ClassCastException if the object is not a ContentCaptureSession.
     */
    public static ContentCaptureSession toCaptureSession(Object obj) {
        return (ContentCaptureSession)obj;
    }
    public static void fail(String str) {
        throw new RuntimeException(str);
    }
    /**
     * The message is the text, then the number, then the code as a char. For example, ("index ",
     * 3, ']') gives "index 3]".
     */
    public static void failAt(String str, int i, int suffixChar) {
        StringBuilder k = new StringBuilder(str).append(i).append((char)suffixChar);
        throw new IllegalArgumentException(k.toString());
    }
    /**
     * This appends to the caller's builder, so the caller's builder is changed before the throw.
     */
    public static void failWith(StringBuilder sb, Object obj) {
        sb.append(obj);
        String sbstr = sb.toString();
        throw new IllegalArgumentException(sbstr);
    }
    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        Object result;
        switch(this.type) {
            case 27:
                // Type 27 reads three string fields in any order and skips unknown keys.
                jsonReader.beginObject();
                String str = null;
                String str2 = null;
                String str3 = null;
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key = jsonReader.nextName();
                    switch(key) {
                        case "libraryName":
                            str2 = jsonReader.nextString();
                            if(str2 == null) {
                                NullChecks.fail("Null libraryName");
                                return null;
                            }
                            break;
                        case "arch":
                            str = jsonReader.nextString();
                            if(str == null) {
                                NullChecks.fail("Null arch");
                                return null;
                            }
                            break;
                        case "buildId":
                            str3 = jsonReader.nextString();
                            if(str3 == null) {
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
                // The builder collects each missing name with a leading space. For example, if
                // only libraryName was read it holds " arch buildId".
                if(str != null && str2 != null && str3 != null) {
                    result = new NativeLibraryInfo(str, str2, str3);
                } else {
                    StringBuilder sb = new StringBuilder();
                    if(str == null) {
                        sb.append(" arch");
                    }
                    if(str2 == null) {
                        sb.append(" libraryName");
                    }
                    if(str3 == null) {
                        sb.append(" buildId");
                    }
                    String value2 = MathUtils.concat("Missing required properties:", sb);
                    Errors.raise(value2);
                    // result is left null only if Errors.raise returns.
                    result = null;
                }
                return result;
            case 28:
                jsonReader.beginObject();
                String str4 = null;
                byte[] bArr = null;
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key2 = jsonReader.nextName();
                    switch(key2) {
                        case "contents":
                            // The text is decoded with flag 2, which is Base64.NO_WRAP.
                            bArr = Base64.decode(jsonReader.nextString(), 2);
                            if(bArr == null) {
                                NullChecks.fail("Null contents");
                                return null;
                            }
                            break;
                        case "filename":
                            str4 = jsonReader.nextString();
                            if(str4 == null) {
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
                if(str4 != null && bArr != null) {
                    result = new FileContents(str4, bArr);
                } else {
                    StringBuilder sb = new StringBuilder();
                    if(str4 == null) {
                        sb.append(" filename");
                    }
                    if(bArr == null) {
                        sb.append(" contents");
                    }
                    String value3 = MathUtils.concat("Missing required properties:", sb);
                    Errors.raise(value3);
                    result = null;
                }
                return result;
            default:
                // The default type collects fields on a builder and lets build() assemble the
                // result. templateVersion also sets bit 1 of setFlags to record that it was read.
                Object builder = new ParameterValueBuilder();
                jsonReader.beginObject();
                while(true) {
                    if(!jsonReader.hasNext()) break;
                    String key3 = jsonReader.nextName();
                    switch(key3) {
                        case "parameterKey":
                            String str5 = jsonReader.nextString();
                            if(str5 == null) {
                                NullChecks.fail("Null parameterKey");
                                return null;
                            }
                            ParameterValueBuilder parameterValueBuilder = (ParameterValueBuilder)builder;
                            parameterValueBuilder.parameterKey = str5;
                            break;
                        case "rolloutVariant":
                            // The nested rolloutVariant object is parsed in place. It needs both
                            // rolloutId and variantId; if either is missing, read raises an error
                            // and returns null.
                            jsonReader.beginObject();
                            String str6 = null;
                            String str7 = null;
                            while (jsonReader.hasNext()) {
                                String key4 = jsonReader.nextName();
                                switch (key4) {
                                    case "variantId":
                                        str7 = jsonReader.nextString();
                                        if(str7 == null) {
                                            NullChecks.fail("Null variantId");
                                            return null;
                                        }
                                        break;
                                    case "rolloutId":
                                        str6 = jsonReader.nextString();
                                        if(str6 == null) {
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
                            if (str6 != null && str7 != null) {
                                RolloutVariantInfo rolloutVariant = new RolloutVariantInfo(str6, str7);
                                ((ParameterValueBuilder) builder).rolloutVariant = rolloutVariant;
                            } else {
                                StringBuilder sb2 = new StringBuilder();
                                if (str6 == null) {
                                    sb2.append(" rolloutId");
                                }
                                if (str7 == null) {
                                    sb2.append(" variantId");
                                }
                                Errors.raise(MathUtils.concat("Missing required properties:", sb2));
                                return null;
                            }
                            break;
                        case "parameterValue":
                            String str8 = jsonReader.nextString();
                            if(str8 == null) {
                                NullChecks.fail("Null parameterValue");
                                return null;
                            }
                            ParameterValueBuilder valueBuilder = (ParameterValueBuilder)builder;
                            valueBuilder.parameterValue = str8;
                            break;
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
                return ((ParameterValueBuilder)builder).build();
        }
    }
    @Override
    public void cancel() {
    }
    @Override
    public double transform(double d) {
        switch(this.type) {
            case 7: {
                // linear to sRGB-encoded, sign preserved
                double abs = d < 0.0 ? -d : d;
                // The threshold equals 0.04045 / 12.92, so the linear and encoded branches meet.
                // For example, -0.5 gives about -0.7354, and 0.001 takes the linear branch and
                // gives about 0.01292.
                return Math.copySign(abs >= 0.0031308049535603718
                        ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : abs / 0.07739938080495357, d);
            }
            case 8: {
                // sRGB-encoded to linear, sign preserved
                double abs = d < 0.0 ? -d : d;
                // For example, 0.02 is below the threshold and gives about 0.00155; the curve
                // branch is used from 0.04045 upward.
                return Math.copySign(abs >= 0.04045
                        ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                        : abs * 0.07739938080495357, d);
            }
            // Types 9 to 11 and the default hand the value to ColorSpaceConverter, using
            // curveParams for 9 and 10 and altCurveParams for 11 and every other type.
            case 9:
                float[] a = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.encode(ColorSpaceConverter.curveParams, d);
            case 10:
                float[] a1 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.decode(ColorSpaceConverter.curveParams, d);
            case 11:
                float[] a2 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.encodeAlt(ColorSpaceConverter.altCurveParams, d);
            default:
                float[] a3 = ColorSpaceConverter.coefficients;
                return ColorSpaceConverter.decodeAlt(ColorSpaceConverter.altCurveParams, d);
        }
    }
    @Override
    public Object create() {
        Object obj;
        switch(this.type) {
            // Types 13 to 20 map to fixed collection types; type 21 and any other unmatched type
            // get a TreeMap.
            case 13:
                obj = new ArrayList();
                return obj;
            case 14:
                obj = new ConcurrentHashMap();
                return obj;
            case 15:
                obj = new ConcurrentSkipListMap();
                return obj;
            case 16:
                obj = new LinkedHashSet();
                return obj;
            case 17:
                obj = new TreeSet();
                return obj;
            case 18:
                obj = new ArrayDeque();
                return obj;
            case 19:
                obj = new ConfigurableCollection(true);
                return obj;
            case 20:
                obj = new LinkedHashMap();
                return obj;
            default:
                obj = new TreeMap();
                return obj;
        }
    }
    
}
