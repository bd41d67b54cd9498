import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** Base layout for scrollable items. */
public class ScrollLayout extends Layout {
  private static final int SCROLL_DELAY = 50;

  protected int focusIndex = -1;
  protected transient ItemHost owner;
  protected boolean shown;
  protected boolean dirty;
  protected int arrowState;

  protected transient Item focusItem;

  // 0 = no grid, 1 = equal columns, 2 = natural columns, 3 = explicit column sizes
  protected int gridMode = 0;
  protected int columns;
  protected CellSize[] cellSizes;
  protected int[] lineSizes;
  protected int lineCount;
  protected boolean wrap = true;
  protected boolean stretch;
  protected boolean fillable = true;
  protected boolean lowNavEnabled = true;
  protected boolean highNavEnabled = true;
  protected boolean scrollable = true;
  private int availSize;
  private int animDir;
  private int offset;
  private int targetOffset;
  private int velocity;
  private int damping;
  private long lastAnimTime;

  private long dragStartTime;
  private int dragStartOffset;
  protected boolean dragging;
  private int dragStartPos;

  protected ScrollLayout() {
  }

  /**
   * Animates viewport transitions.
   *
   * @param now current time in ms
   * @param repainter repaint controller
   */
  public void animate(long now, Repainter repainter) {
    super.animate(now, repainter);
    int tdelta;
    int target = targetOffset;
    int value = offset;
    if (target != value) {
      // Moves a third of the remaining distance plus one pixel, so small gaps still close.
      // Example: 0 toward 10 goes 4, 7, 9, 10.
      tdelta = (target - value) / 3 + (target > value ? 1 : -1);
      int current = value + tdelta;
      if ((tdelta > 0 && current > target)
          || (tdelta < 0 && current < target)) {
        current = target;
      }
      // tdelta now holds the distance actually moved, which widens the repainted region.
      tdelta = Math.abs(current - offset);
      offset = current;
      getOwnerBounds();
      repainter.repaintRegion(
          owner.getX() - offset,
          owner.getY(),
          owner.width,
          owner.height + tdelta + 1);
    }
    if (velocity != 0) {
      // Damping is a percentage taken off per frame. Example: 1000 with damping 20 becomes 800.
      value = (velocity * (100 - damping)) / 100;
      if (value <= 0) {
        value = 0;
      }
      velocity = value;
      long elapsed = now - lastAnimTime;
      // On a fling's first frame or after a long pause, one 50 ms frame is assumed so the content
      // doesn't jump.
      if (elapsed > 1000L) {
        elapsed = SCROLL_DELAY;
      }
      lastAnimTime = now;
      // Velocity is in pixels per second. Example: 800 over 50 ms moves 40 pixels; a step that
      // rounds to 0 ends the fling.
      tdelta = (int) (velocity * elapsed / 1000L);
      if (tdelta == 0) {
        velocity = 0;
      }
      int destination = offset;
      int size = extent;
      int newTarget;
      if (animDir == 2) {
        newTarget = destination + tdelta;
        destination = newTarget;
        if (newTarget > 0) {
          velocity = 0;
          destination = 0;
        }
      } else {
        newTarget = destination - tdelta;
        destination = newTarget;
        if (newTarget + size < viewSize) {
          velocity = 0;
          destination = viewSize - size;
        }
      }
      // The fling keeps the unclamped position while the target is clamped, so content overshoots
      // the edge and the easing branch above pulls it back on the next frames.
      offset = newTarget;
      targetOffset = destination;
      getOwnerBounds();
      repainter.repaintRegion(
          owner.getX() - offset, owner.getY(), size, owner.height + 1);
    }
  }

  /**
   * Sets target offset.
   *
   * @param offset target offset
   * @param animated move there gradually instead of jumping
   */
  public void setOffset(int offset, boolean animated) {
    // Without animation the offset jumps; otherwise animate eases toward targetOffset. Either way
    // any running fling stops.
    if (!animated) {
      this.offset = offset;
    }
    targetOffset = offset;
    velocity = 0;
  }

  /**
   * @return current offset
   */
  public int getOffset() {
    return offset;
  }

  /**
   * @return target offset
   */
  public int getTargetOffset() {
    return targetOffset;
  }

  protected void repaintItem(Item child, Repainter repainter) {
    repainter.repaintRegion(
        child.getX() - offset, child.getY(), child.width, child.height);
  }

