package unnamed;

public class Urls {

    /** The online dialog's document, served by the feature server. */
    public static final String DOCUMENT = "online_dialog.md";
}
