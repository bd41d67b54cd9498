/*
 * Stand-in for the ad service's VservManager, which can't be had here. It shows no ad: Exit hands
 * the app over to it with the app's settings, and it ends the app.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
