import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** Holds items, laid out and painted by the layout its style names, and scrolls them vertically. */
public class ItemHost extends Item {
  // true: focus wraps from the last item to the first
  public boolean wrapAllowed = true;
  // the minimum width, or null
  public CellSize minWidth;
  // set on a screen's root content host: the screen and the height of its visible content area
  Screen screen;
  int viewHeight;

  ScrollLayout layout;
  private Vector items = new Vector();
  private int focusIndex = -1;
  private Item focusItem;
  private Attributes focusRestore;
  // 0 at the top, negative when scrolled down
  private int scrollPosition;
  private int scrollTarget;
  private int scrollVelocity;
  private int scrollDamping;
  private int scrollDirection;

  public ItemHost(Attributes attrs) {
    super(null, null, attrs);
    // "slide" under key 2 picks SlideLayout; anything else, null included, gives ScrollLayout.
    layout = "slide".equals(attrs.getString(2)) ? new SlideLayout() : new ScrollLayout();
    // The layout reads the attributes only if it accepts them.
    if (layout.canAccept(this, attrs)) {
      layout.applyAttributes(attrs);
    }
  }

  /**
   * Adds an item; the first focusable one takes the focus.
   *
   * @return its index
   */
  public int append(Item item) {
    item.parent = this;
    items.addElement(item);
    // Only the first focusable item takes the focus. Later appends leave it where it is.
    if (focusIndex == -1 && item.focusable != 0) {
      // Direction 0 and no smoothing: the first focus jumps into place.
      moveFocus(items.size() - 1, item, 0, false);
    }
    // Marks the root unmeasured, so the next validate lays everything out again.
    invalidate(true);
    return items.size() - 1;
  }

  public Item[] getItems() {
    Item[] all = new Item[items.size()];
    items.copyInto(all);
    return all;
  }

  public int getItemCount() {
    return items.size();
  }

  public int getFocusIndex() {
    return focusIndex;
  }

  public Item getFocusItem() {
    return focusItem;
  }

  /** @return the rows its items fill */
  public int getLineCount() {
    int columns = layout.columns;
    if (layout.gridMode == 0 || columns <= 1) {
      return items.size();
    }
    // Rounds up: 7 items in 3 columns fill 3 rows.
    return (items.size() + columns - 1) / columns;
  }

  /** Lays its items out through its layout: viewSize is the available width. */
  public int measure(int firstLineWidth, int availWidth, int availHeight) {
    // Set before layout runs, so the layout sees this pass's width.
    layout.viewSize = availWidth;
    layout.layout(this, firstLineWidth, availWidth, availHeight);
    width = layout.extent;
    height = layout.lineTotal;
    measured = true;
    return width;
  }

  /** Paints through the layout, shifted by its sideways offset and the scroll position. */
  public void paint(int x, int y, int left, int right, Graphics g) {
    // scrollPosition is 0 or negative, so adding it moves the content up.
    layout.paint(this, x + layout.getOffset(), y + scrollPosition, width, height, g);
  }

  public int getScrollPosition() {
    return scrollPosition;
  }

  /** @return the visible area's height */
  public int getViewHeight() {
    // A nested host's view equals its own height, so scrollTo always keeps it at 0.
    return screen != null ? viewHeight : height;
  }

  /** @return where its content's top stands in the visible area */
  public int getContentExtent() {
    return getY() - root().getY() + scrollPosition;
  }

  /** Scrolls to a position, kept between the content's end and its top. */
  public void scrollTo(int position, boolean smooth) {
    // View 200 and height 500 allow -300 to 0. Content shorter than the view allows only 0.
    scrollTarget = Math.max(Math.min(position, 0), Math.min(0, getViewHeight() - height));
    // Stops any fling. animate puts the velocity back after its own call when the fling goes on.
    scrollVelocity = 0;
    if (!smooth) {
      scrollPosition = scrollTarget;
      repaint();
    }
  }

  /**
   * A vertical fling: velocity in pixels a second, damping a percentage a frame. UP moves the
   * content toward its top.
   */
  public void onScrollRequest(int direction, int velocity, int damping) {
    scrollDirection = direction;
    scrollVelocity = velocity;
    scrollDamping = damping;
  }

