package app.diagram;

import java.awt.Color;

/**
 * Helper class that represents a color gradient.
 */
final class ColorGradient {

  /**
   * Channels are stored in the order given by the RED, GREEN, BLUE and ALPHA index constants.
   */
  final int[] startChannels;
  final int[] endChannels;

  final static int RED = 0;
  final static int GREEN = 1;
  final static int BLUE = 2;
  final static int ALPHA = 3;

  public ColorGradient(final Color startColor, final Color endColor) {
    this.startChannels = new int[]{startColor.getRed(), startColor.getGreen(), startColor.getBlue(), startColor.getAlpha()};
    this.endChannels = new int[]{endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha()};
  }

  /**
   * d = 0 gives the start color and d = 1 the end color. Casts truncate: halfway between 0 and 255
   * is 127. A d outside 0..1 can push a channel out of 0..255, which the Color constructor
   * rejects.
   */
  public Color interpolate(double d) {
    final double startWeight = 1 - d;
    return new Color(
        (int) (startWeight * startChannels[RED] + d * endChannels[RED]),
        (int) (startWeight * startChannels[GREEN] + d * endChannels[GREEN]),
        (int) (startWeight * startChannels[BLUE] + d * endChannels[BLUE]),
        (int) (startWeight * startChannels[ALPHA] + d * endChannels[ALPHA])
    );
  }

  /**
   * Creates a color gradient object that defines a color range between the
   * specified start and end color. If either of the color objects is {@code null},
   * the specified other color is used for it but transparent.
   *
   * @param startColor the color at the start of the range.
   * @param endColor   the color at the end of the range.
   */
  static ColorGradient between(final Color startColor,
                               final Color endColor) {
    if (startColor != null) {
      if (endColor != null) {
        return new ColorGradient(startColor, endColor);
      } else {
        // Only alpha changes, so the gradient fades out without shifting hue.
        final Color transparent = transparentOf(startColor);
        return new ColorGradient(startColor, transparent);
      }
    } else if (endColor != null) {
      final Color transparent = transparentOf(endColor);
      return new ColorGradient(transparent, endColor);
    } else {
      // With both colors null there is no gradient, and callers must handle null.
      return null;
    }
  }

  private static Color transparentOf(final Color original) {
    return new Color(original.getRed(),
        original.getGreen(),
        original.getBlue(),
        0);
  }

}
