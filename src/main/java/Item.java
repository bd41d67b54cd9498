import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** One element of a host: a label and an optional image. */
public class Item {
  private static final int PADDING = 2;

  // set by measure
  public int width;
  public int height;
  public boolean measured;
  // non-zero: it takes focus
  public int focusable = 1;
  // MIDP's layout bits, from its style
  public int flags;
  public boolean startAligned;
  public boolean centered;
  public boolean endAligned;
  // its place in its parent, set by the layout
  public int xOffset;
  public int yOffset;
  public ItemHost parent;
  public int colGap;
  public int rowGap;
  // -9999: no pinned band; else pinOffset and pinHeight are the band's top and height
  public int pinX = -9999;
  public int pinOffset;
  public int pinHeight;

  protected String label;
  protected Image image;
  protected Attributes attrs;

  public Item(String label, Image image, Attributes attrs) {
    this.label = label;
    this.image = image;
    this.attrs = attrs;
    // Key 1 holds the layout bits. When it is unset, flags stay 0 and no alignment is set.
    Integer bits = attrs.getInteger(1);
    if (bits != null) {
      flags = bits.intValue();
    }
    // The low two bits pick the alignment: 1 start, 2 end, 3 centered, 0 none.
    startAligned = (flags & 3) == 1;
    endAligned = (flags & 3) == 2;
    centered = (flags & 3) == 3;
  }

  /**
   * Measures the item; an expanding one takes the whole available width, and none is wider.
   *
   * @return the width
   */
  public int measure(int firstLineWidth, int availWidth, int availHeight) {
    Font font = Font.getDefaultFont();
    width = font.stringWidth(label) + 2 * PADDING;
    height = font.getHeight() + 2 * PADDING;
    if (image != null) {
      width += image.getWidth() + PADDING;
      height = Math.max(height, image.getHeight() + 2 * PADDING);
    }
    // 0x800 is expand. The same line clamps, so a 150-pixel label in 100 pixels gets width 100.
    if ((flags & 0x800) == 0x800 || width > availWidth) {
      width = availWidth;
    }
    measured = true;
    return width;
  }

  public void invalidate(boolean parents) {
    measured = false;
    // With parents true, every enclosing host up to the root is marked for re-measuring.
    if (parents && parent != null) {
      parent.invalidate(true);
    }
  }

  public void applySize(int width, int availWidth, int availHeight) {
    // Height is left as measured; only the width changes.
    this.width = width;
    measured = true;
  }

  /** @return its left on the screen */
  public int getX() {
    return parent == null ? xOffset : parent.getX() + xOffset;
  }

  /** @return its top on the screen, its parent's scroll position included */
  public int getY() {
    // The parent's scroll position is 0 or negative, so scrolling down moves the item up.
    return parent == null ? yOffset : parent.getY() + parent.getScrollPosition() + yOffset;
  }

  public boolean hasFixedHeight() {
    return (flags & 0x1000) == 0x1000;
  }

  public void stretch(int height) {
    this.height = height;
  }

  public boolean isVCentered() {
    // Needs both 0x10 and 0x20; 0x20 alone means bottom.
    return (flags & 0x30) == 0x30;
  }

  public boolean isBottomAligned() {
    // Also true for 0x30, a vertically centered item.
    return (flags & 0x20) == 0x20;
  }

  public int getScrollExtent() {
    return height;
  }

  /** Paints the item at x, y; its background spans left to right. */
  public void paint(int x, int y, int left, int right, Graphics g) {
    // Key 3 is the background. Without it nothing is filled, and the fill spans left to right
    // rather than the item's width.
    Integer colour = attrs.getInteger(3);
    if (colour != null) {
      g.setColor(colour.intValue());
      g.fillRect(left, y, right - left, height);
    }
    colour = attrs.getInteger(6);
    // Key 6 is the text colour; black when unset.
    g.setColor(colour != null ? colour.intValue() : 0);
    x += PADDING;
    if (image != null) {
      g.drawImage(image, x, y + PADDING, Graphics.TOP | Graphics.LEFT);
      x += image.getWidth() + PADDING;
    }
    g.drawString(label, x, y + PADDING, Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Takes on attrs.
   *
   * @return the attributes it had, given back when the focus leaves it
   */
  public Attributes inflate(Attributes attrs, int direction) {
    // Only the colours change with it. The flags and alignment stay as the constructor read them.
    Attributes old = this.attrs;
    this.attrs = attrs;
    return old;
  }
}