  /** Moves a fling on by one 50 ms frame and eases the scroll position toward its target. */
  public void animate(long now, Repainter repainter) {
    if (scrollVelocity != 0) {
      // Frames are 50 ms, 20 a second: 2000 px/s with damping 10 gives 1800, a 90-pixel step.
      int velocity = scrollVelocity * (100 - scrollDamping) / 100;
      int step = velocity / 20;
      // UP adds, moving the position toward 0, the top.
      int position = scrollTarget + (scrollDirection == Canvas.UP ? step : -step);
      scrollTo(position, true);
      // The fling ends when a step rounds to 0 or meets an edge.
      if (step != 0 && scrollTarget == position) {
        scrollVelocity = velocity;
      }
    }
    if (scrollPosition != scrollTarget) {
      // Moves a third of the gap plus one pixel, so it always advances. A gap of -100 gives -34.
      int delta = (scrollTarget - scrollPosition) / 3 + (scrollTarget > scrollPosition ? 1 : -1);
      // Never steps past the target.
      scrollPosition = Math.abs(delta) > Math.abs(scrollTarget - scrollPosition)
          ? scrollTarget : scrollPosition + delta;
      // Repaints only this host's visible area.
      repainter.repaintRegion(getX(), getY(), layout.viewSize, getViewHeight());
    }
  }

  /**
   * Gives the old focused item its look back, lets the layout prepare the new one with
   * Style.FOCUSED, pins it, scrolls it into view and repaints both.
   */
  public void moveFocus(int index, Item item, int direction, boolean smooth) {
    Item old = focusItem;
    if (old != null) {
      // The old item gets its own attributes back before its pin is cleared.
      old.inflate(focusRestore, direction);
      old.pinX = -9999;
    }
    focusIndex = index;
    focusItem = item;
    // Keeps what the item had, to hand back when the focus leaves it.
    focusRestore = layout.prepareItem(index, item, direction, Style.FOCUSED);
    // The pinned band covers the whole item at its current column.
    item.pinX = item.xOffset;
    item.pinOffset = 0;
    item.pinHeight = item.height;
    // Measured against scrollTarget, so a move during a scroll uses where it will settle. yOffset
    // 250, height 20, view 200 and target 0 give scrollTo(-70).
    int top = item.yOffset + scrollTarget;
    if (top < 0) {
      scrollTo(-item.yOffset, smooth);
    } else if (top + item.height > getViewHeight()) {
      scrollTo(getViewHeight() - item.yOffset - item.height, smooth);
    }
    // A host on no screen only updates its state.
    Screen repainter = root().screen;
    if (repainter != null) {
      if (old != null) {
        layout.repaintItem(old, repainter);
      }
      layout.repaintItem(item, repainter);
    }
  }

  /** @return true inside its visible area, where a drag may move its content sideways */
  public boolean canDragAt(int x, int y) {
    // The width checked is viewSize, the visible width, not the content's.
    return x >= getX() && x < getX() + layout.viewSize && y >= getY() && y < getY() + getViewHeight();
  }

  /** @return the index of the item at a point of its visible area, or -1 */
  public int itemAt(int x, int y) {
    if (canDragAt(x, y)) {
      for (int i = 0; i < items.size(); ++i) {
        Item item = (Item) items.elementAt(i);
        // Item x-positions leave out the sideways offset; getY already includes the scroll.
        int left = item.getX() + layout.getOffset();
        if (x >= left && x < left + item.width && y >= item.getY() && y < item.getY() + item.height) {
          return i;
        }
      }
    }
    return -1;
  }

  /** @return its OwnerBounds, or null when it is on no screen */
  public OwnerBounds getBounds() {
    ItemHost root = root();
    // The height is copied now and does not follow later changes.
    return root.screen == null ? null : new OwnerBounds(root, root.viewHeight);
  }

  private ItemHost root() {
    ItemHost host = this;
    while (host.parent != null) {
      host = host.parent;
    }
    return host;
  }

  private void repaint() {
    Screen screen = root().screen;
    if (screen != null) {
      screen.repaintRegion(getX(), getY(), layout.viewSize, getViewHeight());
    }
  }
}
