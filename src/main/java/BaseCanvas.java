import javax.microedition.lcdui.Canvas;

//A canvas whose key presses reach handleKeyPress
public abstract class BaseCanvas extends Canvas {

    public void setFullScreen(boolean fullScreen) {
        setFullScreenMode(fullScreen);
    }

    /**
     * Only presses are passed on. Repeats and releases keep Canvas's empty handlers.
     */
    protected void keyPressed(int keyCode) {
        handleKeyPress(keyCode);
    }

    public abstract void handleKeyPress(int keyCode);
}