  protected void layout(Item parent, int width, int avail, int level) {
    ItemHost input = (ItemHost) parent;
    colGap = parent.colGap;
    rowGap = parent.rowGap;
    focusIndex = input.getFocusIndex();
    focusItem = input.getFocusItem();
    // A changed available size forces every child to be measured again.
    boolean recalc = avail != availSize;
    availSize = avail;
    wrap = input.wrapAllowed;
    // Wrapping is turned off when any enclosing host has more than one line.
    for (Item item = input.parent; wrap && item != null; item = item.parent) {
      if (item instanceof ItemHost) {
        ItemHost p = (ItemHost) item;
        if (p.getLineCount() > 1) {
          wrap = false;
        }
      }
    }

    int count;
    int i;
    owner = input;
    Item[] all = input.getItems();
    if (gridMode == 0 || all.length <= 1 || columns <= 1) {
      lowNavEnabled = false;
      highNavEnabled = true;
      // the focused item is left out of the width and sized separately below
      boolean fill = (owner.flags & 0x400) == 0x400;
      int maxWidth = 0;
      int line = 0;
      boolean hasFocusable = false;
      for (i = 0; i < all.length; ++i) {
        Item item = all[i];
        count = item.width;
        if (recalc || !item.measured) {
          count = item.measure(width, avail, level);
        }
        int itemHeight = item.height;
        if (item.focusable != 0) {
          hasFocusable = true;
        }
        if (fill && i == focusIndex) {
          count = 0;
        }
        if (count > maxWidth) {
          maxWidth = count;
        }
        item.yOffset = line;
        if (item.startAligned) {
          item.xOffset = 0;
        } else if (item.centered) {
          item.xOffset = (avail - count) / 2;
        } else if (item.endAligned) {
          item.xOffset = avail - count;
        } else {
          item.xOffset = 0;
        }
        // Zero-height items add no row gap. The last item's gap is still counted in lineTotal.
        line += itemHeight + (itemHeight != 0 ? rowGap : 0);
      }
      if (hasFocusable) {
        arrowState = 3;
        if (fill && focusItem != null) {
          Item item = focusItem;
          item.invalidate(false);
          // startAligned is cleared only to measure at the full width; invalidating before and
          // after keeps that measurement from being reused.
          boolean wasStartAligned = item.startAligned;
          if (wasStartAligned) {
            item.startAligned = false;
            count = item.measure(avail, avail, level);
            item.invalidate(false);
            item.startAligned = true;
          } else {
            count = item.width;
          }
          if (count > maxWidth) {
            maxWidth = count;
          }
          if (input.minSizes != null && maxWidth < input.minSizes.resolve(width)) {
            maxWidth = input.minSizes.resolve(width);
          }
          if (wasStartAligned) {
            item.applySize(maxWidth, maxWidth, level);
          }
        }
      } else {
        arrowState = 0;
      }
      lineTotal = line;
      extent = maxWidth;
    } else {
      lowNavEnabled = true;
      // In natural mode each cell first gets all non-gap width; actual widths are collected in
      // sizes and redistributed below.
      int style = gridMode == 2 ? 1 : 0;
      if (gridMode != 3 || cellSizes == null) {
        if (style != 0) {
          count = avail - ((columns - 1) * colGap);
        } else {
          // Example: avail 300, 3 columns, colGap 6 gives 96 per cell.
          count = (avail - ((columns - 1) * colGap)) / columns;
        }
        cellSizes = new CellSize[columns];
        for (i = 0; i < columns; ++i) {
          cellSizes[i] = new CellSize(count, false);
        }
      }
      // Row count rounds up: 7 items in 3 columns make 3 rows.
      lineCount = all.length / columns;
      if (all.length % columns != 0) {
        lineCount++;
      }
      lineSizes = new int[lineCount];
      int line = 0;
      int column = 0;
      int row = 0;
      int[] sizes = null;
      if (style != 0) {
        sizes = new int[columns];
      }
      int max = 0;
      int cumulative = 0;
      boolean hasFocusable = false;
      int x2 = 0;
      int last = 0;
      for (int n = 0; n < all.length; ++n) {
        Item item = all[n];
        count = cellSizes[column].resolve(avail);
        if (stretch) {
          item.invalidate(false);
        }
        int itemWidth = item.width;
        // Items wider than their cell are measured again at the cell width.
        if (recalc || itemWidth > count || !item.measured) {
          itemWidth = item.measure(count, count, level);
        }
        int dh = item.height;
        if (item.focusable != 0) {
          hasFocusable = true;
        }
        if (dh > line) {
          line = dh;
        }
        if (style != 0 && itemWidth > sizes[column]) {
          sizes[column] = itemWidth;
        }
        if (itemWidth > max) {
          max = itemWidth;
        }
        ++column;
        item.xOffset = x2;
        if (itemWidth < count) {
          if (item.centered) {
            item.xOffset += (count - itemWidth) / 2;
          } else if (item.endAligned) {
            item.xOffset += count - itemWidth;
          }
        }
        item.yOffset = cumulative;
        if (column == columns) {
          if (item.endAligned && isGrid()) {
            item.xOffset = avail - itemWidth;
          }
          column = 0;
          x2 = 0;
          lineSizes[row] = line;
          cumulative += line + (line != 0 ? rowGap : 0);
          ++row;
          // Items of the finished row are stretched or aligned vertically to the row height.
          if (line != 0) {
            for (int j = last; j <= n; ++j) {
              Item child = all[j];
              if (child.height < line) {
                if (stretch && !child.hasFixedHeight()) {
                  child.stretch(line);
                } else if (child.isVCentered()) {
                  child.yOffset += (line - child.height) >> 1;
                } else if (child.isBottomAligned()) {
                  child.yOffset += line - child.height;
                }
              }
            }
          }
          line = 0;
          last = n + 1;
        } else {
          // x position of the next cell, in hundredths for rounding: a percentage resolves to
          // hundredths against avail * 100, a width in pixels and the gap are taken times 100
          int x1 = 0;
          for (int n1 = 0; n1 < column; ++n1) {
            x1 += cellSizes[n1].resolve(avail * 100) * (cellSizes[n1].percent ? 1 : 100) + colGap * 100;
          }
          x2 = x1 / 100;
          // Rounds half up: 12345 hundredths gives 123, 12350 gives 124.
          if (x1 % 100 >= 50) {
            ++x2;
          }
        }
      }
      arrowState = hasFocusable ? 3 : 0;
      // A partial last row adds its height without a trailing gap, and its items are not aligned
      // vertically.
      if (column != 0) {
        lineSizes[row] = line;
        cumulative += line;
      }
      if (style != 0) {
        int cellSpace = avail - (columns - 1) * colGap;
        int share = cellSpace / columns;
        int narrowTotal = 0;
        int wideColumns = columns;
        int total = 0;
        for (int n = 0; n < sizes.length; ++n) {
          if (sizes[n] <= share) {
            narrowTotal += sizes[n];
            --wideColumns;
          }
          total += sizes[n];
        }
        if (total <= cellSpace) {
          for (int n = 0; n < columns; ++n) {
            cellSizes[n] = new CellSize(sizes[n], false);
          }
        } else {
          // wide columns share the space left by the narrow ones
          int wideWidth = (cellSpace - narrowTotal) / wideColumns;
          int[] newSizes = new int[columns];
          cumulative = 0;
          column = 0;
          row = 0;
          int rowHeight = 0;
          last = 0;

          // Second pass: items in wide columns are measured again at wideWidth, then row heights
          // and y positions are rebuilt.
          for (int n = 0; n < all.length; ++n) {
            Item item = all[n];
            int itemWidth = item.width;
            int itemHeight = item.height;
            int size = sizes[column];
            if (size <= share) {
              newSizes[column] = size;
            } else {
              if (itemWidth > wideWidth) {
                itemWidth = item.measure(wideWidth, wideWidth, level);
                itemHeight = item.height;
              }
              if (itemWidth > newSizes[column]) {
                newSizes[column] = itemWidth;
              }
            }
            ++column;
            if (itemHeight > rowHeight) {
              rowHeight = itemHeight;
            }
            item.yOffset = cumulative;
            if (column == columns) {
              column = 0;
              lineSizes[row] = rowHeight;
              cumulative += rowHeight + (rowHeight != 0 ? rowGap : 0);
              for (int j = last; j <= n; ++j) {
                Item child = all[j];
                if (child.height < rowHeight) {
                  if (stretch) {
                    child.stretch(rowHeight);
                  } else if ((child.flags & 0x30) == 0x30) {
                    child.yOffset += (rowHeight - child.height) >> 1;
                  } else if ((child.flags & 0x20) == 0x20) {
                    child.yOffset += rowHeight - child.height;
                  }
                }
              }
              last = n + 1;
              rowHeight = 0;
              ++row;
            }
          }
          for (int n = 0; n < columns; ++n) {
            cellSizes[n] = new CellSize(newSizes[n], false);
          }
          if (column != 0) {
            cumulative += rowHeight;
          }
        }
      } else if (gridMode == 1 && !isGrid()) {
        for (int n = 0; n < cellSizes.length; ++n) {
          cellSizes[n] = new CellSize(max, false);
        }
      }
      x2 = 0;
      column = 0;
      for (int n = 0; n < all.length; ++n) {
        Item item = all[n];
        count = cellSizes[column].resolve(avail);
        // Explicit column sizes keep the x positions from the first pass.
        if (gridMode != 3) {
          item.xOffset = x2;
          if (item.width < count) {
            if (item.centered) {
              item.xOffset += (count - item.width) / 2;
            } else if (item.endAligned) {
              item.xOffset += count - item.width;
            }
          }
        }
        x2 += count + colGap;
        ++column;
        if (column == columns) {
          column = 0;
          x2 = 0;
        }
      }
      if (isGrid()) {
        count = avail;
      } else {
        int total = 0;
        for (int n = 0; n < cellSizes.length; ++n) {
          total += cellSizes[n].resolve(avail) + colGap;
        }
        // Sum of cells and gaps, without the trailing gap.
        count = total - colGap;
      }
      highNavEnabled = lineCount > 1;
      extent = count;
      lineTotal = cumulative;
    }
  }
  
