package shape;

/** A corner radius in pixels. */
public class CornerSize {

  private final float size;

  public CornerSize(float size) {
    this.size = size;
  }

  public float getSize() {
    return size;
  }
}
