/*
 * Asks each resolver in factories, in array order, and lets the first that supports a class supply
 * its adapter; when none does, getAdapter reports the failure through NullChecks.fail.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements ClassResolver {
  public ClassResolver[] factories;

  @Override
  public final boolean supports(Class type) {
    ClassResolver[] factories = this.factories;
    for (ClassResolver factory : factories) {
      if (factory.supports(type)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageInfo getAdapter(Class type) {
    for (ClassResolver factory : factories) {
      if (factory.supports(type)) {
        return factory.getAdapter(type);
      }
    }
    NullChecks.fail("No factory is available for message type: " + type.getName());
    return null;
  }
}
