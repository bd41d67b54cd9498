import javax.microedition.lcdui.Image;

//A list of entries; choosing one sends the select command
public class MenuList extends Screen {

    //listType: one of MIDP's list types; the app has only IMPLICIT lists
    public MenuList(String title, int listType, Style style) {
        super(title, style);
    }

    //Adds an entry showing the label and the image, if any; returns its index
    public int append(String label, Image image, Style style) {
        // Entries are numbered in the order they are added, as the host numbers its items.
        return content.append(new Item(label, image, style));
    }

    //As MIDP's List, the select command is also shown on a soft key
    public void setSelectCommand(MenuCommand command) {
        // Stored apart from addCommand, so FIRE and taps can send it through select.
        selectCommand = command;
        addCommand(command);
    }

    //The focused entry, -1 when empty
    public int getSelectedIndex() {
        return content.getFocusIndex();
    }
}
