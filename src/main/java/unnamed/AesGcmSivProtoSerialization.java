/*
 * Maps AES-GCM-SIV parameters and keys to and from their proto form by registering serializer and
 * parser entries, and converts the output prefix variant in both directions. The static block
 * builds the four entries once, when the class loads. The two parser entries share one type URL
 * value, and the two serializer entries are keyed by the SivParameters and SivKey classes. Each
 * entry pairs its key with a function from ParametersFunctions, KeyFunctions or KeyParseFunctions.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivProtoSerialization {
    public static final ParamsSerializerEntry keySerializer;
    public static final ParamsParserEntry keyParser;
    public static final KeySerializerEntry keyDeserializer;
    public static final KeyParserEntry keyDataParser;

    static {
        TypeUrlBytes typeUrl = SerializationUtil.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        keySerializer = new ParamsSerializerEntry(SivParameters.class, ParametersFunctions.AES_GCM_SIV_PARAMETERS_SERIALIZE);
        keyParser = new ParamsParserEntry(typeUrl, ParametersFunctions.AES_GCM_SIV_PARAMETERS_PARSE);
        keyDeserializer = new KeySerializerEntry(SivKey.class, KeyFunctions.AES_GCM_SIV_KEY_SERIALIZE);
        keyDataParser = new KeyParserEntry(typeUrl, KeyParseFunctions.AES_GCM_SIV_KEY_PARSE);
    }

    /**
     * Maps TINK, CRUNCHY and NO_PREFIX to the proto prefix types; any other variant, including
     * null, throws.
     */
    public static PrefixType serializeVariant(SivVariant variant) throws GeneralSecurityException {
        if (variant == SivVariant.TINK) {
            return PrefixType.TINK;
        }
        if (variant == SivVariant.CRUNCHY) {
            return PrefixType.CRUNCHY;
        }
        if (variant == SivVariant.NO_PREFIX) {
            return PrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    /**
     * LEGACY is accepted and folded into CRUNCHY, so parsing is not the exact inverse of
     * serializeVariant: a LEGACY prefix serializes back as CRUNCHY.
     */
    public static SivVariant parseVariant(PrefixType prefixType) throws GeneralSecurityException {
        if (prefixType == PrefixType.TINK) {
            return SivVariant.TINK;
        }
        if (prefixType != PrefixType.CRUNCHY && prefixType != PrefixType.LEGACY) {
            if (prefixType == PrefixType.RAW) {
                return SivVariant.NO_PREFIX;
            }
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefixType.label));
        }
        return SivVariant.CRUNCHY;
    }
}
