/** A size in pixels, or a percentage of the available size. */
public class CellSize {
  private int value;
  boolean percent;

  public CellSize(int value, boolean percent) {
    this.value = value;
    this.percent = percent;
  }

  public int resolve(int avail) {
    // A percentage rounds down: 50% of 201 gives 100.
    return percent ? avail * value / 100 : value;
  }
}
