/*
 * Checks the layouts by building items and hosts directly, measuring them at chosen sizes and
 * asserting offsets, sizes, focus moves and scroll, drag and slide positions. host appends then
 * measures, grid adds column widths, and longList lays out a 20-entry menu list as its first paint
 * does. Motion is stepped by calling animate by hand with NONE, so no timer has to run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The layouts through items, hosts and menu lists (J7 to J10). */
public class LayoutTest {
  /**
   * Discards every repaint request, so animate can run on hosts and layouts that are on no shown
   * screen.
   */
  static final Repainter NONE = new Repainter() {
    public void repaintRegion(int x, int y, int width, int height) {
    }
  };

  @BeforeClass
  public static void start() throws InterruptedException {
    // fonts and images come from the phone
    Phone.start();
  }

  static Style style(int key, Object value) {
    Style style = new Style();
    style.set(key, value);
    return style;
  }

  static Item entry(String label, int flags) {
    // Attribute 1 holds the item's layout bits: in the low two bits 1 starts, 2 ends and 3 centres
    // it; 0x800 expands it, 0x1000 fixes its height, 0x30 centres it vertically and 0x20 puts it
    // at the bottom.
    return new Item(label, null, style(1, new Integer(flags)));
  }

  static ItemHost host(Style style, Item[] items, int avail) {
    ItemHost host = new ItemHost(style);
    for (int i = 0; i < items.length; ++i) {
      host.append(items[i]);
    }
    host.measure(avail, avail, 400);
    return host;
  }

  static ItemHost grid(String widths, Item[] items) {
    // With attribute 4 at 3, DOWN from cell 1 reaches cell 4 in the key test, so the value sets
    // the cells per row; here two columns take their widths from attribute 5.
    Style style = style(4, new Integer(2));
    style.set(5, widths);
    return host(style, items, 200);
  }

  /** A list too long for its screen, laid out as its first paint does. */
  static MenuList longList(int rowGap) {
    MenuList list = new MenuList("LONG", 3, Style.MENU);
    for (int i = 0; i < 20; ++i) {
      list.append("Entry " + i, null, Style.ITEM);
    }
    list.content.rowGap = rowGap;
    list.paint(Image.createImage(list.getWidth(), list.getHeight()).getGraphics());
    return list;
  }

  static void key(MenuList list, int gameAction) {
    list.handleKeyPress(list.getKeyCode(gameAction));
    // Each frame closes a third of the gap to the scroll target plus one pixel, so 30 frames
    // settle any key's move: a 300-pixel gap goes 199, 132, 87 and reaches 0 on the twelfth frame.
    for (int i = 0; i < 30; ++i) {
      list.content.animate(0, NONE);
    }
  }

  @Test
  public void menuSlidesInWhenFirstShownOnly() throws InterruptedException {
    Phone.splash();
    AppTest.press(Canvas.FIRE);
    MenuList home = (MenuList) Phone.current();
    int place = home.content.getY();
    // The highlight starts away from its place and arrives within 60 frames of 50 ms; after a
    // category and Back it is already there.
    assertTrue(Phone.highlightTop(home) != place);
    for (int i = 0; i < 60 && Phone.highlightTop(home) != place; ++i) {
      Thread.sleep(50);
    }
    assertEquals(place, Phone.highlightTop(home));
    AppTest.press(Canvas.FIRE);
    Phone.choose("Back");
    assertEquals(place, Phone.highlightTop(home));
  }

  @Test
  public void slideFallsPastItsPlaceBouncesAndSettles() {
    ItemHost host = host(Style.MENU, new Item[] {entry("a", 0), entry("b", 0), entry("c", 0)}, 100);
    Image image = Image.createImage(100, 400);
    host.paint(0, 200, 0, 100, image.getGraphics());
    assertEquals(200 - host.height, Phone.highlightTop(image));
    int lowest = 0;
    int frames = 0;
    while (host.layout.updateSlide() && frames < 200) {
      image = Image.createImage(100, 400);
      host.paint(0, 200, 0, 100, image.getGraphics());
      lowest = Math.max(lowest, Phone.highlightTop(image));
      ++frames;
    }
    // The slide overshoots to 230, 30 pixels past its place at 200, before settling there;
    // updateSlide turning false ends the loop, with 200 frames as a cap.
    assertEquals(230, lowest);
    assertEquals(200, Phone.highlightTop(image));
    host.measure(100, 100, 400);
    assertFalse(host.layout.updateSlide());
    // an item added later is painted in its place
    host.append(entry("d", 0));
    host.measure(100, 100, 400);
    host.paint(0, 200, 0, 100, Image.createImage(100, 400).getGraphics());
  }

