/*
 * Holds the settings for one APK operation: a path, an integer action code and two string lists,
 * files and types. The add methods keep both lists free of duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ApkConfig {

    public String apkPath;

    public int action;

    public List<String> files = new ArrayList<>();

    public List<String> types = new ArrayList<>();

    public int getAction() {
        return action;
    }

    public String getApkPath() {
        return apkPath;
    }

    public List<String> getFiles() {
        return files;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Adds the name only if no equal string is present already, checked by a linear contains scan.
     */
    public void addFiles(String file) {
        if (!files.contains(file)) {
            files.add(file);
        }
    }

    public void addType(String type) {
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    /**
     * Starts files with four default entries, so a new config has four files and addFiles with any
     * of these names does nothing.
     */
    public ApkConfig() {
        files.add("classes");
        files.add("AndroidManifest.xml");
        files.add("resources");
        files.add("META-INF");
    }
}
