/*
 * Plain mutable holder for update prompt settings: display style, force flag, theme color, dialog
 * texts, and the action of each of the three buttons, each action with its own extension string.
 * The int fields are meant to take the constants declared here, but nothing checks this, so any
 * int is stored as given. Every field is public and also has a getter and a setter that read or
 * write it with no other logic.
 */
package unnamed;

/**
 * 功能：
 * App升级相关参数配置类
 * 1、showType：升级展示方式，取值见 SHOW_TYPE_* 常量
 * 2、forceType：是否强制升级，取值见 FORCE_TYPE_* 常量
 * 3、actionType、cancelActionType、neutralActionType：按钮行为，取值见 ACTION_* 常量
 */

public class UpdateConfig {

    /**
     * 是否强制升级：可忽略
     */
    public static final int FORCE_TYPE_CAN = 0;


    /**
     * 是否强制升级：强制
     */
    public static final int FORCE_TYPE_CANT = 1;


    /**
     * 弹窗升级行为类型：非
     */
    public static final int ACTION_NOT = 0;

    /**
     * 弹窗升级行为类型：qq
     */
    public static final int ACTION_QQ = 1;

    /**
     * 弹窗升级行为类型：浏览器
     */
    public static final int ACTION_BROWSER = 2;


    /**
     * 弹窗升级行为类型：退出
     */
    public static final int ACTION_EXIT = 3;

    /**
     * 弹窗升级行为类型：分享
     */
    public static final int ACTION_SHARE = 4;


    /**
     * 升级展示方式：toast
     */
    public static final int SHOW_TYPE_TOAST = 1;

    /**
     * 升级展示方式：默认弹窗
     */
    public static final int SHOW_TYPE_DIALOG = 2;


    /**
     * 升级展示方式：自定义弹窗
     */
    public static final int SHOW_TYPE_CUSTOM_DIALOG = 3;


    /**
     * 升级展示方式：iOS样式弹窗
     */
    public static final int SHOW_TYPE_IOS_DIALOG = 4;


    /**
     * 升级展示方式：网页弹窗
     */
    public static final int SHOW_TYPE_WEB_DIALOG = 5;

    /**
     * 升级展示方式：Html格式的弹窗
     */
    public static final int SHOW_TYPE_HTML_DIALOG = 6;







    /**
     * 升级展示方式
     */
    public int showType;

    /**
     * 主题颜色
     */
    public String themeColor;

    /**
     * 静默下载更新提示配置项
     */
    public int autoTips;

    /**
     * 是否强制升级
     */
    public int forceType;

    /**
     * 升级行为处理类型
     */
    public int actionType;

    /**
     * 升级行为处理类扩展信息
     */
    public String ext;

    /**
     * 升级对话框标题
     */
    public String title;

    /**
     * 升级对话框内容
     */
    public String message;

    /**
     * 升级对话框“确定”按钮文字
     */
    public String positiveText;

    /**
     * 升级对话框“取消”按钮文字
     */
    public String cancelText;

    /**
     * 升级对话框取消行为类型
     */
    public int cancelActionType;

    /**
     * 升级对话框取消行为扩展信息
     */
    public String cancelExt;


    /**
     * 升级对话框中间按钮文字
     */
    public String neutralText;

    /**
     * 升级对话框中间按钮行为类型
     */
    public int neutralActionType;


    /**
     * 升级对话框中间按钮扩展信息
     */
    public String neutralExt;


    /**
     * On a new instance this returns 0, which matches none of the SHOW_TYPE constants because they
     * start at 1.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Returns null until set; the color string is stored without being parsed.
     */
    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getAutoTips() {
        return autoTips;
    }

    public void setAutoTips(int autoTips) {
        this.autoTips = autoTips;
    }

    /**
     * On a new instance this returns 0, which is FORCE_TYPE_CAN, so the update is not forced
     * unless this is set.
     */
    public int getForceType() {
        return forceType;
    }

    /**
     * There is no range check: values other than FORCE_TYPE_CAN and FORCE_TYPE_CANT are stored
     * unchanged.
     */
    public void setForceType(int forceType) {
        this.forceType = forceType;
    }

    /**
     * Defaults to 0, which is ACTION_NOT; cancelActionType and neutralActionType use the same
     * ACTION constants and the same default.
     */
    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns null until set, like every String field of this class.
     */
    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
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

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Like actionType, this takes an ACTION constant, and its extra data is held in cancelExt.
     */
    public int getCancelActionType() {
        return cancelActionType;
    }

    public void setCancelActionType(int cancelActionType) {
        this.cancelActionType = cancelActionType;
    }

    public String getCancelExt() {
        return cancelExt;
    }

    public void setCancelExt(String cancelExt) {
        this.cancelExt = cancelExt;
    }

    public String getNeutralText() {
        return neutralText;
    }

    public void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    /**
     * Takes an ACTION constant, and its extra data is held in neutralExt.
     */
    public int getNeutralActionType() {
        return neutralActionType;
    }

    public void setNeutralActionType(int neutralActionType) {
        this.neutralActionType = neutralActionType;
    }

    public String getNeutralExt() {
        return neutralExt;
    }

    public void setNeutralExt(String neutralExt) {
        this.neutralExt = neutralExt;
    }

}
