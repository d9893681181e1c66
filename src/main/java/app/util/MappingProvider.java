/*
 * Abstract lookup from a key to a value, supplied by subclasses.
 */
package app.util;

/**
 * Maps keys to values.
 */
public abstract class MappingProvider {
  public abstract Object get(Object key);
}
