//Receives the commands chosen on a screen
public interface CommandHandler {

    /**
     * screen is the Screen the command was chosen on.
     */
    void commandAction(MenuCommand command, Screen screen);
}
