/*
 * Carries one app's id, name, package, version, icon, remarks and daily value, and implements
 * Parcelable so it can travel in Android bundles and intents. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order, and CREATOR rebuilds instances
 * through that constructor. A second, no-argument constructor lets callers fill the fields through
 * setters instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    public String app_name;
    public String appid;
    public String app_packageName;
    public String app_versionName;
    public int app_versionCode;
    public String app_icon;
    public String remarks;
    public int daily;

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_packageName() {
        return app_packageName;
    }

    public void setApp_packageName(String app_packageName) {
        this.app_packageName = app_packageName;
    }

    public int getApp_versionCode() {
        return app_versionCode;
    }

    public void setApp_versionCode(int app_versionCode) {
        this.app_versionCode = app_versionCode;
    }

    public String getApp_versionName() {
        return app_versionName;
    }

    public void setApp_versionName(String app_versionName) {
        this.app_versionName = app_versionName;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDaily(int daily) {
        this.daily = daily;
    }

    public int getDaily() {
        return daily;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appid);
        dest.writeString(this.app_name);
        dest.writeString(this.app_packageName);
        dest.writeString(this.app_versionName);
        dest.writeInt(this.app_versionCode);
        dest.writeString(this.app_icon);
        dest.writeString(this.remarks);
        dest.writeInt(this.daily);
    }

    /**
     * Android looks up this static field to rebuild AppInfo objects from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote: appid, name, package, version name, version code,
     * icon, remarks, then daily.
     */
    public AppInfo(Parcel in) {
        this.appid = in.readString();
        this.app_name = in.readString();
        this.app_packageName = in.readString();
        this.app_versionName = in.readString();
        this.app_versionCode = in.readInt();
        this.app_icon = in.readString();
        this.remarks = in.readString();
        this.daily = in.readInt();
    }

    /**
     * Leaves every string null and both ints at 0 until setters fill them.
     */
    public AppInfo() {
    }
}
