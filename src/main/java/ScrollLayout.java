/*
 * Lays out the children of an ItemHost either as one vertical column or as a grid of columns,
 * paints those inside the clip with the focused child last, moves focus for arrow keys, and
 * scrolls the content horizontally. layout fills each item's xOffset and yOffset plus extent and
 * lineTotal, and paintAll and findItem then read these along with focusIndex and focusItem.
 * Horizontal scrolling keeps two values, offset and targetOffset. setOffset, pointer drags and
 * flings change them, and animate, called per frame, eases offset toward targetOffset and runs the
 * decaying fling. applyAttributes sets gridMode, columns and cellSizes for the next layout.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** Base layout for scrollable items. */
public class ScrollLayout extends Layout {
  /**
   * Frame length in ms that animate assumes when the time since the last fling frame is over a
   * second.
   */
  private static final int SCROLL_DELAY = 50;

  /**
   * Index of the focused child in owner.getItems(); copied from the host at each layout and by
   * prepareItem, -1 before that.
   */
  protected int focusIndex = -1;
  protected transient ItemHost owner;
  protected boolean shown;
  protected boolean dirty;
  /**
   * Set by layout to 3 when any child is focusable, to 0 otherwise.
   */
  protected int arrowState;

  /**
   * Focused child; paintAll draws it last and findItem refuses to move focus onto it again.
   */
  protected transient Item focusItem;

  // 0 = no grid, 1 = equal columns, 2 = natural columns, 3 = explicit column sizes
  protected int gridMode = 0;
  /**
   * Column count from attribute 4; a value of 0 or 1 sends layout and paintAll down the
   * single-column path.
   */
  protected int columns;
  /**
   * Per-column widths, rebuilt at each grid layout except in gridMode 3, where the sizes parsed by
   * applyAttributes are kept.
   */
  protected CellSize[] cellSizes;
  /**
   * Height of each grid row by row number, lineCount entries.
   */
  protected int[] lineSizes;
  protected int lineCount;
  protected boolean wrap = true;
  /**
   * When set, grid cells shorter than their row are stretched to the row height instead of being
   * aligned in it.
   */
  protected boolean stretch;
  protected boolean fillable = true;
  protected boolean horizontalNavEnabled = true;
  protected boolean verticalNavEnabled = true;
  protected boolean scrollable = true;
  /**
   * avail from the previous layout; a change forces every child to be measured again.
   */
  private int availSize;
  /**
   * During a fling, Canvas.LEFT moves the offset up toward 0, any other value moves it down.
   */
  private int animDir;
  /**
   * Horizontal scroll in pixels, subtracted from x when repainting; with content wider than the
   * view it lies between viewSize - extent and 0, and beyond only while overscrolled.
   */
  private int offset;
  private int targetOffset;
  /**
   * Fling speed in pixels per second; damping is the percentage of it lost each frame.
   */
  private int velocity;
  private int damping;
  /**
   * setAnimation zeroes this so the first fling frame falls back to SCROLL_DELAY.
   */
  private long lastAnimTime;

