/*
 * Encodes a rollout assignment into a field writer through one shared stateless instance: the
 * variant, the parameter key and the parameter value go under their named keys, and the template
 * version is written under its key as a long.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldKey ROLLOUT_VARIANT_KEY = FieldKey.of("rolloutVariant");

  public static final FieldKey PARAMETER_KEY_KEY = FieldKey.of("parameterKey");

  public static final FieldKey PARAMETER_VALUE_KEY = FieldKey.of("parameterValue");

  public static final FieldKey TEMPLATE_VERSION_KEY = FieldKey.of("templateVersion");

  /**
   * Both arguments arrive untyped; the model must be a RolloutAssignmentData and the writer a
   * FieldWriter, or the casts throw ClassCastException.
   */
  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    RolloutAssignmentModel modelInterface = (RolloutAssignmentModel) obj;
    FieldWriter writer = (FieldWriter) obj2;
    writer.add(ROLLOUT_VARIANT_KEY, ((RolloutAssignmentData) modelInterface).variant);
    writer.add(PARAMETER_KEY_KEY, ((RolloutAssignmentData) modelInterface).parameterKey);
    writer.add(PARAMETER_VALUE_KEY, ((RolloutAssignmentData) modelInterface).parameterValue);
    writer.addLong(TEMPLATE_VERSION_KEY, ((RolloutAssignmentData) modelInterface).templateVersion);
  }
}
