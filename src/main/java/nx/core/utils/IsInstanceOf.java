/*
 * Matches non-null objects against a class given at construction. A primitive class is swapped for
 * its wrapper once, in the constructor, so a boxed Integer matches int.class. The instance test
 * itself goes through TypeChecks.isInstance, while describeTo reports the class name as it was
 * requested.
 */
package nx.core.utils;

import de.mxro.matching.core.AbstractMatcher;
import de.mxro.matching.core.Description;

import java.io.Serializable;

/**
 * Matcher that checks whether an object is an instance of a given class. Primitive classes are
 * matched through their wrapper classes.
 */
public class IsInstanceOf extends AbstractMatcher<Object> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Class<?> expectedClass;

  private final Class<?> matchableClass;

  public IsInstanceOf(final Class<?> expectedClass) {
    this.expectedClass = expectedClass;
    this.matchableClass = toWrapperClass(expectedClass);
  }

  /**
   * Eight primitive types are mapped; any other class, including void.class or a null argument, is
   * returned unchanged.
   */
  private static Class<?> toWrapperClass(final Class<?> clazz) {
    if (boolean.class.equals(clazz)) {
      return Boolean.class;
    }
    if (byte.class.equals(clazz)) {
      return Byte.class;
    }
    if (char.class.equals(clazz)) {
      return Character.class;
    }
    if (double.class.equals(clazz)) {
      return Double.class;
    }
    if (float.class.equals(clazz)) {
      return Float.class;
    }
    if (int.class.equals(clazz)) {
      return Integer.class;
    }
    if (long.class.equals(clazz)) {
      return Long.class;
    }
    if (short.class.equals(clazz)) {
      return Short.class;
    }
    return clazz;
  }

  @Override
  public boolean matches(final Object object) {
    // A null object is rejected before the type test, whatever class is expected.
    if (object == null) {
      return false;
    }
    if (TypeChecks.isInstance(matchableClass, object)) {
      return true;
    }
    return false;
  }

  @Override
  public void describeTo(final Description description) {
    description.appendText("an instance of ").appendText(expectedClass.getName());
  }

}
