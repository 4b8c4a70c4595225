/*
 * Holds the four converters that turn AES-GCM keys and parameters into their serialized form and
 * back, plus the two-way mapping between the GCM variant and the serialized prefix type. Both
 * parsers share one type-URL value built from the key type string, and the two serializers are
 * chosen by the key or parameters class.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmProtoSerialization {
  private static final String KEY_TYPE = "type.googleapis.com/google.crypto.tink.AesGcmKey";

  public static final ProtoKeySerializer keySerializer;

  public static final ProtoKeyParser keyParser;

  public static final ProtoParametersSerializer parametersSerializer;

  public static final ProtoParametersParser parametersParser;

  static {
    TypeUrlBytes typeUrl = Web4x3Listing.fromTypeUrl(KEY_TYPE);
    keySerializer = new ProtoKeySerializer(GcmKey.class, KeyConverters.SERIALIZE);
    keyParser = new ProtoKeyParser(typeUrl, KeyConverters.PARSE);
    parametersSerializer = new ProtoParametersSerializer(GcmParameters.class, ParametersConverters.SERIALIZE);
    parametersParser = new ProtoParametersParser(typeUrl, ParametersParsers.PARSE);
  }

  /**
   * Maps each of the three known variants to its prefix type; any other value, null included,
   * throws GeneralSecurityException.
   */
  public static PrefixType serializeVariant(GcmVariant variant) throws GeneralSecurityException {
    if (variant == GcmVariant.PREFIXED) {
      return PrefixType.PREFIXED;
    } else if (variant == GcmVariant.SHORT_PREFIXED) {
      return PrefixType.SHORT_PREFIXED;
    } else if (variant == GcmVariant.UNPREFIXED) {
      return PrefixType.UNPREFIXED;
    } else {
      throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
  }

  /**
   * LEGACY_PREFIXED has no variant of its own and parses as SHORT_PREFIXED, so serializing the
   * result gives SHORT_PREFIXED, not the original value.
   */
  public static GcmVariant parseVariant(PrefixType variant) throws GeneralSecurityException {
    if (variant == PrefixType.PREFIXED) {
      return GcmVariant.PREFIXED;
    } else if (variant == PrefixType.SHORT_PREFIXED) {
      return GcmVariant.SHORT_PREFIXED;
    } else if (variant == PrefixType.LEGACY_PREFIXED) {
      return GcmVariant.SHORT_PREFIXED;
    } else if (variant == PrefixType.UNPREFIXED) {
      return GcmVariant.UNPREFIXED;
    } else {
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: ".concat(variant.name));
    }
  }
}