  @Test
  public void aColumnStacksItemsWithRowGapAndAlignsThem() {
    Item left = entry("left", 1);
    Item center = entry("center", 3);
    Item right = entry("right", 2);
    ItemHost host = host(new Style(), new Item[] {left, center, right}, 200);
    host.rowGap = 3;
    host.measure(200, 200, 400);
    // With row gap 3 each entry sits h + 3 below the last and the height keeps the gap after the
    // third; a centred entry 50 wide sits at (200 - 50) / 2 = 75.
    int h = left.height;
    assertEquals(0, left.yOffset);
    assertEquals(h + 3, center.yOffset);
    assertEquals(2 * (h + 3), right.yOffset);
    assertEquals(3 * (h + 3), host.height);
    assertEquals(0, left.xOffset);
    assertEquals((200 - center.width) / 2, center.xOffset);
    assertEquals(200 - right.width, right.xOffset);
  }

  @Test
  public void aShrinkHostWidensItsFocusedItemToTheWidestAndMinSizes() {
    Item focused = entry("a", 1);
    Item wide = entry("a wider entry", 1);
    ItemHost host = host(style(1, new Integer(0x400)), new Item[] {focused, wide}, 200);
    assertEquals(wide.width, focused.width);
    // A minimum of 50 percent resolves through CellSize to 200 * 50 / 100 = 100, which both the
    // focused entry and the host then take.
    host.minWidth = new CellSize(50, true);
    host.measure(200, 200, 400);
    assertEquals(100, focused.width);
    assertEquals(100, host.width);
  }

  @Test
  public void gridColumnsTakeTheirWidthsFromAttribute5() {
    Item narrow = entry("ab", 0);
    Item other = entry("abcdef", 0);
    // Widths 50,50 put the second column at 50, and 25%,75% of 200 does the same; spaces around a
    // width are ignored.
    grid("50,50", new Item[] {narrow, other});
    assertEquals(50, other.xOffset);
    grid("25%,75%", new Item[] {narrow, other});
    assertEquals(50, other.xOffset);
    grid("50, 50 ", new Item[] {narrow, other});
    assertEquals(50, other.xOffset);
    ItemHost gap = grid("25%,75%", new Item[] {narrow, other});
    gap.colGap = 4;
    gap.measure(200, 200, 400);
    assertEquals(54, other.xOffset);
    grid("50", new Item[] {narrow, other});
    assertEquals(narrow.width, other.xOffset);
    // equal places the second item at the first item's width, here the wider one; with expand set
    // on the host the two columns split 200 into 100 each.
    grid("equal", new Item[] {other, narrow});
    assertEquals(other.width, narrow.xOffset);
    Style expand = style(4, new Integer(2));
    expand.set(5, "equal");
    expand.set(1, new Integer(0x800));
    host(expand, new Item[] {narrow, other}, 200);
    assertEquals(100, other.xOffset);

    Item wide = entry("an entry far too wide for its column to hold", 0);
    // An item too wide for the space left is cut to 200 minus the first item's width, and the host
    // stays 200 wide.
    ItemHost host = grid("normal", new Item[] {narrow, wide});
    assertEquals(narrow.width, wide.xOffset);
    assertEquals(200 - narrow.width, wide.width);
    assertEquals(200, host.width);
  }

