package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

/**
 * This class builds a path based on the given shape appearance
 */
public class RoundedPathBuilder {

  /** Caller can listen to path-building events as though it were an edge or corner. */
  public interface PathListener {
    /** Called when we process a corner piece of the path, clockwise starting from the top-right corner. */
    void onCornerProcessed(EdgeSegment corner, Matrix transform, int index);

    /** Called when we process a edge piece of the path, clockwise starting from the right edge. */
    void onEdgeProcessed(EdgeSegment edge, Matrix transform, int index);
  }

  /**
   * Index i of each array stands for one corner, clockwise from the top-right: 0 top-right, 1
   * bottom-right, 2 bottom-left, 3 top-left. Edge i runs from corner i to corner i+1, so edge 0 is
   * the right edge.
   */
  private final EdgeSegment[] cornerPaths = new EdgeSegment[4];
  private final Matrix[] cornerTransforms = new Matrix[4];
  private final Matrix[] edgeTransforms = new Matrix[4];
  /**
   * These scratch fields are reused on every call. One instance, including the shared one from
   * getInstance(), must not build two paths at the same time.
   */
  private final PointF tempPoint = new PointF();

  private final Path edgePath = new Path();
  private final Path boundsPath = new Path();
  private final EdgeSegment tempEdge = new EdgeSegment();
  private final float[] tempPoints = new float[2];
  private final float[] tempPoints2 = new float[2];
  private final Path tempPath = new Path();
  private final Path tempPath2 = new Path();
  private boolean shouldClipPath = true;

  /**
   * The holder class is initialized only on the first getInstance() call, so the shared builder is
   * created once and only when needed.
   */
  private static class InstanceHolder {
    static final RoundedPathBuilder INSTANCE = new RoundedPathBuilder();
  }