  protected boolean isGrid() {
    return (styleFlags & 0x800) == 0x800;
  }

  protected void paint(Item item, int x, int y, int width, int height, Graphics graphics) {
    Item[] items = owner.getItems();
    paintAll(
        owner, items, x, y, width, height,
        graphics.getClipX(), graphics.getClipY(),
        graphics.getClipWidth(), graphics.getClipHeight(),
        graphics);
  }
  
  protected void paintAll(ItemHost parent, Item[] items, int x, int y,
      int width, int height,
      int clipX, int clipY, int clipWidth, int clipHeight,
      Graphics g) {
    int i;
    int offX;
    int count = items.length;
    if (gridMode == 0 || count == 1 || columns <= 1) {
      for (i = 0; i < count; ++i) {
        // The focused index is skipped here and painted at the end.
        if (i == focusIndex) {
          continue;
        }
        Item item = items[i];
        offX = x + item.xOffset;
        paintItem(item, i, offX, y + item.yOffset, offX,
            offX + item.width, clipX, clipY, clipWidth, clipHeight, g);
      }
    } else {
      for (i = 0; i < count; ++i) {
        if (i == focusIndex) {
          continue;
        }
        Item item = items[i];
        offX = x + item.xOffset;
        paintItem(item, i, offX, y + item.yOffset, offX,
            offX + item.width, clipX, clipY, clipWidth, clipHeight, g);
      }
    }
    // the focused item is painted last, on top of the others
    Item item = focusItem;
    if (item != null) {
      offX = x + item.xOffset;
      paintItem(item, focusIndex, offX, y + item.yOffset, offX,
          offX + item.width, clipX, clipY, clipWidth, clipHeight, g);
    }
  }
  
