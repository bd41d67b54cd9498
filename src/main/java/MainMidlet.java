import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Starts the app on its splash screen
public class MainMidlet extends MIDlet {

    /**
     * Null until the first startApp and never reset afterwards.
     */
    private MainCanvas canvas;

    protected void startApp() {
        // startApp runs again after a pause; the canvas is made and shown once
        if (canvas == null) {
            canvas = new MainCanvas(this);
            Display.getDisplay(this).setCurrent(canvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