  /**
   * dragStartTime and dragStartOffset are kept from the press for flingIfFast, while dragStartPos
   * follows each drag event.
   */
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
    int step;
    int target = targetOffset;
    int value = offset;
    if (target != value) {
      // Moves a third of the remaining gap plus one pixel, so the offset still converges when the
      // third rounds to 0: for offset -30 and target 0 the step is 10 + 1 = 11, giving -19.
      step = (target - value) / 3 + (target > value ? 1 : -1);
      int current = value + step;
      if ((step > 0 && current > target)
          || (step < 0 && current < target)) {
        current = target;
      }
      // step now holds the distance actually moved, which widens the repainted region.
      step = Math.abs(current - offset);
      offset = current;
      getOwnerBounds();
      // Repaints the owner's area shifted by the new offset, made taller by the distance moved.
      repainter.repaintRegion(
          owner.getX() - offset,
          owner.getY(),
          owner.width,
          owner.height + step + 1);
    }
    if (velocity != 0) {
      // Each frame keeps (100 - damping) percent of the speed: with damping 20, 1000 px/s becomes
      // 800.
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
      // Pixels to move this frame: 800 px/s over an assumed 50 ms frame gives 40. A step that
      // rounds to 0 ends the fling.
      step = (int) (velocity * elapsed / 1000L);
      if (step == 0) {
        velocity = 0;
      }
      int destination = offset;
      int size = extent;
      int newTarget;
      // For LEFT the offset grows and stops at 0, the left edge; otherwise it shrinks and stops
      // where the content's right end, offset + extent, meets viewSize.
      if (animDir == Canvas.LEFT) {
        newTarget = destination + step;
        destination = newTarget;
        if (newTarget > 0) {
          velocity = 0;
          destination = 0;
        }
      } else {
        newTarget = destination - step;
        destination = newTarget;
        if (newTarget + size < viewSize) {
          velocity = 0;
          destination = viewSize - size;
        }
      }
      // offset takes the unclamped value and targetOffset the clamped one, so the content can pass
      // an edge for a frame before the easing above pulls it back.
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
    // Without animation both values jump; with it only the target moves and animate eases toward
    // it. Either way a running fling stops.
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

  /**
   * Computes every child's xOffset and yOffset relative to the host, then extent, the content
   * width, and lineTotal, the content height; avail is the width to fill.
   */
  protected void layout(Item parent, int width, int avail, int availHeight) {
    ItemHost host = (ItemHost) parent;
    colGap = parent.colGap;
    rowGap = parent.rowGap;
    focusIndex = host.getFocusIndex();
    focusItem = host.getFocusItem();
    // Children keep their previous measurement unless avail changed or they were never measured.
    boolean recalc = avail != availSize;
    availSize = avail;
    wrap = host.wrapAllowed;
    // Any enclosing host with more than one line turns wrapping off, even when this host allows
    // it.
    for (Item item = host.parent; wrap && item != null; item = item.parent) {
      if (item instanceof ItemHost) {
        ItemHost enclosing = (ItemHost) item;
        if (enclosing.getLineCount() > 1) {
          wrap = false;
        }
      }
    }

    int count;
    int i;
    owner = host;
    Item[] all = host.getItems();
    // Single-column path, also used for a grid with at most one item or one column: children stack
    // vertically.
    if (gridMode == 0 || all.length <= 1 || columns <= 1) {
      horizontalNavEnabled = false;
      verticalNavEnabled = true;
      // the focused item is left out of the width and sized separately below
      boolean fill = (owner.flags & 0x400) == 0x400;
      int maxWidth = 0;
      int line = 0;
      boolean hasFocusable = false;
      for (i = 0; i < all.length; ++i) {
        Item item = all[i];
        count = item.width;
        if (recalc || !item.measured) {
          count = item.measure(width, avail, availHeight);
        }
        int itemHeight = item.height;
        if (item.focusable != 0) {
          hasFocusable = true;
        }
        // With owner flag 0x400 the focused child's width is left out of maxWidth here.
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
          // A centered item of width 120 in avail 200 starts at 40.
          item.xOffset = (avail - count) / 2;
        } else if (item.endAligned) {
          item.xOffset = avail - count;
        } else {
          item.xOffset = 0;
        }
        // Zero-height items add no gap; the gap after the last item stays in lineTotal.
        line += itemHeight + (itemHeight != 0 ? rowGap : 0);
      }
      if (hasFocusable) {
        arrowState = 3;
        // A start-aligned focused child is measured against the full avail with start alignment
        // briefly off, then sized with applySize to the widest width found, at least
        // host.minWidth.
        if (fill && focusItem != null) {
          Item item = focusItem;
          item.invalidate(false);
          boolean wasStartAligned = item.startAligned;
          if (wasStartAligned) {
            item.startAligned = false;
            count = item.measure(avail, avail, availHeight);
            item.invalidate(false);
            item.startAligned = true;
          } else {
            count = item.width;
          }
          if (count > maxWidth) {
            maxWidth = count;
          }
          if (host.minWidth != null && maxWidth < host.minWidth.resolve(width)) {
            maxWidth = host.minWidth.resolve(width);
          }
          if (wasStartAligned) {
            item.applySize(maxWidth, maxWidth, availHeight);
          }
        }
      } else {
        arrowState = 0;
      }
      lineTotal = line;
      extent = maxWidth;
    } else {
      // Grid path: children fill rows left to right, columns per row.
      horizontalNavEnabled = true;
      boolean natural = gridMode == 2;
      // Starting cell width: for avail 200, 3 columns and colGap 10, equal columns get (200 - 20)
      // / 3 = 60 each, while natural columns start with all 180 so each item measures at its own
      // width.
      if (gridMode != 3 || cellSizes == null) {
        if (natural) {
          count = avail - ((columns - 1) * colGap);
        } else {
          count = (avail - ((columns - 1) * colGap)) / columns;
        }
        cellSizes = new CellSize[columns];
        for (i = 0; i < columns; ++i) {
          cellSizes[i] = new CellSize(count, false);
        }
      }
      // Rows round up: 7 items in 3 columns make 3 lines.
      lineCount = all.length / columns;
      if (all.length % columns != 0) {
        lineCount++;
      }
      lineSizes = new int[lineCount];
      int line = 0;
      int column = 0;
      int row = 0;
      int[] sizes = null;
      if (natural) {
        sizes = new int[columns];
      }
      int max = 0;
      int cumulative = 0;
      boolean hasFocusable = false;
      int cellX = 0;
      int rowStart = 0;
      for (int n = 0; n < all.length; ++n) {
        Item item = all[n];
        count = cellSizes[column].resolve(avail);
        if (stretch) {
          item.invalidate(false);
        }
        int itemWidth = item.width;
        // Also remeasured when wider than its cell, this time against the cell width.
        if (recalc || itemWidth > count || !item.measured) {
          itemWidth = item.measure(count, count, availHeight);
        }
        int itemHeight = item.height;
        if (item.focusable != 0) {
          hasFocusable = true;
        }
        if (itemHeight > line) {
          line = itemHeight;
        }
        if (natural && itemWidth > sizes[column]) {
          sizes[column] = itemWidth;
        }
        if (itemWidth > max) {
          max = itemWidth;
        }
        ++column;
        item.xOffset = cellX;
        if (itemWidth < count) {
          if (item.centered) {
            item.xOffset += (count - itemWidth) / 2;
          } else if (item.endAligned) {
            item.xOffset += count - itemWidth;
          }
        }
        item.yOffset = cumulative;
        // Row complete: its height is stored, the next row starts that far down plus rowGap, and
        // shorter cells in this row are aligned vertically.
        if (column == columns) {
          // In grid style an end-aligned item in the last column is pinned to the right edge of
          // avail.
          if (item.endAligned && isGrid()) {
            item.xOffset = avail - itemWidth;
          }
          column = 0;
          cellX = 0;
          lineSizes[row] = line;
          cumulative += line + (line != 0 ? rowGap : 0);
          ++row;
          if (line != 0) {
            for (int j = rowStart; j <= n; ++j) {
              Item child = all[j];
              if (child.height < line) {
                // Stretching skips items of fixed height; otherwise a centered item moves down
                // half the spare height and a bottom-aligned one all of it.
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
          rowStart = n + 1;
        } else {
          // x position of the next cell, in hundredths for rounding: a percentage resolves to
          // hundredths against avail * 100, a width in pixels and the gap are taken times 100
          int hundredths = 0;
          for (int k = 0; k < column; ++k) {
            hundredths += cellSizes[k].resolve(avail * 100) * (cellSizes[k].percent ? 1 : 100) + colGap * 100;
          }
          // Rounds half up: 5450 hundredths give cellX 55.
          cellX = hundredths / 100;
          if (hundredths % 100 >= 50) {
            ++cellX;
          }
        }
      }
      arrowState = hasFocusable ? 3 : 0;
      // A partial last row is recorded too, without a trailing gap.
      if (column != 0) {
        lineSizes[row] = line;
        cumulative += line;
      }
      // Natural columns: a column whose widest item fits an equal share counts as narrow and keeps
      // that width.
      if (natural) {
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
        // When all natural widths fit, they are used as they are.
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
          rowStart = 0;

          // Second pass: items in wide columns that exceed wideWidth are remeasured to it, and row
          // heights and yOffsets are redone because that can change heights.
          for (int n = 0; n < all.length; ++n) {
            Item item = all[n];
            int itemWidth = item.width;
            int itemHeight = item.height;
            int size = sizes[column];
            if (size <= share) {
              newSizes[column] = size;
            } else {
              if (itemWidth > wideWidth) {
                itemWidth = item.measure(wideWidth, wideWidth, availHeight);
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
              for (int j = rowStart; j <= n; ++j) {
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
              rowStart = n + 1;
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
      cellX = 0;
      column = 0;
      // Final x positions from the settled cell sizes; explicit sizes in gridMode 3 keep the
      // positions rounded in the first pass.
      for (int n = 0; n < all.length; ++n) {
        Item item = all[n];
        count = cellSizes[column].resolve(avail);
        if (gridMode != 3) {
          item.xOffset = cellX;
          if (item.width < count) {
            if (item.centered) {
              item.xOffset += (count - item.width) / 2;
            } else if (item.endAligned) {
              item.xOffset += count - item.width;
            }
          }
        }
        cellX += count + colGap;
        ++column;
        if (column == columns) {
          column = 0;
          cellX = 0;
        }
      }
      // Content width is all of avail in grid style, otherwise the columns plus the gaps between
      // them.
      if (isGrid()) {
        count = avail;
      } else {
        int total = 0;
        for (int n = 0; n < cellSizes.length; ++n) {
          total += cellSizes[n].resolve(avail) + colGap;
        }
        count = total - colGap;
      }
      // Up and down navigation is enabled only with more than one row.
      verticalNavEnabled = lineCount > 1;
      extent = count;
      lineTotal = cumulative;
    }
  }
  
  protected boolean isGrid() {
    // Grid style, bit 0x800 of styleFlags, sets extent to avail and pins end-aligned last-column
    // items to the right.
    return (styleFlags & 0x800) == 0x800;
  }

  protected void paint(Item item, int x, int y, int width, int height, Graphics graphics) {
    // The Graphics clip is passed on so paintItem can skip children outside it.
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
      int left, int right,
      int clipX, int clipY,
      int clipWidth, int clipHeight,
      Graphics g) {
    // Draws a child only when its x span overlaps the clip and either its span y to y +
    // getScrollExtent() or its pinned band (pinX other than -9999) overlaps it vertically.
    if ((y < clipY + clipHeight && y + item.getScrollExtent() > clipY
        || item.pinX != -9999
        && y + item.pinOffset < clipY + clipHeight
        && y + item.pinOffset + item.pinHeight > clipY)
        && x < clipX + clipWidth && x + item.width > clipX) {
      item.paint(x, y, left, right, g);
    }
  }
  
  protected Item findNavigationItem(int keyCode, int gameAction) {
    Item[] items = owner.getItems();
    // RIGHT or DOWN moves forward and LEFT or UP backward, each only on an enabled axis; presses
    // of keypad keys 6, 8, 4 and 2 are ignored even when they map to these actions.
    if (horizontalNavEnabled && gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6 || 
        verticalNavEnabled && gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
      // findItem adds delta and then steps once more, so DOWN in a grid of 3 columns goes from
      // index 4 to 4 + 2 + 1 = 7, one row below; UP likewise goes from 4 to 1.
      if (gameAction == Canvas.DOWN && gridMode != 0) {
        return findItem(true, columns - 1, items);
      } else {
        return findItem(true, 0, items);
      }
    }
    if (horizontalNavEnabled && gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4 || 
        verticalNavEnabled && gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
      if (gameAction == Canvas.UP && gridMode != 0) {
        return findItem(false, -(columns - 1), items);
      } else {
        return findItem(false, 0, items);
      }
    }
    return null;
  }

  /**
   * Returns the next focusable item after jumping delta places, or null when none can be reached;
   * on success focus moves to it.
   */
  protected Item findItem(boolean forward, int delta, Item[] items) {
    int i;
    Item item = null;
    Item current;
    boolean mayWrap = wrap;
    
    // Without wrapping, a forward row jump from the last line goes nowhere.
    if (!mayWrap && forward && delta != 0 && isLastLine(focusIndex)) {
      return null;
    }
    i = focusIndex + delta;
    if (delta != 0) {
      if (!forward) {
        if (i < 0) {
          if (mayWrap) {
            // A jump before the start wraps around: index -2 among 10 items becomes 8.
            i = items.length + i;
          } else {
            return null;
          }
        }
      } else {
        if (i >= items.length) {
          if (mayWrap) {
            i -= items.length;
          } else {
            return null;
          }
        }
      }
    }
    // Passing the end may wrap only when the owner is scrolled to its bottom, with 1 px slack, and
    // passing the start only at scroll position 0; the scan below wraps at most once.
    if (mayWrap) {
      if (forward) {
        mayWrap = owner.getScrollPosition() + owner.height <= owner.getViewHeight()
            + 1;
      } else {
        mayWrap = owner.getScrollPosition() == 0;
      }
    }
    while (true) {
      if (forward) {
        ++i;
        if (i >= items.length) {
          if (mayWrap) {
            mayWrap = false;
            i = 0;
          } else {
            break;
          }
        }
      } else {
        --i;
        if (i < 0) {
          if (mayWrap) {
            mayWrap = false;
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
    // Also null when the scan comes back to the focused item itself.
    if (item == null
        || item.focusable == 0
        || item == focusItem) {
      return null;
    }

    OwnerBounds bounds = getOwnerBounds();
    current = focusItem;
    if (forward && current != null) {
      // Wrapping forward to an item above scrolls the owner back to the top.
      if (item.yOffset < current.yOffset) {
        owner.scrollTo(0, true);
      }
    }
    if (bounds != null) {
      current = focusItem;
      // Within the same owner, a forward move is refused when the target's yOffset plus the
      // owner's content extent goes beyond bounds.maxNext.
      if (current != null && bounds.owner == owner
          && forward && i > focusIndex && item.yOffset
          - current.yOffset + (current.yOffset
              + owner.getContentExtent()) > bounds.maxNext) {
        return null;
      }
    }
    focusItem(i, item);
    return item;
  }

  protected boolean isLastLine(int i) {
    if (gridMode != 0 && owner.getItemCount() > 1) {
      // A child's grid row is i / columns: with 7 items, 3 columns and lineCount 3, index 6 is on
      // row 2, the last.
      return i / columns == lineCount - 1;
    }
    return i == owner.getItemCount() - 1;
  }

  protected void focusItem(int focusIndex, Item focus) {
    int direction;
    
    // A higher index counts as DOWN, a lower one as UP, the same index as 0.
    if (this.focusIndex < focusIndex) {
      direction = Canvas.DOWN;
    } else if (this.focusIndex == focusIndex) {
      direction = 0;
    } else {
      direction = Canvas.UP;
    }
    focusItemWithDirection(focusIndex, focus, direction);
  }
  
  protected void focusItemWithDirection(int focusIndex, Item focus, int direction) {
    owner.moveFocus(focusIndex, focus, direction, true);
  }

  public boolean canNavigate(int keyCode, int gameAction) {
    return findNavigationItem(keyCode, gameAction) != null;
  }

  public boolean onPointerPressed(int x, int y) {
    // A drag starts only when the content is wider than the view.
    if (extent > viewSize) startDrag(x, y);
    return super.onPointerPressed(x, y);
  }
  
  private void startDrag(int x, int y) {
    dragStartPos = x;
    dragStartOffset = getOffset();
    dragStartTime = System.currentTimeMillis();
    // The owner decides whether this point can start a drag.
    dragging = owner.canDragAt(x, y);
  }
  
  public boolean onPointerDragged(int x, int y) {
    int size = viewSize;
    if (dragging && extent > size) {
      int offset = getOffset();
      // dragStartPos is reset to x after each move, so each event adds only its own delta.
      offset += x - dragStartPos;
      // Overscroll is limited to a third of viewSize at either end: with viewSize 300 and extent
      // 900 the offset stays between -700 and 100.
      if (offset + extent < size - (size / 3)) {
        offset = size - (size / 3) - extent;
      } else if (offset > (size / 3)) {
        offset = size / 3;
      }
      setOffset(offset, false);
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
    // A release more than 20 px from the press offset is handled here and consumed.
    int distance = Math.abs(offset - dragStartOffset);
    if (distance > 20) {
      long time = System.currentTimeMillis() - dragStartTime;
      // Released within a second, the content flings at the average speed with damping 20, e.g.
      // 150 px in 300 ms gives 500 px/s, LEFT when the offset grew; a slower drag past an edge
      // eases back to that edge instead.
      if (time < 1000 && time > 1) {
        int dir = Canvas.RIGHT;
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

  public Attributes prepareItem(int index, Item item, int direction, Attributes attrs) {
    focusIndex = index;
    focusItem = item;
    return item.inflate(attrs, direction);
  }
  
  protected boolean isSwipeable() {
    return false;
  }
  
  public void setAnimation(int dir, int velocity, int damping) {
    // Horizontal flings run in animate; UP and DOWN go to the owner's vertical scrolling.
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

    // Attribute 4 sets the column count with natural widths; attribute 5 then picks "equal"
    // (gridMode 1), "normal" (stays 2), or a comma list of exactly columns sizes (gridMode 3). A
    // list of the wrong length falls back to 2.
    Integer columnsAttr = attrs.getInteger(4);
    if (columnsAttr != null) {
      columns = columnsAttr.intValue();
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
              // A trailing '%' marks a percentage: "30%, 70%" with 2 columns gives CellSize(30,
              // true) and CellSize(70, true).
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
    
    // Attribute 381 turns row stretching on or off.
    Boolean stretchAttr = attrs.getBoolean(381);
    if (stretchAttr != null) {
      stretch = stretchAttr.booleanValue();
    }
  }
}