  protected void paintItem(
      Item item, int i,
      int x, int y,
      int offsetX, int right,
      int clipX, int clipY,
      int clipWidth, int clipHeight,
      Graphics g) {
    // Painted only when its horizontal span meets the clip and either its scroll extent or, when
    // pinX is not -9999, its pinned band meets the clip vertically.
    if ((y < clipY + clipHeight && y + item.getScrollExtent() > clipY
        || item.pinX != -9999
        && y + item.pinOffset < clipY + clipHeight
        && y + item.pinOffset + item.pinWidth > clipY)
        && x < clipX + clipWidth && x + item.width > clipX) {
      item.paint(x, y, offsetX, right, g);
    }
  }
  
  protected Item findNavigationItem(int dir, int key) {
    Item[] items = owner.getItems();
    if (lowNavEnabled && key == Canvas.RIGHT && dir != Canvas.KEY_NUM6 || 
        highNavEnabled && key == Canvas.DOWN && dir != Canvas.KEY_NUM8) {
      if (key == Canvas.DOWN && gridMode != 0) {
        // The scan in findItem adds one more step, so a delta of columns - 1 moves exactly one
        // row. Example: focus 1 with 3 columns lands on 4.
        return findItem(true, columns - 1, items);
      } else {
        return findItem(true, 0, items);
      }
    }
    if (lowNavEnabled && key == Canvas.LEFT && dir != Canvas.KEY_NUM4 || 
        highNavEnabled && key == Canvas.UP && dir != Canvas.KEY_NUM2) {
      if (key == Canvas.UP && gridMode != 0) {
        // Same as for DOWN: -(columns - 1) plus one backward step moves focus to the same column
        // one row up.
        return findItem(false, -(columns - 1), items);
      } else {
        return findItem(false, 0, items);
      }
    }
    return null;
  }

