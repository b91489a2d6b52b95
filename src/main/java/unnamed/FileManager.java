package unnamed;

import com.fenmetra.App;

import java.io.File;

/** Where the app writes the files it exports. */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /** The app's own "export" folder on external storage, made if missing. */
    public File getOutputDir() {
        File dir = new File(App.getInstance().getExternalFilesDir(null), "export");
        dir.mkdirs();
        return dir;
    }
}
