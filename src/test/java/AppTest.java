/*
 * Drives the app end to end on one phone started before the tests: it presses keys by game action,
 * taps points and chooses soft-key commands, then checks the current screen, its title and focus,
 * and the addresses the phone's host recorded. The tests share that running app, so most of them
 * first go back to the splash with Phone.splash and press FIRE to reach the home list. press, home
 * and title wrap the steps the tests repeat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

/** The app's jobs, run in MicroEmulator with keys, taps and soft keys (J1 to J6). */
public class AppTest {
  /**
   * The home list's labels in order; with nine of them, index 8 is the last entry, which UP from
   * the first reaches by wrapping.
   */
  static final String[] CATEGORIES = {"Wallpapers", "Ringtones", "Songs", "Themes", "Games",
      "Applications", "Videos", "Movies", "Live score"};

  @BeforeClass
  public static void start() throws InterruptedException {
    Phone.start();
  }

  static void press(int gameAction) throws InterruptedException {
    // The key code comes from the current canvas's getKeyCode, so a game action works whatever key
    // the device maps to it; the current displayable must be a Canvas.
    Phone.key(((Canvas) Phone.current()).getKeyCode(gameAction));
  }

  static MenuList home() throws InterruptedException {
    Phone.splash();
    press(Canvas.FIRE);
    return (MenuList) Phone.current();
  }

  static String title() {
    return ((Screen) Phone.current()).title;
  }

  @Test
  public void startShowsTheSplashFullScreen() {
    MainCanvas splash = (MainCanvas) Phone.first;
    DeviceDisplay device = DeviceFactory.getDevice().getDeviceDisplay();
    assertEquals(0, splash.currentScreen);
    // Full screen means the canvas is as tall as the device's whole display, with no room kept for
    // a title or soft keys.
    assertEquals(device.getFullHeight(), splash.getHeight());
    assertEquals(320, splash.splashImage.getHeight());
  }

  @Test
  public void fireLeavesTheSplashForHome() throws InterruptedException {
    Phone.splash();
    press(Canvas.FIRE);
    assertEquals("HOME", title());
  }

  @Test
  public void onlyFireAndATapInsideLeaveTheSplash() throws InterruptedException {
    MainCanvas splash = Phone.splash();
    press(Canvas.DOWN);
    Phone.key(Canvas.KEY_NUM1);
    // the edge column is not inside
    Phone.tap(0, 100);
    assertSame(splash, Phone.current());
    Phone.tap(100, 100);
    assertEquals("HOME", title());
  }

  @Test
  public void homeListsTheCategoriesAndOpensTheChosenOne() throws InterruptedException {
    MenuList home = home();
    Item[] entries = home.content.getItems();
    assertEquals(CATEGORIES.length, entries.length);
    for (int i = 0; i < entries.length; ++i) {
      assertEquals(CATEGORIES[i], entries[i].label);
    }
    assertEquals(0, home.getSelectedIndex());
    // The list slides in when first shown, so this polls up to 60 frames of 50 ms until the
    // highlight's top reaches the content's top.
    int top = -1;
    for (int i = 0; i < 60 && top != home.content.getY(); ++i) {
      Thread.sleep(50);
      top = Phone.highlightTop(home);
    }
    assertEquals(home.content.getY(), top);

    // From entry 0, DOWN, DOWN and UP leave the focus on entry 1, so Ok opens RINGTONES.
    press(Canvas.DOWN);
    press(Canvas.DOWN);
    press(Canvas.UP);
    Phone.choose("Ok");
    assertEquals("RINGTONES", title());
    Phone.choose("Back");
    // A tap five pixels inside entry 3 goes through pointerReleased, itemAt and moveFocus before
    // the entry is chosen.
    Phone.tap(entries[3].getX() + 5, entries[3].getY() + 5);
    assertEquals("THEMES", title());
    Phone.choose("Back");
    press(Canvas.FIRE);
    assertEquals("THEMES", title());
  }

