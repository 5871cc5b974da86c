package shape;

/** The straight edge. */
public class EdgeTreatment {

  /** Builds the edge in its own frame, as a line from the start to (length, 0). */
  public void buildEdgePath(float length, float center, float interpolation, EdgeSegment edge) {
    edge.lineTo(length, 0);
  }

  public boolean requiresClipping() {
    return false;
  }
}
