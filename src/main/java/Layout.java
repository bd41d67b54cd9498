/** Base of the layouts: the sizes they lay out with, and the hooks their host drives. */
public abstract class Layout {
  protected int colGap;
  protected int rowGap;
  // content height and width after layout
  protected int lineTotal;
  protected int extent;
  // the visible width, set by the host
  protected int viewSize;
  // the owner's layout bits
  protected int styleFlags;

  /** Nothing of the base moves. */
  public void animate(long now, Repainter repainter) {
  }

  /** The pointer handlers return false: the event is not taken. */
  public boolean onPointerPressed(int x, int y) {
    // false lets Screen choose the entry under a release.
    return false;
  }

  public boolean onPointerDragged(int x, int y) {
    return false;
  }

  public boolean onPointerReleased(int x, int y) {
    return false;
  }

  /** Called when the owner's screen is shown. */
  public void onShown() {
  }

  /**
   * Only key 1 is read. When it is unset, the previous bits are kept.
   */
  protected void applyAttributes(Attributes attrs) {
    Integer flags = attrs.getInteger(1);
    if (flags != null) {
      styleFlags = flags.intValue();
    }
  }

  /** @return true while items slide, so the screen repaints */
  public boolean updateSlide() {
    // The base never slides, so it never asks for a repaint.
    return false;
  }
}
