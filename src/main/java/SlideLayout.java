/*
 * Makes the items of a ScrollLayout drop into place with a damped bounce: each item is painted
 * raised by its entry in itemOffsets, and updateSlide moves the entries toward a shared target
 * each frame. The first layout sets every entry to lineTotal, the content height. The target then
 * swings between below and above the rest position, shrinking by two thirds each time, until it
 * reaches 0.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Animates children sliding into place from the top.
 */
public class SlideLayout extends ScrollLayout {
  private boolean rising;
  private int step = 10;
  private int bounceCount;
  private int maxBounces = 5;
  private int bounceTarget;
  private int bounceDepth = 30;
  private int customStep = -1;
  private boolean offsetsReady;
  private boolean animating;
  private int[] itemOffsets;

  protected void layout(Item parent, int width, int avail, int availHeight) {
    super.layout(parent, width, avail, availHeight);
    ItemHost host = (ItemHost) parent;
    // Set up once only, after super.layout has computed lineTotal.
    if (!offsetsReady) {
      Item[] items = host.getItems();
      itemOffsets = new int[items.length];
      initOffsets(items, itemOffsets);
    } else if (itemOffsets.length != host.getItemCount()) {
      // Items added or removed later keep the slide: the new ones are painted in place.
      int[] offsets = new int[host.getItemCount()];
      System.arraycopy(itemOffsets, 0, offsets, 0, Math.min(offsets.length, itemOffsets.length));
      itemOffsets = offsets;
    }
  }

  protected void paintItem(
      Item item, int i,
      int x, int y,
      int left, int right,
      int clipX, int clipY,
      int clipWidth, int clipHeight,
      Graphics g) {
    // A positive offset draws the item higher, and the clip test in super uses this shifted y.
    super.paintItem(item, i,
        x, y - itemOffsets[i],
        left, right,
        clipX, clipY,
        clipWidth, clipHeight, g);
  }

  protected void applyAttributes(Attributes attrs) {
    super.applyAttributes(attrs);
  }

  private void initOffsets(Item[] items, int[] offsets) {
    rising = true;
    // The first target lies bounceDepth below the resting place.
    bounceTarget = -bounceDepth;
    bounceCount = 0;
    for (int i = 0; i < offsets.length; ++i) {
      offsets[i] = lineTotal;
    }
    animating = true;
    offsetsReady = true;
  }

  public boolean updateSlide() {
    boolean result = super.updateSlide();
    if (animating) {
      boolean ready = true;
      int rowTarget = bounceTarget;
      int count = 0;
      // Moving down, each entry falls by customStep, or else by a third of its value but at least
      // 10 (300 becomes 200), and stops at its row's target.
      if (rising) {
        for (int i = 0; i < itemOffsets.length; ++i) {
          int offset = itemOffsets[i];
          if (offset > rowTarget) {
            int downStep = customStep;
            if (downStep == -1) {
              downStep = offset / 3;
              if (downStep < 10) {
                downStep = 10;
              }
            }
            offset -= downStep;
            if (offset < rowTarget) {
              offset = rowTarget;
            }
            ready = false;
          }
          itemOffsets[i] = offset;

          ++count;
          // Rows are staggered by step: with target -30, rows 0 to 3 aim at -30, -20, -10 and 0.
          // With columns 0 or 1 each item is its own row.
          if (count >= columns) {
            rowTarget += step;
            if (rowTarget > 0) {
              rowTarget = 0;
            }
            count = 0;
          }
        }
      } else {
        for (int i = 0; i < itemOffsets.length; ++i) {
          int offset = itemOffsets[i];
          if (offset < rowTarget) {
            int upStep = customStep;
            if (upStep == -1) {
              upStep = offset / 3;
              if (upStep < 10) {
                upStep = 10;
              }
            }
            offset += upStep;
            if (offset > rowTarget) {
              offset = rowTarget;
            }
            ready = false;
          }
          itemOffsets[i] = offset;

          ++count;
          if (count >= columns) {
            rowTarget -= step;
            if (rowTarget < 0) {
              rowTarget = 0;
            }
            count = 0;
          }
        }
      }
      // ready means every entry reached its target; each bounce then flips direction, so targets
      // run -30, 20, -13, 8, -5, then 0.
      if (ready) {
        ++bounceCount;
        if (bounceTarget == 0) {
          animating = false;
        } else {
          // bounce back; after maxBounces the rows settle at 0, in their places
          bounceTarget = bounceCount >= maxBounces ? 0 : bounceTarget * (-2) / 3;
          rising = !rising;
        }
      }
      // Returns true for as long as the slide runs.
      return true;
    }
    return result;
  }
}