  protected Item findItem(boolean forward, int delta, Item[] items) {
    int i;
    Item item = null;
    Item target;
    boolean ok = wrap;
    
    // Without wrap, moving down or right from the last line yields nothing.
    if (!ok && forward && delta != 0 && isLastLine(focusIndex)) {
      return null;
    }
    i = focusIndex + delta;
    if (delta != 0) {
      if (!forward) {
        // With wrap, a negative index counts back from the end.
        if (i < 0) {
          if (ok) {
            i = items.length + i;
          } else {
            return null;
          }
        }
      } else {
        if (i >= items.length) {
          if (ok) {
            i -= items.length;
          } else {
            return null;
          }
        }
      }
    }
    // With wrap on, the scan may wrap to the other end only when the owner is scrolled fully to
    // the end (forward) or to the top (backward).
    if (ok) {
      if (forward) {
        ok = owner.getScrollPosition() + owner.height <= owner.getMaxScroll()
            + 1;
      } else {
        ok = owner.getScrollPosition() == 0;
      }
    }
    // Stops at the first focusable item. If none is found, item is left on a non-focusable one,
    // and the check below returns null.
    while (true) {
      if (forward) {
        ++i;
        if (i >= items.length) {
          if (ok) {
            ok = false;
            i = 0;
          } else {
            break;
          }
        }
      } else {
        --i;
        if (i < 0) {
          if (ok) {
            ok = false;
            i = items.length - 1;
          } else {
            break;
          }
        }
      }
      item = items[i];
      if (item.focusable != 0) {
        break;
      }
    }
    // Also null when the scan comes back to the current focus.
    if (item == null
        || item.focusable == 0
        || item == focusItem) {
      return null;
    }

    OwnerBounds bounds = getOwnerBounds();
    target = focusItem;
    if (forward && target != null) {
      // Focus wrapped to an earlier row, so the owner is scrolled back to the top.
      if (item.yOffset < target.yOffset) {
        owner.scrollTo(0, true);
      }
    }
    if (bounds != null) {
      target = focusItem;
      // Moving forward is refused when the new item, measured from the current one plus the
      // content extent, goes past bounds.maxNext.
      if (target != null && bounds.owner == owner
          && forward && i > focusIndex && item.yOffset
          - target.yOffset + (target.yOffset
              + owner.getContentExtent()) > bounds.maxNext) {
        return null;
      }
    }
    focusItem(i, item);
    return item;
  }

  protected boolean isLastLine(int i) {
    if (gridMode != 0 && owner.getItemCount() > 1) {
      // Grid: row index of i compared with the last row.
      return i / columns == lineCount - 1;
    }
    return i == owner.getItemCount() - 1;
  }

  protected void focusItem(int focusIndex, Item focus) {
    int delta;
    
    // Direction follows the index change: DOWN when it increases, UP when it decreases, 0 when
    // unchanged.
    if (this.focusIndex < focusIndex) {
      delta = Canvas.DOWN;
    } else if (this.focusIndex == focusIndex) {
      delta = 0;
    } else {
      delta = Canvas.UP;
    }
    focusItemWithDirection(focusIndex, focus, delta);
  }
  
  protected void focusItemWithDirection(int focusIndex, Item focus, int delta) {
    owner.moveFocus(focusIndex, focus, delta, true);
  }

  public boolean canNavigate(int dir, int key) {
    return findNavigationItem(dir, key) != null;
  }

  public boolean onPointerPressed(int x, int y) {
    // Dragging starts only when the content is wider than the view.
    if (extent > viewSize) startDrag(x, y);
    return super.onPointerPressed(x, y);
  }
  
  private void startDrag(int x, int y) {
    dragStartPos = x;
    dragStartOffset = getOffset();
    dragStartTime = System.currentTimeMillis();
    dragging = owner.canDragAt(x, y);
  }
  
