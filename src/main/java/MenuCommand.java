import javax.microedition.lcdui.Command;

//A command of a screen, shown by the phone on a soft key
public class MenuCommand extends Command {

    /**
     * type and priority go to MIDP's Command, which places it on a soft key.
     */
    public MenuCommand(String label, int type, int priority) {
        super(label, type, priority);
    }
}
