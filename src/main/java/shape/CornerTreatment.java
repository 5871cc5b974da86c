package shape;

import android.graphics.RectF;

/** The rounded corner; a size of 0 gives a sharp corner. */
public class CornerTreatment {

  /**
   * Builds the corner in its own frame: an arc of {@code angle} degrees from 180 on the square
   * (0, 0, 2r, 2r), starting at (0, r), where r is the size times interpolation.
   */
  public void buildCornerPath(
      EdgeSegment corner, float angle, float interpolation, RectF bounds, CornerSize size) {
    float radius = size.getSize() * interpolation;
    corner.reset(0, radius);
    corner.addArc(0, 0, 2 * radius, 2 * radius, 180, angle);
  }
}