  public boolean onPointerDragged(int x, int y) {
    int size = viewSize;
    if (dragging && extent > size) {
      int offset = getOffset();
      offset += x - dragStartPos;
      // Content may be dragged past either edge by at most a third of the view. Example: viewSize
      // 300 keeps offset at most 100 and offset + extent at least 200.
      if (offset + extent < size - (size / 3)) {
        offset = size - (size / 3) - extent;
      } else if (offset > (size / 3)) {
        offset = size / 3;
      }
      setOffset(offset, false);
      // The start position moves with each event so offsets add up incrementally; dragStartOffset
      // stays fixed for the fling check.
      dragStartPos = x;
      return true;
    }
    return super.onPointerDragged(x, y);
  }
  
  public boolean onPointerReleased(int x, int y) {
    if (extent > viewSize && flingIfFast(x, y)) return true;
    return super.onPointerReleased(x, y);
  }
  
  private boolean flingIfFast(int x, int y) {
    int distance = Math.abs(offset - dragStartOffset);
    // Releases within 20 pixels of the drag start are not consumed. Longer drags always consume
    // the release, even when nothing animates.
    if (distance > 20) {
      long time = System.currentTimeMillis() - dragStartTime;
      // time > 1 keeps the division away from zero. Example: 150 pixels in 300 ms flings at 500
      // pixels per second with 20% damping.
      if (time < 1000 && time > 1) {
        int dir = Canvas.RIGHT;
        // Canvas.LEFT (2) makes animate increase the offset further and stop at 0; RIGHT decreases
        // it down to viewSize - extent.
        if (offset > dragStartOffset) dir = Canvas.LEFT;
        setAnimation(dir, (int) (distance * 1000 / time), 20);
      } else if (offset > 0) {
        setOffset(0, true);
      } else if (offset + extent < viewSize) {
        setOffset(viewSize - extent, true);
      }
      return true;
    }
    return false;
  }
  
  protected boolean canAccept(Item item, Attributes attrs) {
    return item instanceof ItemHost;
  }

  public Attributes prepareItem(int index, Item item, int mode, Attributes attrs) {
    // The prepared item becomes the focus.
    focusIndex = index;
    focusItem = item;
    return item.inflate(attrs, mode);
  }
  
  protected boolean isSwipeable() {
    return false;
  }
  
  public void setAnimation(int dir, int velocity, int damping) {
    // Vertical directions are passed to the owner; horizontal ones are animated here.
    if (dir != Canvas.UP && dir != Canvas.DOWN) {
      animDir = dir;
      lastAnimTime = 0;
      this.velocity = velocity;
      this.damping = damping;
    } else {
      owner.onScrollRequest(dir, velocity, damping);
    }
  }

  public void onShown() {
    shown = true;
    super.onShown();
  }
  
  protected OwnerBounds getOwnerBounds() {
    return owner.getBounds();
  }
  
  protected void applyAttributes(Attributes attrs) {
    super.applyAttributes(attrs);

    Integer columnsAttr = attrs.getInteger(4);
    if (columnsAttr != null) {
      columns = columnsAttr.intValue();
      // A column count alone selects natural columns.
      gridMode = 2;

      String fill = attrs.getString(5);
      if (fill != null) {
        if ("equal".equals(fill)
            ) {
          gridMode = 1;
        } else if ("normal".equals(fill)
            ) {
          // Do nothing.
        } else {
          String[] tokens;
          tokens = StringUtil.split(fill, ',');
          // A list whose length doesn't match columns falls back to natural columns.
          if (tokens.length != columns) {
            gridMode = 2;
          } else {
            gridMode = 3;
            cellSizes = new CellSize[columns];
            for (int i = 0; i < tokens.length; ++i) {
              fill = tokens[i].trim();
              // parseInt throws NumberFormatException for any text but a number, with or without
              // '%', and an empty token throws in charAt.
              boolean percent = fill.charAt(fill.length() - 1) == '%';
              if (percent) {
                fill = fill.substring(0, fill.length() - 1).trim();
              }
              cellSizes[i] = new CellSize(Integer.parseInt(fill), percent);
            }
            gridMode = 3;
          }
        }
      }
    }
    
    Boolean stretchAttr = attrs.getBoolean(381);
    if (stretchAttr != null) {
      stretch = stretchAttr.booleanValue();
    }
  }
}