  @Test
  public void gridRowsAlignAndStretchTheirItems() {
    Item tall = new Item("tall", Image.createImage(10, 40), new Style());
    Item middle = entry("middle", 0x30);
    Item bottom = entry("bottom", 0x20);
    Item fixed = entry("fixed", 0x1000);
    Item next = entry("next", 0);
    Style style = style(4, new Integer(3));
    ItemHost host = host(style, new Item[] {tall, middle, bottom, next}, 200);
    // The tall item, 40 pixels of image plus 2 of padding each side, sets a 44-pixel row; if h is
    // 20, middle sits at (44 - 20) / 2 = 12, bottom at 24 and the fourth item opens the second row
    // at 44.
    int row = tall.height;
    int h = next.height;
    assertEquals((row - h) / 2, middle.yOffset);
    assertEquals(row - h, bottom.yOffset);
    assertEquals(row, next.yOffset);
    // a partial last row adds no trailing gap
    assertEquals(row + h, host.height);

    style.set(381, Boolean.TRUE);
    host(style, new Item[] {tall, middle, fixed}, 200);
    assertEquals(row, middle.height);
    assertEquals(h, fixed.height);
  }

  @Test
  public void gridKeysMoveByCellsAndRowsButNotByNumberKeys() {
    Item[] items = new Item[7];
    for (int i = 0; i < items.length; ++i) {
      items[i] = entry("cell " + i, 0);
    }
    ItemHost host = host(style(4, new Integer(3)), items, 200);
    ScrollLayout layout = host.layout;
    // RIGHT goes from cell 0 to 1, DOWN from 1 to 4 in the next row, LEFT to 3 and UP back to 0.
    assertTrue(layout.canNavigate(0, Canvas.RIGHT));
    assertEquals(1, host.getFocusIndex());
    assertTrue(layout.canNavigate(0, Canvas.DOWN));
    assertEquals(4, host.getFocusIndex());
    assertTrue(layout.canNavigate(0, Canvas.LEFT));
    assertEquals(3, host.getFocusIndex());
    assertTrue(layout.canNavigate(0, Canvas.UP));
    assertEquals(0, host.getFocusIndex());
    assertFalse(layout.canNavigate(Canvas.KEY_NUM6, Canvas.RIGHT));
    assertFalse(layout.canNavigate(Canvas.KEY_NUM8, Canvas.DOWN));
    assertFalse(layout.canNavigate(Canvas.KEY_NUM4, Canvas.LEFT));
    assertFalse(layout.canNavigate(Canvas.KEY_NUM2, Canvas.UP));
    assertEquals(0, host.getFocusIndex());
    // without wrap, DOWN onto the partial last row's empty cell stays
    host.wrapAllowed = false;
    host.measure(200, 200, 400);
    // Cell 5 ends the second row and the third holds only cell 6, so DOWN would land on the empty
    // cell 8.
    host.moveFocus(5, items[5], 0, false);
    assertFalse(layout.canNavigate(0, Canvas.DOWN));
    assertEquals(5, host.getFocusIndex());
  }

  @Test
  public void focusWrapsOnlyWhenAllowedAndAtTheEnd() {
    Item[] items = {entry("a", 0), entry("b", 0)};
    ItemHost host = host(new Style(), items, 200);
    assertTrue(host.layout.canNavigate(0, Canvas.UP));
    assertEquals(1, host.getFocusIndex());
    host.wrapAllowed = false;
    host.measure(200, 200, 400);
    assertFalse(host.layout.canNavigate(0, Canvas.DOWN));

    ItemHost inner = host(new Style(), new Item[] {entry("c", 0), entry("d", 0)}, 200);
    host(new Style(), new Item[] {inner, entry("e", 0)}, 200);
    assertFalse(inner.layout.canNavigate(0, Canvas.UP));

    MenuList list = longList(0);
    // UP from entry 0 wraps to 19, but with the list showing its top, DOWN from 19 does not wrap.
    key(list, Canvas.UP);
    assertEquals(19, list.getSelectedIndex());
    list.content.scrollTo(0, false);
    key(list, Canvas.DOWN);
    assertEquals(19, list.getSelectedIndex());
    // scrollTo clamps -1000 to the lowest position, viewHeight - height, such as -200 for 400
    // pixels of content in a 200-pixel view; from there DOWN wraps to 0 and scrolls back to the
    // top.
    list.content.scrollTo(-1000, false);
    key(list, Canvas.DOWN);
    assertEquals(0, list.getSelectedIndex());
    assertEquals(0, list.content.getScrollPosition());
  }

