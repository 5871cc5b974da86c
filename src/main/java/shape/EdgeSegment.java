package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A piece of outline in its own frame, kept as a list of operations. */
public class EdgeSegment {

  float startX;
  float startY;
  float endX;
  float endY;

  private interface Operation {
    void apply(Path path);
  }

  private final List<Operation> operations = new ArrayList<>();

  public EdgeSegment() {
    reset(0, 0);
  }

  /** Clears the segment; it starts and ends at (x, y). */
  public void reset(float x, float y) {
    startX = endX = x;
    startY = endY = y;
    operations.clear();
  }

  public void lineTo(float x, float y) {
    operations.add(path -> path.lineTo(x, y));
    endX = x;
    endY = y;
  }

  /** Adds an arc of the oval in the given rectangle; the segment then ends where the arc ends. */
  public void addArc(
      float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
    RectF oval = new RectF(left, top, right, bottom);
    operations.add(path -> path.arcTo(oval, startAngle, sweepAngle, false));
    double endAngle = Math.toRadians(startAngle + sweepAngle);
    endX = oval.centerX() + oval.width() / 2 * (float) Math.cos(endAngle);
    endY = oval.centerY() + oval.height() / 2 * (float) Math.sin(endAngle);
  }

  /**
   * Appends the operations to path, mapped by transform. The path is taken into this segment's
   * frame for them, so that they go on from its last point, and brought back afterwards.
   */
  public void applyToPath(Matrix transform, Path path) {
    Matrix inverse = new Matrix();
    transform.invert(inverse);
    path.transform(inverse);
    for (Operation operation : operations) {
      operation.apply(path);
    }
    path.transform(transform);
  }

  public float getStartX() {
    return startX;
  }

  public float getStartY() {
    return startY;
  }

  public float getEndX() {
    return endX;
  }

  public float getEndY() {
    return endY;
  }
}
