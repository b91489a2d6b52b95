/*
 * A field-for-field data holder: each public field has a getter and setter that pass it through
 * unchanged. Instances are kept as the elements of RemoteBindList.data, which gathers one app's
 * rules, so every item is saved and loaded along with its siblings.
 */
package unnamed;

/** One bind rule: the package it applies to, what is done and the dialog shown. */
public class RemoteBindItem {

    /**
     * Every field starts as null or 0; nothing here checks that packageName is set or that the int
     * codes fall in any range.
     */
    public String packageName;
    public int type;
    public int actionType;
    public String title;
    public String message;
    public String positiveText;
    public int positiveType;
    public String positiveExt;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public int getPositiveType() {
        return positiveType;
    }

    public void setPositiveType(int positiveType) {
        this.positiveType = positiveType;
    }

    public String getPositiveExt() {
        return positiveExt;
    }

    public void setPositiveExt(String positiveExt) {
        this.positiveExt = positiveExt;
    }
}
