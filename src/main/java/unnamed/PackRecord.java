package unnamed;

/** One card secret: time in hours (-1 permanent), the device that used it and when it ends (ms). */
public class PackRecord {

    public String id;
    public String secret;
    public int time;
    public String device;
    public long endTime;
    public String remarks;

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }

    public int getTime() {
        return time;
    }

    public String getDevice() {
        return device;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRemarks() {
        return remarks;
    }
}
