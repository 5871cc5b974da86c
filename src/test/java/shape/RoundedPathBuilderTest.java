/*
 * Checks RoundedPathBuilder on a 200 by 100 rectangle. It fills the built path into a Region and
 * tests pixels near the middle and the corners, for radius 20, for half progress and for radius 0.
 * It also checks that the listener hears corner i before edge i for each of the four sides.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Path and Region compute real geometry, which the pixel checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedPathBuilderTest {

  private final RectF bounds = new RectF(0, 0, 200, 100);

  private Region build(float cornerSize, float progress) {
    Path path = new Path();
    new RoundedPathBuilder()
        .createPath(new ShapeAppearance(new CornerSize(cornerSize)), progress, bounds, path);
    RectF pathBounds = new RectF();
    path.computeBounds(pathBounds, true);
    // However round the corners are, the path's bounds must still be the whole rectangle.
    assertEquals(bounds, pathBounds);
    Region region = new Region();
    // The clip extends 10 pixels past every side, so only the path itself limits the region.
    region.setPath(path, new Region(-10, -10, 210, 110));
    return region;
  }

  @Test
  public void roundedPath() {
    Region region = build(20, 1);
    assertTrue(region.contains(100, 50));
    assertTrue(region.contains(198, 50));
    assertTrue(region.contains(100, 1));
    // For radius 20 the top-left arc is centred on (20, 20), and (4, 4) lies about 22.6 from that
    // centre, beyond 20, so it is outside. The points one pixel in from each corner are outside
    // for the same reason.
    for (int[] corner : new int[][] {{1, 1}, {198, 1}, {198, 98}, {1, 98}, {4, 4}}) {
      assertFalse(Arrays.toString(corner), region.contains(corner[0], corner[1]));
    }
  }

  @Test
  public void progressScalesTheCorners() {
    // At half progress the radius is 10, so (4, 4) is inside the arc.
    assertTrue(build(20, 0.5f).contains(4, 4));
  }

  @Test
  public void sharpCorner() {
    // With radius 0 the arc has no size and the corners stay square, so even the outermost pixels
    // are filled.
    Region region = build(0, 1);
    assertTrue(region.contains(0, 0));
    assertTrue(region.contains(199, 99));
  }

  @Test
  public void callbackOrder() {
    final List<String> calls = new ArrayList<>();
    new RoundedPathBuilder().createPathWithCallback(
        new ShapeAppearance(new CornerSize(20)), 1, bounds,
        new RoundedPathBuilder.PathListener() {
          @Override
          public void onCornerProcessed(EdgeSegment corner, Matrix transform, int index) {
            calls.add("corner" + index);
          }

          @Override
          public void onEdgeProcessed(EdgeSegment edge, Matrix transform, int index) {
            calls.add("edge" + index);
          }
        },
        new Path());
    assertEquals(Arrays.asList("corner0", "edge0", "corner1", "edge1", "corner2", "edge2",
        "corner3", "edge3"), calls);
  }
}
