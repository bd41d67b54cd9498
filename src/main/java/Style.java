/**
 * The looks of the toolkit: a menu list's, an entry's and the focused entry's. Besides the
 * numbers ScrollLayout reads, the toolkit reads 1 (layout bits), 2 (the layout a host uses:
 * "slide"), 3 (background colour) and 6 (text colour).
 */
public class Style extends Attributes {
  /**
   * These are shared instances: a set on one changes every list and entry using it.
   */
  public static final Style MENU = new Style();
  public static final Style ITEM = new Style();
  public static final Style FOCUSED = new Style();

  static {
    MENU.set(2, "slide");
    // expand: every entry takes the list's width, so the focused one is highlighted across it
    ITEM.set(1, new Integer(0x800));
    // Background 3 and text 6 for the focused entry. The entry gets its own back when the focus
    // leaves.
    FOCUSED.set(3, new Integer(0x3366cc));
    FOCUSED.set(6, new Integer(0xffffff));
  }
}
