/** The screen's root content host and the height of its visible content area. */
public class OwnerBounds {
  public ItemHost owner;
  /**
   * The root's viewHeight when made; it does not follow later changes.
   */
  public int maxNext;

  public OwnerBounds(ItemHost owner, int maxNext) {
    this.owner = owner;
    this.maxNext = maxNext;
  }
}