  public static RoundedPathBuilder getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public RoundedPathBuilder() {
    for (int i = 0; i < 4; i++) {
      cornerPaths[i] = new EdgeSegment();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  /**
   * Build the rounded-rect path and store it in {@code pathOut}.
   *
   * @param appearance The appearance of the shape to build path for.
   * @param progress The progress of the animation that transforms the shape.
   * @param bounds The bounds of the shape.
   * @param pathOut Where to write the new path.
   */
  public void createPath(
      ShapeAppearance appearance, float progress, RectF bounds, Path pathOut) {
    createPathWithCallback(appearance, progress, bounds, null, pathOut);
  }

  /**
   * Like {@link #createPath(ShapeAppearance, float, RectF, Path)}, but accepts a PathListener
   * in {@code callback} for the individual edge segments.
   */
  public void createPathWithCallback(
      ShapeAppearance appearance, float progress, RectF bounds, PathListener callback, Path pathOut) {
    // All three paths are cleared so nothing from a previous call carries over. Rewind keeps the
    // allocated storage for reuse.
    pathOut.rewind();
    edgePath.rewind();
    boundsPath.rewind();
    // This rectangle is the clip area subtracted from edges in addEdgePath.
    boundsPath.addRect(bounds, Path.Direction.CW);
    BuildParams buildParams =
        new BuildParams(appearance, progress, bounds, callback, pathOut);

    // Prepare the edge and corner paths
    for (int i = 0; i < 4; i++) {
      prepareCorner(buildParams, i);
      prepareEdge(i);
    }

    // Now that they've all been prepared, build them in order.
    for (int i = 0; i < 4; i++) {
      addCornerPath(buildParams, i);
      addEdgePath(buildParams, i);
    }
    // Closing joins the end of edge 3 back to the moveTo at the start of corner 0.
    pathOut.close();
    edgePath.close();
    // Path.op needs API 19 (KITKAT). Below that, edgePath stays empty because the clipping branch
    // has the same check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !edgePath.isEmpty()) {
      pathOut.op(edgePath, Path.Op.UNION);
    }
  }

  /** Prepare the corner treatment. */
  private void prepareCorner(BuildParams buildParams, int index) {
    // Each corner is built in its own local frame with a 90 degree sweep. cornerTransforms then
    // places it on the bounds.
    final CornerSize cornerSize = getCornerSize(index, buildParams.shapeAppearance);
    getCornerTreatment(index, buildParams.shapeAppearance)
        .buildCornerPath(cornerPaths[index], 90f, buildParams.interpolation,
            buildParams.bounds, cornerSize);
    // The angles are 90, 180, 270 and 360 degrees for indices 0 to 3.
    final float edgeIntersectionCornerAngle = getCornerAngle(index);
    cornerTransforms[index].reset();
    getCornerAnchor(index, buildParams.bounds, tempPoint);
    cornerTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
    // With preRotate, a local point is rotated about the origin first and then moved to the corner
    // anchor.
    cornerTransforms[index].preRotate(edgeIntersectionCornerAngle);
  }

  /**
   * Get the rotation angle when the edge is rotated to prepare for {@link
   * EdgeTreatment#buildEdgePath(float, float, float,
   * EdgeSegment)}.
   */
  private void prepareEdge(int index) {
    // The edge frame starts where the corner ends. That is the corner's local end point mapped
    // into bounds coordinates.
    tempPoints[0] = cornerPaths[index].getEndX();
    tempPoints[1] = cornerPaths[index].getEndY();
    cornerTransforms[index].mapPoints(tempPoints);
    final float edgeAngle = getCornerAngle(index);
    edgeTransforms[index].reset();
    edgeTransforms[index].setTranslate(tempPoints[0], tempPoints[1]);
    edgeTransforms[index].preRotate(edgeAngle);
  }

  /** Append the corner path to the path being built. */
  private void addCornerPath(BuildParams buildParams, int index) {
    tempPoints[0] = cornerPaths[index].getStartX();
    tempPoints[1] = cornerPaths[index].getStartY();
    cornerTransforms[index].mapPoints(tempPoints);
    // Only the first corner starts a contour. Later corners connect with a straight line, so the
    // outline stays one contour.
    if (index == 0) {
      buildParams.path.moveTo(tempPoints[0], tempPoints[1]);
    } else {
      buildParams.path.lineTo(tempPoints[0], tempPoints[1]);
    }
    cornerPaths[index].applyToPath(cornerTransforms[index], buildParams.path);
    if (buildParams.callback != null) {
      buildParams.callback.onCornerProcessed(cornerPaths[index], cornerTransforms[index], index);
    }
  }

  /** Append the edge path to the path being built. */
  private void addEdgePath(BuildParams buildParams, int index) {
    // The index wraps, so edge 3 ends at corner 0.
    int nextIndex = (index + 1) % 4;
    tempPoints[0] = cornerPaths[index].getEndX();
    tempPoints[1] = cornerPaths[index].getEndY();
    cornerTransforms[index].mapPoints(tempPoints);
    tempPoints2[0] = cornerPaths[nextIndex].getStartX();
    tempPoints2[1] = cornerPaths[nextIndex].getStartY();
    cornerTransforms[nextIndex].mapPoints(tempPoints2);
    // The result is clamped at 0, so overlapping corners never give a negative length. Example:
    // ends 100 apart give 99.999.
    float edgeLength =
        Math.max(
            ((float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]))
                - 0.001f, // Subtract a small number to prevent acute edges from overlapping
            // corners.
            0);
    // This is the distance from the edge start to the bounds center along the edge. Example:
    // bounds from top 0 to bottom 200, with the right edge starting at y=20, give 80.
    float boundsCenterInEdgeCoordinates = getEdgeCenterOffset(buildParams.bounds, index);
    // tempEdge is shared by all four edges, so it is reset to the origin before each one.
    tempEdge.reset(0, 0);
    EdgeTreatment treatment = getEdgeTreatment(index, buildParams.shapeAppearance);
    treatment.buildEdgePath(
        edgeLength, boundsCenterInEdgeCoordinates, buildParams.interpolation, tempEdge);
    tempPath.reset();
    tempEdge.applyToPath(edgeTransforms[index], tempPath);
    // A clipped edge goes into edgePath and is merged later by union. Any other edge continues the
    // main contour in the output path.
    if (shouldClipPath && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (treatment.requiresClipping() || hasVisibleIntersection(tempPath, index) || hasVisibleIntersection(tempPath, nextIndex))) {
      tempPath.op(tempPath, boundsPath, Path.Op.DIFFERENCE);
      tempPoints[0] = tempEdge.getStartX();
      tempPoints[1] = tempEdge.getStartY();
      edgeTransforms[index].mapPoints(tempPoints);
      // A clipped edge starts its own contour at its mapped start point.
      edgePath.moveTo(tempPoints[0], tempPoints[1]);
      tempEdge.applyToPath(edgeTransforms[index], edgePath);
    } else {
      tempEdge.applyToPath(edgeTransforms[index], buildParams.path);
    }
    // tempEdge is rebuilt for the next edge, so a listener must use it before returning.
    if (buildParams.callback != null) {
      buildParams.callback.onEdgeProcessed(tempEdge, edgeTransforms[index], index);
    }
  }