  @Test
  public void aForwardMoveOntoAnItemBelowTheVisibleAreaIsRefused() {
    MenuList list = longList(10);
    // With a row gap of 10 the focus stops short of entry 19, because the entry after it has its
    // top below the visible area; with no gap all 19 presses reach it.
    for (int i = 0; i < 19; ++i) {
      key(list, Canvas.DOWN);
    }
    int focus = list.getSelectedIndex();
    assertTrue(focus < 19);
    Item next = list.content.getItems()[focus + 1];
    assertTrue(next.yOffset + list.content.getScrollPosition() > list.content.getViewHeight());
    MenuList fitting = longList(0);
    for (int i = 0; i < 19; ++i) {
      key(fitting, Canvas.DOWN);
    }
    assertEquals(19, fitting.getSelectedIndex());
  }

  @Test
  public void aDragMovesWideContentSidewaysAndAFastReleaseFlings() throws InterruptedException {
    ItemHost host = grid("150,150", new Item[] {entry("a", 0), entry("b", 0)});
    ScrollLayout layout = host.layout;
    layout.onPointerPressed(100, 5);
    assertTrue(layout.onPointerDragged(40, 5));
    assertEquals(-60, layout.getOffset());
    // at most a third of the view past the right edge: 200 - 66 - 300
    layout.onPointerDragged(-400, 5);
    assertEquals(-166, layout.getOffset());
    // After a 20 ms pause the release flings: the content runs past -166 and eases back to -100,
    // where its right edge meets the view's.
    Thread.sleep(20);
    assertTrue(layout.onPointerReleased(-400, 5));
    int furthest = 0;
    long now = System.currentTimeMillis();
    for (int i = 0; i < 100; ++i) {
      layout.animate(now + i * 50L, NONE);
      furthest = Math.min(furthest, layout.getOffset());
    }
    assertTrue(furthest < -166);
    assertEquals(-100, layout.getOffset());
    // a new fling moves one 50 ms frame at first, however soon after the last one it starts
    layout.setAnimation(Canvas.LEFT, 1000, 0);
    layout.animate(now + 6000, NONE);
    layout.setAnimation(Canvas.RIGHT, 1000, 0);
    layout.animate(now + 6500, NONE);
    assertEquals(-100, layout.getOffset());

    // a slow release past the left edge eases back inside it
    layout.onPointerPressed(0, 5);
    // Dragging right past the left edge stops at 66, a third of the view; after a second's pause
    // the release does not fling, and 20 frames ease the offset back to 0.
    layout.onPointerDragged(300, 5);
    assertEquals(66, layout.getOffset());
    Thread.sleep(1000);
    assertTrue(layout.onPointerReleased(300, 5));
    for (int i = 0; i < 20; ++i) {
      layout.animate(0, NONE);
    }
    assertEquals(0, layout.getOffset());
  }

  @Test
  public void aVerticalFlingScrollsTheHost() {
    MenuList list = longList(0);
    ItemHost content = list.content;
    // The first frame damps 2000 by 10 percent to 1800 and moves the target 1800 / 20 = 90 pixels
    // toward the content's end; frames go on until the target meets viewHeight - height.
    content.layout.setAnimation(Canvas.DOWN, 2000, 10);
    for (int i = 0; i < 100; ++i) {
      content.animate(0, NONE);
    }
    assertEquals(content.getViewHeight() - content.height, content.getScrollPosition());
    // UP at 500 damps to 450 and moves the target 22 pixels back; the position eases by a third of
    // the gap plus one, 8 on the first frame, so two frames lift it off the end.
    content.layout.setAnimation(Canvas.UP, 500, 10);
    content.animate(0, NONE);
    content.animate(0, NONE);
    assertTrue(content.getScrollPosition() > content.getViewHeight() - content.height);
  }
}
