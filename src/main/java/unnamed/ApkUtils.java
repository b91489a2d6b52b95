package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the installed apps from the PackageManager. */
public class ApkUtils {

    /** The user's installed apps (system apps left out), each with its name, package and version. */
    public static List<AppInfo> getInstalledApps(Context context) {
        PackageManager manager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : manager.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.setApp_name(manager.getApplicationLabel(info.applicationInfo).toString());
            app.setApp_packageName(info.packageName);
            app.setApp_versionName(info.versionName);
            app.setApp_versionCode(info.versionCode);
            apps.add(app);
        }
        return apps;
    }
}