  private float getCornerAngle(int index) {
    return (90 * (index + 1));
  }

  /**
   * This gives the corner anchors clockwise from the top-right. Any other index falls back to the
   * top-right.
   */
  private void getCornerAnchor(int index, RectF bounds, PointF pointFOut) {
    switch (index) {
      case 1:
        pointFOut.set(bounds.right, bounds.bottom);
        break;
      case 2:
        pointFOut.set(bounds.left, bounds.bottom);
        break;
      case 3:
        pointFOut.set(bounds.left, bounds.top);
        break;
      case 0:
      default:
        pointFOut.set(bounds.right, bounds.top);
        break;
    }
  }

  /**
   * Edges 0 and 2 are vertical and are measured in y. Edges 1 and 3 are horizontal and are
   * measured in x.
   */
  private float getEdgeCenterOffset(RectF bounds, int index) {
    tempPoints[0] = cornerPaths[index].endX;
    tempPoints[1] = cornerPaths[index].endY;
    cornerTransforms[index].mapPoints(tempPoints);
    if (index == 1 || index == 3) {
      return Math.abs(bounds.centerX() - tempPoints[0]);
    } else {
      return Math.abs(bounds.centerY() - tempPoints[1]);
    }
  }

  /**
   * The corner path at index is intersected with the edge path, and the bounds of the result are
   * tested. The original argument is replaced by the intersection.
   */
  private boolean hasVisibleIntersection(Path original, int index) {
    tempPath2.reset();
    cornerPaths[index].applyToPath(cornerTransforms[index], tempPath2);
    RectF bounds = new RectF();
    original.computeBounds(bounds, true);
    tempPath2.computeBounds(bounds, true);
    original.op(tempPath2, Path.Op.INTERSECT);
    original.computeBounds(bounds, true);
    return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
  }

  private CornerSize getCornerSize(int index, ShapeAppearance appearance) {
    switch (index) {
      case 1:
        return appearance.getBottomRightCornerSize();
      case 2:
        return appearance.getBottomLeftCornerSize();
      case 3:
        return appearance.getTopLeftCornerSize();
      case 0:
      default:
        return appearance.getTopRightCornerSize();
    }
  }

  private CornerTreatment getCornerTreatment(int index, ShapeAppearance appearance) {
    switch (index) {
      case 1:
        return appearance.getBottomRightCorner();
      case 2:
        return appearance.getBottomLeftCorner();
      case 3:
        return appearance.getTopLeftCorner();
      case 0:
      default:
        return appearance.getTopRightCorner();
    }
  }

  /**
   * The order is right, bottom, left, top, matching edge i from corner i to corner i+1.
   */
  private EdgeTreatment getEdgeTreatment(int index, ShapeAppearance appearance) {
    switch (index) {
      case 1:
        return appearance.getBottomEdge();
      case 2:
        return appearance.getLeftEdge();
      case 3:
        return appearance.getTopEdge();
      case 0:
      default:
        return appearance.getRightEdge();
    }
  }

  /**
   * This holds the values for one call. The progress argument is stored as interpolation.
   */
  static final class BuildParams {

    public final ShapeAppearance shapeAppearance;
    public final float interpolation;
    public final RectF bounds;
    public final PathListener callback;
    public final Path path;

    BuildParams(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, PathListener callback, Path path) {
      this.callback = callback;
      this.shapeAppearance = shapeAppearance;
      this.interpolation = interpolation;
      this.bounds = bounds;
      this.path = path;
    }
  }
}
