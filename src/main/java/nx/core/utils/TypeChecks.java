package nx.core.utils;

import shared.utils.CommonUtils;

import nx.core.Addressable;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.nodes.v01.Reference;

/**
 * Provides additional type-checking for Nx objects.
 */
public class TypeChecks {

  /** 
   * Enhances {@link CommonUtils#isInstance(Class, Object)} with additional checks required
   * for NX classes.
   */
  public static boolean isInstance(final Class<? extends Object> type, final Object object) {
    // These shortcuts apply only when the type is exactly one of these three; every other type,
    // subtypes included, goes to CommonUtils.isInstance.
    if (object instanceof Addressable && type.equals(Addressable.class)) {
      return true;
    }

    if (object instanceof TemporaryAddressableDecorator
        && type.equals(TemporaryAddressableDecorator.class)) {
      return true;
    }

    if (object instanceof Reference && type.equals(Reference.class)) {
      return true;
    }

    return CommonUtils.isInstance(type, object);
  }

}
