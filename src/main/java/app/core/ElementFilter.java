/*
 * Decides for a given element whether it passes, returning true to accept it.
 */
package app.core;

public interface ElementFilter {
  boolean accept(Object element);
}
