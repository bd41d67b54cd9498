import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/**
 * The real MIDlet, started once per test JVM in MicroEmulator (its state is static). Keys, taps
 * and commands go in as the device sends them, on its event thread; the host's side records the
 * addresses the app asks the phone to open and the app's end, and hands the rest on.
 */
class Phone implements MicroEmulator {
  static MIDlet midlet;
  static Displayable first;
  static Phone host;

  final Vector requests = new Vector();
  // the app's context when it ended
  MIDletContext ended;
  private final MicroEmulator emulator;

  private Phone(MicroEmulator emulator) {
    this.emulator = emulator;
  }

  /**
   * Only the first call starts the emulator; later calls return at once, since the MIDlet and the
   * host are static and shared by every test.
   */
  static synchronized void start() throws InterruptedException {
    if (midlet != null) {
      return;
    }
    Headless.main(new String[] {"--appclassloader", "system", "MainMidlet"});
    // Polls up to 100 times at 50 ms, about 5 seconds, until the MIDlet exists and shows its first
    // screen.
    for (int i = 0; i < 100 && (midlet == null || display().getCurrent() == null); ++i) {
      Thread.sleep(50);
      midlet = MIDletBridge.getCurrentMIDlet();
    }
    first = display().getCurrent();
    // The emulator installed by Headless is wrapped before it is replaced, so calls the host does
    // not record still reach it.
    host = new Phone(MIDletBridge.getMicroEmulator());
    MIDletBridge.setMicroEmulator(host);
  }

  static Display display() {
    // An ended app's context is put back, so that the next test can start a new splash.
    if (host != null && host.ended != null) {
      MIDletBridge.registerMIDletContext(host.ended);
    }
    return Display.getDisplay(midlet);
  }

  static Displayable current() {
    return display().getCurrent();
  }

  static DisplayAccess access() {
    return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
  }

  /** Shows a new splash screen, as the MIDlet does at its start. */
  static MainCanvas splash() throws InterruptedException {
    MainCanvas canvas = new MainCanvas(midlet);
    display().setCurrent(canvas);
    settle();
    return canvas;
  }

  static void key(int keyCode) throws InterruptedException {
    access().keyPressed(keyCode);
    access().keyReleased(keyCode);
    settle();
  }

  static void tap(int x, int y) throws InterruptedException {
    access().pointerPressed(x, y);
    access().pointerReleased(x, y);
    settle();
  }

  /** @return the command the current screen shows on a soft key under that label */
  static Command command(String label) {
    Vector commands = access().getCurrentUI().getCommandsUI();
    for (int i = 0; i < commands.size(); ++i) {
      Command command = ((CommandUI) commands.elementAt(i)).getCommand();
      if (command.getLabel().equals(label)) {
        return command;
      }
    }
    // Null when no soft key on the current screen has that label.
    return null;
  }

  /** Chooses a command on a screen, as its soft key does. */
  static void choose(final Command command, final Displayable screen) throws InterruptedException {
    // Runs on the event thread through callSerially, as a real soft key press would.
    display().callSerially(new Runnable() {
      public void run() {
        access().commandAction(command, screen);
      }
    });
    settle();
  }

  static void choose(String label) throws InterruptedException {
    choose(command(label), current());
  }

  /** Paints a screen, on the event thread, and returns the top of its highlight, or -1. */
  static int highlightTop(final Screen screen) throws InterruptedException {
    final Image image = Image.createImage(screen.getWidth(), screen.getHeight());
    display().callSerially(new Runnable() {
      public void run() {
        screen.paint(image.getGraphics());
      }
    });
    settle();
    return highlightTop(image);
  }

  static int highlightTop(Image image) {
    int[] column = new int[image.getHeight()];
    // Reads the pixel column at x = 1, top to bottom, one pixel per row.
    image.getRGB(column, 0, 1, 1, 0, 1, image.getHeight());
    for (int y = 0; y < column.length; ++y) {
      // The mask drops alpha, so only the RGB colour is compared.
      if ((column[y] & 0xffffff) == Style.FOCUSED.getInteger(3).intValue()) {
        return y;
      }
    }
    return -1;
  }

  /** Waits until the events sent so far, and those they sent, are handled. */
  static void settle() throws InterruptedException {
    // Three rounds, so that events queued while earlier ones ran are also handled. Each wait times
    // out after 2 seconds without error.
    for (int i = 0; i < 3; ++i) {
      final Object done = new Object();
      // The lock is held until wait releases it, so the notify cannot come before the wait and be
      // lost.
      synchronized (done) {
        display().callSerially(new Runnable() {
          public void run() {
            synchronized (done) {
              done.notify();
            }
          }
        });
        done.wait(2000);
      }
    }
  }

  public boolean platformRequest(String url) {
    requests.addElement(url);
    // False tells the app it need not exit for the request to go ahead.
    return false;
  }

  public void notifyDestroyed(MIDletContext context) {
    ended = context;
  }

  public RecordStoreManager getRecordStoreManager() {
    return emulator.getRecordStoreManager();
  }

  public Launcher getLauncher() {
    return emulator.getLauncher();
  }

  public String getAppProperty(String key) {
    return emulator.getAppProperty(key);
  }

  public InputStream getResourceAsStream(String name) {
    return emulator.getResourceAsStream(name);
  }

  /** The app's end is recorded, not carried out. */
  public void destroyMIDletContext(MIDletContext context) {
  }

  public int checkPermission(String permission) {
    return emulator.checkPermission(permission);
  }
}
