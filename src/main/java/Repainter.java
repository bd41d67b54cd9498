/** Repaints a region of the screen. */
public interface Repainter {
  /**
   * Coordinates are the screen's. ItemHost passes its own visible area.
   */
  void repaintRegion(int x, int y, int width, int height);
}
