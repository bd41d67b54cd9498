/*
 * Shows a full-screen splash image, then, after a tap inside the screen or a FIRE key press,
 * replaces it with a home list of nine content categories. Each category opens a list of sites,
 * and choosing a site asks the phone to open that site's address through the MIDlet. Every list is
 * built fresh by a show method, given this object as its command listener and shown through the
 * shared ScreenManager, so every selection comes back through commandAction. commandAction picks a
 * branch by comparing the incoming screen by reference against the menu fields, and picks a case
 * by the selected index, so each switch must keep the order of the appends in its show method.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

//Splash screen and the home menu with its category sub menus, each entry opens a wap site
public class MainCanvas extends BaseCanvas implements
        CommandHandler, Runnable {

    /**
     * The running MIDlet. It is used for every platformRequest call, to look up the ScreenManager
     * instance each time a list is shown, and it is passed to the ad manager on Exit.
     */
    MIDlet midlet;

    /**
     * One field per list. commandAction tells the lists apart only by identity against these
     * fields, so a field must point at the list object actually on screen. Back sets a sub-menu
     * field to null, and the next visit to that category builds a new list.
     */
    MenuList homeMenu, wallpapersMenu, ringtonesMenu, songsMenu, themesMenu, gamesMenu, applicationsMenu, moviesMenu, videosMenu, liveScoreMenu;
    //Screens
    int currentScreen = 0;
    
    /**
     * These bounds are fixed numbers, not the canvas size read at run time. The splash tap test in
     * pointerReleased uses them, so on a wider screen a release at x 240 or beyond is ignored.
     */
    int canvasWidth = 240;
    /**
     * This is the height limit for the same test: a release at y 320 or more does not leave the
     * splash.
     */
    int canvasHeight = 320;
    
    private AlertScreen errorAlert = new AlertScreen("Error!");
    /**
     * These three commands are shared by every list. commandAction compares against these exact
     * objects, so a new MenuCommand with the same label would not match any branch.
     */
    private MenuCommand exitCommand;
    private MenuCommand startCommand;
    private MenuCommand backCommand;
   
	/**
	 * This field stays null if the resource load in the constructor fails.
	 */
	Image splashImage = null;

	/**
	 * The field is static, so all instances share it. A new table replaces it each time Exit is
	 * chosen on the home list, and it is not filled before that.
	 */
	static Hashtable configHashTable;
   
    /**
     * Creates the three shared commands before any list exists, because every show method attaches
     * them. Only the splash image is loaded here; the home list is not built until the first
     * qualifying tap or FIRE press.
     */
    public MainCanvas(MIDlet midlet) {

    	startCommand = new MenuCommand("Ok", Command.EXIT, 1);
    	exitCommand = new MenuCommand("Exit", Command.SCREEN, 1);
    	backCommand = new MenuCommand("Back", Command.SCREEN, 1);
    	 this.midlet = midlet;
         
    	 //initializing canvas
    	 this.setFullScreen(true);
         
    	
     	// The path is absolute, so the image is looked up from the root of the application's
     	// resources. An IOException is only printed, and splashImage is left null.
     	try {//Loading image
 			splashImage = Image.createImage("/splash.png");
 				
        } catch (IOException e) {
           
        	e.printStackTrace();
        }
    }

    /**
     * Draws only while currentScreen is 0, and the switch has no other case. An anchor of 0 is
     * treated as TOP|LEFT, so the image's top-left corner sits at the canvas origin. Nothing in
     * this class changes currentScreen.
     */
    protected void paint(Graphics g) {
    	    	
        switch (currentScreen) {
	        case 0:
	            g.drawImage(splashImage, 0, 0, 0);
	            break;
        } 
        
    }

	/**
	 * Runs the same bounds test as pointerReleased but takes no action inside it. A press alone
	 * therefore never leaves the splash; the switch to the home list happens only when the touch
	 * is released.
	 */
	protected void pointerPressed(int x, int y) {
	    
	    switch (currentScreen) {
	    case 0:
	    	if(x > 0 && x < canvasWidth && y > 0 && y < canvasHeight) {
	    	
	    	}
	    	break;
	    }
	}
	
	/**
	 * Leaves the splash when a touch is released strictly inside the 240 by 320 box. For example,
	 * a release at (120, 160) calls showHome, while a release at (0, 160) or (240, 160) fails the
	 * strict comparisons and does nothing.
	 */
	protected void pointerReleased(int x, int y) {
        
		switch (currentScreen) {
        case 0:
            
        	if(x > 0 && x < canvasWidth && y > 0 && y < canvasHeight) {
            
        		// Builds and shows the home list. currentScreen keeps the value 0 afterwards.
        		showHome();
        	}
        	break;
		}
    }
	
	/**
	 * Takes a raw key code and maps it with getGameAction, so the FIRE test below works for
	 * whichever physical key the device binds to that action.
	 */
	public void handleKeyPress(int keyCode) {
        int gameAction = getGameAction(keyCode);
        
        // Only FIRE leaves the splash screen, and any other key is ignored while currentScreen
        // is 0.
        if(currentScreen==0 && gameAction==FIRE) {
        	showHome();
        }
   }

	public void run() {
	}

	/**
	 * This is the single listener for every list built in this class. The screen argument is
	 * matched by reference against the menu fields, then the command is matched against the shared
	 * command objects. A screen that matches no field, or a command that matches neither branch,
	 * falls through and nothing happens.
	 */
	public void commandAction(MenuCommand command, Screen menu) {
		
        if(menu==homeMenu) {
        	
        	// Exit fills a fresh configuration table with label texts and ad settings, then passes
        	// it, together with the MIDlet, to a new ad manager. Nothing in this branch closes the
        	// MIDlet directly.
        	if(command == exitCommand) {
        		configHashTable = new Hashtable();
        		configHashTable.put("viewMandatoryRetryLabel", "Retry");
                configHashTable.put("skipLabel", "Skip Ad");
                configHashTable.put("exitLabel", "Exit");
                configHashTable.put("cancelLabel", "Cancel");
                // The value is the text "true", not a Boolean. Every value put in this table is a
                // String, so whatever reads it gets strings for every key.
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("showAt", "both"); //for Advertisement at start and end 
                configHashTable.put("appId", "YOUR_APP_ID");  // app id at the ad service
                configHashTable.put("adTitle", "Advt");
                configHashTable.put("viewMandatoryExitLabel", "Exit");
                configHashTable
                        .put("viewMandatoryMessage", "Data Connection Unavailable");
                configHashTable.put("fetchDataMessage", "Fetching Data");
                
                // A new manager is created on every Exit from the table filled just above, so all
                // the puts must come before this line.
                VservManager manager = new VservManager(midlet,configHashTable);
                // This is the last call in the Exit branch; what happens next is decided by the
                // manager.
                manager.showAtEnd();
        	} else if (command == startCommand) {
            
                // The cases follow the append order in showHome, from index 0 (Wallpapers) to
                // index 8 (Live score). Videos is appended at 6 and Movies at 7, and the cases
                // match that: 6 calls showVideos and 7 calls showMovies. An index outside 0 to 8
                // matches no case and does nothing.
                switch (homeMenu.getSelectedIndex()) {

                case 0:
                    showWallpapers();
                    break;
                    
                case 1:
                	showRingtones();
                    break;
                    
                case 2:
                	showSongs();
                	break;
                	
                case 3:
                	showThemes();
                	break;
                	
                case 4:
                	showGames();
                	break;
                	
                case 5:
                	showApplications();
                	break;
                	
                case 6:
                	showVideos();
                	break;
                	
                case 7:
                	showMovies();
                	break;
                	
                case 8:
                	showLiveScore();
                	break;
                }
            }
        } else if(menu==songsMenu) {

        	// Back drops the songs list and shows the home list that is still held in homeMenu.
        	// Choosing Songs again rebuilds the list through showSongs.
        	if(command == backCommand) {
        		// After this line songsMenu is null, so a later command carrying the old songs
        		// list matches no branch of commandAction.
        		songsMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Cases 0 to 6 follow the seven appends in showSongs, so index 3 opens the address
                // for the fourth label added there. platformRequest asks the device to handle the
                // address. If the device cannot, ConnectionNotFoundException is thrown, only its
                // stack trace is printed, and the songs list stays on screen.
                switch (songsMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/27/Music.html");
					} catch (ConnectionNotFoundException e) {
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/Mp3%20Songs/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://indianwap.mobi/downloads.php");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://desiden.mobi/download/index.php?dir=/Full%20mp3%20Songs&p=0&sort=0");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 4:
                	try {
						midlet.platformRequest("http://songshare.example/site_67.xhtml?PHPSESSID=SESSION_ID");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://shinewap.mobi/mp3.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://wap2day.com/music/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                }
            }
        } else if(menu==ringtonesMenu) {

        	// Back works the same way as for songs: the field is cleared, and the home list
        	// already in homeMenu is shown again.
        	if(command == backCommand) {
        		ringtonesMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Cases 0 to 8 line up with the nine appends in showRingtones. Only the index is
                // read, never the label, so entries 1 and 3 carry the same label yet open
                // different addresses.
                switch (ringtonesMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/1325/Ringtones.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/RingTones/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/RingTone/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/Wallpapers/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 4:
                	try {
						midlet.platformRequest("http://www.mobileapples.com/Ringtones.aspx");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://m.zedge.net/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://wapportal.example/MP3_Ringtones/?p=1/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 7:
                	try {
						midlet.platformRequest("http://wap2day.com/music/index.php?dir=/Latest%20Bollywood%20Songs&p=0&sort=1");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 8:
                	try {
						midlet.platformRequest("http://indianwap.mobi/scut.php");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                }
            }
        } else if(menu==wallpapersMenu) {

        	// Back clears wallpapersMenu and returns to the home list. The next visit builds a new
        	// ten-entry list.
        	if(command == backCommand) {
        		wallpapersMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // There are ten cases, 0 to 9, one for each wallpaper label, and index 9 is the
                // highest index any sub-list uses. For example, choosing the sixth label gives
                // index 5, which requests the fifth-from-last address in this switch.
                switch (wallpapersMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/34/Wallpapers.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	
                	try {
						midlet.platformRequest("http://tagtag.com/site/pictures/index");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://www.esato.com/logos/colour/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/Wallpapers/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://www.mobileapples.com/Wallpapers.aspx");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://m.zedge.net/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://wapportal.example/MP3_Ringtones/?p=1");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 7:
                	try {
						midlet.platformRequest("http://shinewap.mobi/Wallpaperspicturesenim");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 8:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/Wallpaper/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                case 9:
                	try {
						midlet.platformRequest("http://indianwap.mobi/downloads/Wallpapers/index.php?dir=./&p=1&sort=0/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                }
            }
        } else if(menu==gamesMenu) {

        	// Back clears gamesMenu and shows the stored home list again.
        	if(command == backCommand) {
        		gamesMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Seven cases, 0 to 6, match the seven appends in showGames. Index 1 here opens
                // the same address as index 1 in the applications switch, because the switches
                // share no table and each case lists its address directly.
                switch (gamesMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/2381/Games.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	
                	try {
						midlet.platformRequest("http://tagtag.com/site/gamesapps/index");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/Games/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/Mobile%20Games/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://shinewap.mobi/Best%20new%20games");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://wapportal.example/Games/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://www.esato.com/games/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                
                	
                }
            }
        } else if(menu==applicationsMenu) {

        	// Back clears applicationsMenu and shows the home list.
        	if(command == backCommand) {
        		applicationsMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Six cases, 0 to 5, match the six labels appended in showApplications. As in
                // every sub-list, a failed request leaves this list showing and only prints the
                // exception.
                switch (applicationsMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/2733/Applications.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	
                	try {
						midlet.platformRequest("http://tagtag.com/site/gamesapps/index");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/Application/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/JAVA%20Mobile%20Applications/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://shinewap.mobi/All%20softwareapps");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://wap.wapportal.example/Apps/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                }
            }
        } else if(menu==liveScoreMenu) {

        	// Back clears liveScoreMenu and shows the home list.
        	if(command == backCommand) {
        		liveScoreMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Three cases, 0 to 2, cover the three entries in showLiveScore. This is the
                // shortest sub-list, so any index above 2 does nothing.
                switch (liveScoreMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://cricket.yahoo.com/cricket/live-score");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	
                	try {
						midlet.platformRequest("http://wap.mobilespn.in/WapEspn/home/home.htm");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://www.scorespro.com/cricket/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                }
            }
        } else if(menu==videosMenu) {

        	// Back clears videosMenu and returns to the home list.
        	if(command == backCommand) {
        		videosMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Six cases, 0 to 5, follow the appends in showVideos. For example, index 2, the
                // third label, requests the address in case 2.
                switch (videosMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/662/Videos.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	try {
						midlet.platformRequest("http://desiden.mobi/download/index.php?dir=/Videos&p=0&sort=0");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/Videos/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://www.mobilewap.mobi/Videos/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://shinewap.mobi/YouTube%20Video%20Search");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://wapportal.example/Videos/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                }
            }
        } else if(menu==moviesMenu) {

        	// Back clears moviesMenu and returns to the home list.
        	if(command == backCommand) {
        		moviesMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Seven cases, 0 to 6, match the seven labels appended in showMovies, in the same
                // order.
                switch (moviesMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://moviesmobile.net/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	try {
						midlet.platformRequest("http://moviezone.example/site_1596.xhtml?PHPSESSID=SESSION_ID");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://shinewap.mobi/movies.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://wap.wapportal.example/movies/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://cutewap.com/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://waptrack.net/goto/17009");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://crazymovies.in/?ENGLISH.SITIOSWAP.COM");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                }
            }
        } else if(menu==themesMenu) {

        	// Back clears themesMenu and shows the home list again.
        	if(command == backCommand) {
        		themesMenu = null;
        		ScreenManager.getInstance(midlet).show(homeMenu);
            } 
        	
        	else if (command == startCommand) {
                // Eight cases, 0 to 7, follow the appends in showThemes. Case 7 is the last case,
                // so without a break control simply leaves the switch after the request.
                switch (themesMenu.getSelectedIndex()) {
                case 0:
                	try {
						midlet.platformRequest("http://freshmaza.com/category/1553/Themes.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                    break;
                    
                case 1:
                	
                	try {
						midlet.platformRequest("http://www.wapindia.net/Category/14713/Themes.html");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 2:
                	try {
						midlet.platformRequest("http://fwap.mobi/content/Themes/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 3:
                	try {
						midlet.platformRequest("http://desiden.mobi/download/index.php?dir=/Themes&p=0&sort=0");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 4:
                	try {
						midlet.platformRequest("http://www.zedge.net/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                	
                case 5:
                	try {
						midlet.platformRequest("http://shinewap.mobi/Themes%20menia");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                	break;
                	
                case 6:
                	try {
						midlet.platformRequest("http://mobtheme.net/");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	break;
                case 7:
                	try {
						midlet.platformRequest("http://www.mobileapples.com/Themes.aspx");
					} catch (ConnectionNotFoundException e) {
					
						e.printStackTrace();
					}
                	
                }
            }
        }
    }
    
    
    
    /**
     * Builds a new home list on every call and stores it in homeMenu, the field that commandAction
     * matches against. This list receives the Exit command and has no Back command.
     */
    private void showHome() {
        homeMenu = null;
        // The nine appends below fix indexes 0 to 8, which the home switch in commandAction reads.
        // Inserting or reordering a label here needs the same change in that switch.
        homeMenu = new MenuList("HOME", List.IMPLICIT,
                Style.MENU);
        homeMenu.append("Wallpapers", null, Style.ITEM);
        homeMenu.append("Ringtones", null, Style.ITEM);
        homeMenu.append("Songs", null, Style.ITEM);
        homeMenu.append("Themes", null, Style.ITEM);
        homeMenu.append("Games", null, Style.ITEM);
        homeMenu.append("Applications", null, Style.ITEM);
        homeMenu.append("Videos", null, Style.ITEM);
        homeMenu.append("Movies", null, Style.ITEM);
        homeMenu.append("Live score", null, Style.ITEM);
        // Registers this object so that both Exit and selections on the home list arrive in
        // commandAction.
        homeMenu.setCommandListener(this);
        // Picking an entry arrives as startCommand, which commandAction reads together with
        // getSelectedIndex to choose the category.
        homeMenu.setSelectCommand(startCommand);
        homeMenu.addCommand(exitCommand);
       
        // The list is shown through the ScreenManager instance tied to the MIDlet, so the splash
        // canvas is no longer the visible screen.
        ScreenManager.getInstance(midlet).show(homeMenu);

    }

    /**
     * Follows the same build pattern as showHome, with Back in place of Exit. Its ten appends set
     * indexes 0 to 9 for the wallpapers switch, so adding an entry here needs a matching case
     * there.
     */
    private void showWallpapers()
    {
        wallpapersMenu = null;
        wallpapersMenu = new MenuList("WALLPAPERS", List.IMPLICIT,
                Style.MENU);
        wallpapersMenu.append("Freshmaza", null, Style.ITEM);
        wallpapersMenu.append("Tagtag", null, Style.ITEM);
        wallpapersMenu.append("Esato", null, Style.ITEM);
        wallpapersMenu.append("Mobilewap", null, Style.ITEM);
        wallpapersMenu.append("Mobileapples", null, Style.ITEM);
        wallpapersMenu.append("Zedge", null, Style.ITEM);
        wallpapersMenu.append("Wallpaper4U", null, Style.ITEM);
        wallpapersMenu.append("Shinewap", null, Style.ITEM);
        wallpapersMenu.append("Fwap", null, Style.ITEM);
        wallpapersMenu.append("Indiawap", null, Style.ITEM);
        wallpapersMenu.setCommandListener(this);
        wallpapersMenu.setSelectCommand(startCommand);
        // Back is the only extra command on this list. It makes commandAction clear wallpapersMenu
        // and return to homeMenu.
        wallpapersMenu.addCommand(backCommand);
       

        ScreenManager.getInstance(midlet).show(wallpapersMenu);

    }
    
    /**
     * Builds the nine-entry ringtones list. Each label's position is the index its case uses in
     * commandAction, for example the label added last maps to case 8.
     */
    private void showRingtones()
    {
        ringtonesMenu = null;
        ringtonesMenu = new MenuList("RINGTONES", List.IMPLICIT,
                Style.MENU);
        ringtonesMenu.append("Freshmaza", null, Style.ITEM);
        ringtonesMenu.append("Mobilewap", null, Style.ITEM);
        ringtonesMenu.append("Fwap", null, Style.ITEM);
        ringtonesMenu.append("Mobilewap", null, Style.ITEM);
        ringtonesMenu.append("Mobileapples", null, Style.ITEM);
        ringtonesMenu.append("Zedge", null, Style.ITEM);
        ringtonesMenu.append("Wapportal.example", null, Style.ITEM);
        ringtonesMenu.append("Wap2day", null, Style.ITEM);
        ringtonesMenu.append("Indiawap", null, Style.ITEM);
        ringtonesMenu.setCommandListener(this);
        ringtonesMenu.setSelectCommand(startCommand);
        ringtonesMenu.addCommand(backCommand);
      
        ScreenManager.getInstance(midlet).show(ringtonesMenu);

    }
    
    /**
     * Builds the seven-entry songs list. Its append order gives indexes 0 to 6, which the songs
     * switch handles one case each.
     */
    private void showSongs()
    {
        songsMenu = null;
        songsMenu = new MenuList("SONGS", List.IMPLICIT,
                Style.MENU);
        songsMenu.append("Freshmaza", null, Style.ITEM);
        songsMenu.append("Mobilewap", null, Style.ITEM);
        songsMenu.append("Indianwap", null, Style.ITEM);
        songsMenu.append("Desiden", null, Style.ITEM);
        songsMenu.append("Songshare", null, Style.ITEM);
        songsMenu.append("Shinewap", null, Style.ITEM);
        songsMenu.append("Wap2day", null, Style.ITEM);
        songsMenu.setCommandListener(this);
        songsMenu.setSelectCommand(startCommand);
        songsMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(songsMenu);

    }
    
    /**
     * Builds the eight-entry themes list. The label added last, at index 7, maps to the final case
     * of the themes switch.
     */
    private void showThemes()
    {
        themesMenu = null;
        themesMenu = new MenuList("THEMES", List.IMPLICIT,
                Style.MENU);
        themesMenu.append("Freshmaza", null, Style.ITEM);
        themesMenu.append("Mobilewap", null, Style.ITEM);
        themesMenu.append("Fwap", null, Style.ITEM);
        themesMenu.append("Desiden", null, Style.ITEM);
        themesMenu.append("Zedge", null, Style.ITEM);
        themesMenu.append("Shinewap", null, Style.ITEM);
        themesMenu.append("Mobtheme", null, Style.ITEM);
        themesMenu.append("Mobileapples", null, Style.ITEM);
        themesMenu.setCommandListener(this);
        themesMenu.setSelectCommand(startCommand);
        themesMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(themesMenu);

    }
    
    /**
     * Builds the seven-entry games list. Its indexes 0 to 6 are matched case for case in
     * commandAction.
     */
    private void showGames()
    {
        gamesMenu = null;
        gamesMenu = new MenuList("GAMES", List.IMPLICIT,
                Style.MENU);
        gamesMenu.append("Freshmaza", null, Style.ITEM);
        gamesMenu.append("Tagtag", null, Style.ITEM);
        gamesMenu.append("Fwap", null, Style.ITEM);
        gamesMenu.append("Mobilewap", null, Style.ITEM);
        gamesMenu.append("Shinewap", null, Style.ITEM);
        gamesMenu.append("Wapportal", null, Style.ITEM);
        gamesMenu.append("Esato", null, Style.ITEM);
        gamesMenu.setCommandListener(this);
        gamesMenu.setSelectCommand(startCommand);
        gamesMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(gamesMenu);

    }
    
    /**
     * Builds the six-entry applications list, with indexes 0 to 5 matching the applications
     * switch.
     */
    private void showApplications()
    {
        applicationsMenu = null;
        applicationsMenu = new MenuList("APPLICATION", List.IMPLICIT,
                Style.MENU);
        applicationsMenu.append("Freshmaza", null, Style.ITEM);
        applicationsMenu.append("Tagtag", null, Style.ITEM);
        applicationsMenu.append("Fwap", null, Style.ITEM);
        applicationsMenu.append("Mobilewap", null, Style.ITEM);
        applicationsMenu.append("Shinewap", null, Style.ITEM);
        applicationsMenu.append("Wapportal", null, Style.ITEM);
        applicationsMenu.setCommandListener(this);
        applicationsMenu.setSelectCommand(startCommand);
        applicationsMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(applicationsMenu);

    }

    /**
     * Builds the six-entry videos list. It is reached from home index 6, and its indexes 0 to 5
     * match the videos switch.
     */
    private void showVideos()
    {
        videosMenu = null;
        videosMenu = new MenuList("VIDEOS", List.IMPLICIT,
                Style.MENU);
        videosMenu.append("Freshmaza", null, Style.ITEM);
        videosMenu.append("Desiden", null, Style.ITEM);
        videosMenu.append("Fwap", null, Style.ITEM);
        videosMenu.append("Mobilewap", null, Style.ITEM);
        videosMenu.append("Shinewap", null, Style.ITEM);
        videosMenu.append("Wapportal", null, Style.ITEM);
        videosMenu.setCommandListener(this);
        videosMenu.setSelectCommand(startCommand);
        videosMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(videosMenu);

    }
    
    
    /**
     * Builds the seven-entry movies list. It is reached from home index 7, and its indexes 0 to 6
     * match the movies switch.
     */
    private void showMovies()
    {
        moviesMenu = null;
        moviesMenu = new MenuList("MOVIES", List.IMPLICIT,
                Style.MENU);
        moviesMenu.append("Mobilemovies", null, Style.ITEM);
        moviesMenu.append("Moviezone", null, Style.ITEM);
        moviesMenu.append("Shinewap", null, Style.ITEM);
        moviesMenu.append("Wapportal", null, Style.ITEM);
        moviesMenu.append("Cutewap", null, Style.ITEM);
        moviesMenu.append("Waptrack", null, Style.ITEM);
        moviesMenu.append("Crazymovies", null, Style.ITEM);
        moviesMenu.setCommandListener(this);
        moviesMenu.setSelectCommand(startCommand);
        moviesMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(moviesMenu);

    }
    
    /**
     * Builds the three-entry live score list, which is reached from home index 8, the last home
     * entry. Its indexes 0 to 2 match the three cases in commandAction.
     */
    private void showLiveScore()
    {
        liveScoreMenu = null;
        liveScoreMenu = new MenuList("LIVE SCORE", List.IMPLICIT,
                Style.MENU);
        liveScoreMenu.append("Yahoo", null, Style.ITEM);
        liveScoreMenu.append("Mobile Espn", null, Style.ITEM);
        liveScoreMenu.append("Scorespro", null, Style.ITEM);
        liveScoreMenu.setCommandListener(this);
        liveScoreMenu.setSelectCommand(startCommand);
        // As with the other sub-lists, Back is added so that commandAction can clear liveScoreMenu
        // and show the home list again.
        liveScoreMenu.addCommand(backCommand);
       
        ScreenManager.getInstance(midlet).show(liveScoreMenu);

    }
    
}
