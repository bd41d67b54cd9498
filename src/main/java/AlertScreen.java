//A screen that tells of an error
public class AlertScreen extends Screen {

    public AlertScreen(String title) {
        // An empty Style, so the content uses ScrollLayout and not the slide.
        super(title, new Style());
    }
}
