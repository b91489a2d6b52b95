/*
 * Plain state with no logic: every field is public and also has a getter and setter that read or
 * write it unchanged, with no checks or conversions. RemoteViewModel receives one inside an
 * ApiResponse when loading. When saving, it sends the whole object as a single JSON string made by
 * GsonHolder's Gson, so all fields go to the server together.
 */
package unnamed;

/** An app's register dialog: texts, button actions and the trial (probation) settings. */
public class RegisterConfig {

    /**
     * No field has an initializer, so a String left unset stays null and an int reads 0. A caller
     * that fills only some fields before a save still hands the unset ones to Gson with those
     * defaults.
     */
    public String message;
    public String useText;
    public String cancelText;
    public String neutralText;
    public String themeColor;
    public String cancelExt;
    public String neutralExt;
    /**
     * The three probation ints are independent; nothing here ties probationCount or probationTime
     * to the value of probation.
     */
    public int probation;
    public int probationCount;
    public int probationTime;
    public int cancelActionType;
    public int neutralActionType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUseText() {
        return useText;
    }

    public void setUseText(String useText) {
        this.useText = useText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getNeutralText() {
        return neutralText;
    }

    public void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getCancelExt() {
        return cancelExt;
    }

    public void setCancelExt(String cancelExt) {
        this.cancelExt = cancelExt;
    }

    public String getNeutralExt() {
        return neutralExt;
    }

    public void setNeutralExt(String neutralExt) {
        this.neutralExt = neutralExt;
    }

    public int getProbation() {
        return probation;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }

    public int getProbationCount() {
        return probationCount;
    }

    public void setProbationCount(int probationCount) {
        this.probationCount = probationCount;
    }

    public int getProbationTime() {
        return probationTime;
    }

    public void setProbationTime(int probationTime) {
        this.probationTime = probationTime;
    }

    public int getCancelActionType() {
        return cancelActionType;
    }

    public void setCancelActionType(int cancelActionType) {
        this.cancelActionType = cancelActionType;
    }

    public int getNeutralActionType() {
        return neutralActionType;
    }

    public void setNeutralActionType(int neutralActionType) {
        this.neutralActionType = neutralActionType;
    }
}
