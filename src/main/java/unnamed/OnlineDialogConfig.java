package unnamed;

/** The content of an app's online dialog. */
public class OnlineDialogConfig {

    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
