/*
 * Plain int aliases for the feature manager's layout ids, so code can name them all through this
 * one class. Each field is copied from the R.layout field of the same name when the class loads.
 */
package unnamed;

import com.fenmetra.featuremanager.R;

/**
 * Layouts of the feature manager, as the aapt R gives them.
 */
public final class LayoutResources {

    /**
     * The values are build-generated resource ids, meant for setContentView or an inflater; they
     * can change whenever the resources change.
     */
    public static final int activity_app_edit = R.layout.activity_app_edit;
    public static final int activity_remote_bind = R.layout.activity_remote_bind;
    public static final int activity_remote_notice = R.layout.activity_remote_notice;
    public static final int activity_remote_online_dialog = R.layout.activity_remote_online_dialog;
    public static final int activity_remote_register = R.layout.activity_remote_register;
    public static final int activity_remote_splash = R.layout.activity_remote_splash;
    public static final int activity_remote_stat = R.layout.activity_remote_stat;
    public static final int activity_remote_update = R.layout.activity_remote_update;
    public static final int item_bind = R.layout.item_bind;
    public static final int item_feature_list = R.layout.item_feature_list;
    public static final int item_register_secret = R.layout.item_register_secret;
    public static final int activity_feature_home = R.layout.activity_feature_home;
    public static final int activity_select_app = R.layout.activity_select_app;
    public static final int activity_app_config = R.layout.activity_app_config;
    public static final int activity_register_secret = R.layout.activity_register_secret;

}
