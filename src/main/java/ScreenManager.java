import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Shows the screens of a MIDlet on its Display
public class ScreenManager {

    /**
     * One manager per MIDlet, keyed by the MIDlet itself. Entries are never removed.
     */
    private static Hashtable managers = new Hashtable();

    private Display display;

    private ScreenManager(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    //The one manager of that MIDlet
    public static ScreenManager getInstance(MIDlet midlet) {
        ScreenManager manager = (ScreenManager) managers.get(midlet);
        if (manager == null) {
            manager = new ScreenManager(midlet);
            managers.put(midlet, manager);
        }
        return manager;
    }

    public void show(Screen screen) {
        // Set before setCurrent, because showNotify uses it for callSerially.
        screen.display = display;
        display.setCurrent(screen);
    }
}
