/*
 * Describes a shape that has the same corner treatment, corner size and edge treatment on every
 * side. Each of the four corner getters returns one shared CornerTreatment, each size getter
 * returns the CornerSize passed to the constructor, and each edge getter returns one shared
 * EdgeTreatment.
 */
package shape;

/** The corners and edges of a shape: rounded corners of one size, straight edges. */
public class ShapeAppearance {

  /**
   * One instance serves all four corners, which is harmless because CornerTreatment has no fields.
   */
  private final CornerTreatment corner = new CornerTreatment();
  private final CornerSize cornerSize;
  private final EdgeTreatment edge = new EdgeTreatment();

  public ShapeAppearance(CornerSize cornerSize) {
    this.cornerSize = cornerSize;
  }

  public CornerTreatment getTopLeftCorner() {
    return corner;
  }

  public CornerTreatment getTopRightCorner() {
    return corner;
  }

  public CornerTreatment getBottomRightCorner() {
    return corner;
  }

  public CornerTreatment getBottomLeftCorner() {
    return corner;
  }

  public CornerSize getTopLeftCornerSize() {
    return cornerSize;
  }

  public CornerSize getTopRightCornerSize() {
    return cornerSize;
  }

  public CornerSize getBottomRightCornerSize() {
    return cornerSize;
  }

  public CornerSize getBottomLeftCornerSize() {
    return cornerSize;
  }

  public EdgeTreatment getTopEdge() {
    return edge;
  }

  public EdgeTreatment getRightEdge() {
    return edge;
  }

  public EdgeTreatment getBottomEdge() {
    return edge;
  }

  public EdgeTreatment getLeftEdge() {
    return edge;
  }
}
