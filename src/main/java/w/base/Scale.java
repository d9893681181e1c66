/*
 * Reads a pair of scale factors, one per axis.
 */
package w.base;

/**
 * Horizontal and vertical scale factors.
 */
public interface Scale {
  double getHorizontal();

  double getVertical();
}
