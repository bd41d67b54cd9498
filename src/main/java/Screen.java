import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//A canvas with a title drawn at its top, its commands, and one ItemHost as its content below the title
public abstract class Screen extends BaseCanvas implements Repainter, CommandListener, Runnable {

    // ScrollLayout's SCROLL_DELAY: the content is driven every 50 ms while the screen is shown
    private static final int SCROLL_DELAY = 50;

    protected String title;
    protected ItemHost content;
    // the command that choosing an entry sends
    protected MenuCommand selectCommand;
    // set by ScreenManager when it shows the screen
    Display display;
    private CommandHandler handler;
    private Timer timer;

    protected Screen(String title, Attributes style) {
        this.title = title;
        content = new ItemHost(style);
        // Makes this the root host, so getViewHeight and repaints go through this screen.
        content.screen = this;
    }

    public void setCommandListener(CommandHandler handler) {
        this.handler = handler;
        super.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The handler gets this Screen, not the Displayable MIDP passes.
        handler.commandAction((MenuCommand) command, this);
    }

    public void repaintRegion(int x, int y, int width, int height) {
        repaint(x, y, width, height);
    }

    protected void showNotify() {
        content.layout.onShown();
        // A new Timer on every show, since a cancelled Timer can't be scheduled again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // callSerially runs each frame on the event thread with paints and keys. It needs
                // display, set by ScreenManager.show.
                display.callSerially(Screen.this);
            }
        }, SCROLL_DELAY, SCROLL_DELAY);
    }

    protected void hideNotify() {
        // No frames run while the screen is hidden.
        timer.cancel();
    }

    //One frame, on the event thread: the content's scrolling, the layout's offset and slide
    public void run() {
        long now = System.currentTimeMillis();
        // Order per frame: the content's scroll, then the layout's own motion, then its slide.
        content.animate(now, this);
        content.layout.animate(now, this);
        if (content.layout.updateSlide()) {
            // While sliding, the whole screen is repainted.
            repaint();
        }
    }

    //Lays the content out once its entries are in, below the title
    private void validate() {
        // Runs again only after an append or invalidate clears measured.
        if (!content.measured) {
            // The title band is the font height plus 4 pixels. Its rule is drawn at yOffset - 1.
            content.yOffset = Font.getDefaultFont().getHeight() + 4;
            content.viewHeight = getHeight() - content.yOffset;
            content.measure(getWidth(), getWidth(), content.viewHeight);
        }
    }

    protected void paint(Graphics g) {
        validate();
        int width = getWidth();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, getHeight());
        g.setColor(0);
        g.drawString(title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
        g.drawLine(0, content.yOffset - 1, width, content.yOffset - 1);
        // The clip keeps scrolled content off the title.
        g.clipRect(0, content.yOffset, width, content.viewHeight);
        content.paint(content.getX(), content.getY(), 0, width, g);
    }

    //Keys move the focus; FIRE chooses the focused entry
    public void handleKeyPress(int keyCode) {
        validate();
        int gameAction = getGameAction(keyCode);
        // FIRE selects only when the layout doesn't take the key.
        if (!content.layout.canNavigate(keyCode, gameAction) && gameAction == FIRE) {
            select();
        }
    }

    protected void pointerPressed(int x, int y) {
        validate();
        content.layout.onPointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        content.layout.onPointerDragged(x, y);
    }

    //A release the layout doesn't take chooses the entry under it
    protected void pointerReleased(int x, int y) {
        validate();
        if (!content.layout.onPointerReleased(x, y)) {
            int index = content.itemAt(x, y);
            if (index != -1) {
                // The focus moves first, so the handler sees the tapped entry as selected.
                content.moveFocus(index, content.getItems()[index], 0, true);
                select();
            }
        }
    }

    private void select() {
        // Without a select command or a handler, choosing does nothing.
        if (selectCommand != null && handler != null) {
            handler.commandAction(selectCommand, this);
        }
    }
}