  @Test
  public void homeFocusWrapsAtBothEnds() throws InterruptedException {
    MenuList home = home();
    press(Canvas.UP);
    assertEquals(8, home.getSelectedIndex());
    // the list scrolls to its end before the focus may wrap forward
    ItemHost content = home.content;
    // The bound is the lowest position scrollTo allows: with 300 pixels of content in a 200-pixel
    // view, the loop waits for -100.
    for (int i = 0; i < 40 && content.getScrollPosition() > Math.min(0, content.getViewHeight() - content.height); ++i) {
      Thread.sleep(50);
    }
    press(Canvas.DOWN);
    assertEquals(0, home.getSelectedIndex());
  }

  @Test
  public void eachCategoryOpensTheAddressesOfItsEntries() throws InterruptedException {
    String[] titles = {"WALLPAPERS", "RINGTONES", "SONGS", "THEMES", "GAMES", "APPLICATION",
        "VIDEOS", "MOVIES", "LIVE SCORE"};
    int[] counts = {10, 9, 7, 8, 7, 6, 6, 7, 3};
    // the address of each category's last entry
    String[] last = {"http://indianwap.mobi/downloads/Wallpapers/index.php?dir=./&p=1&sort=0/",
        "http://indianwap.mobi/scut.php", "http://wap2day.com/music/",
        "http://www.mobileapples.com/Themes.aspx", "http://www.esato.com/games/",
        "http://wap.wapportal.example/Apps/", "http://wapportal.example/Videos/",
        "http://crazymovies.in/?ENGLISH.SITIOSWAP.COM", "http://www.scorespro.com/cricket/"};
    MenuList home = home();
    // Each round opens the focused category, wraps UP to its last entry, chooses it and goes Back,
    // then DOWN moves to the next category.
    for (int i = 0; i < titles.length; ++i) {
      press(Canvas.FIRE);
      MenuList menu = (MenuList) Phone.current();
      assertEquals(titles[i], menu.title);
      assertEquals(counts[i], menu.content.getItemCount());
      press(Canvas.UP);
      press(Canvas.FIRE);
      assertEquals(last[i], Phone.host.requests.lastElement());
      Phone.choose("Back");
      press(Canvas.DOWN);
    }
    Phone.splash();
    press(Canvas.FIRE);
    Phone.choose("Ok");
    press(Canvas.FIRE);
    assertEquals("http://freshmaza.com/category/34/Wallpapers.html", Phone.host.requests.lastElement());
  }

  @Test
  public void backReturnsToTheSameHome() throws InterruptedException {
    MenuList home = home();
    for (int i = 0; i < 4; ++i) {
      press(Canvas.DOWN);
    }
    press(Canvas.FIRE);
    assertEquals("GAMES", title());
    Phone.choose("Back");
    assertSame(home, Phone.current());
    assertEquals(4, home.getSelectedIndex());
  }

  @Test
  public void commandsOfALeftMenuAreIgnored() throws InterruptedException {
    MenuList home = home();
    press(Canvas.FIRE);
    MenuList wallpapers = (MenuList) Phone.current();
    Command ok = Phone.command("Ok");
    Phone.choose("Back");
    int requests = Phone.host.requests.size();
    // The Ok command kept from the wallpapers menu is sent to that screen after it was left; no
    // request is added and home stays current.
    Phone.choose(ok, wallpapers);
    assertEquals(requests, Phone.host.requests.size());
    assertSame(home, Phone.current());
  }

  @Test
  public void exitHandsTheAppToTheAdServiceAndEnds() throws InterruptedException {
    home();
    assertNull(Phone.host.ended);
    // After Exit the config table holds the appId and showAt values checked below, and the host's
    // ended mark is set.
    Phone.choose("Exit");
    assertEquals("YOUR_APP_ID", MainCanvas.configHashTable.get("appId"));
    assertEquals("both", MainCanvas.configHashTable.get("showAt"));
    assertNotNull(Phone.host.ended);
  }
}
