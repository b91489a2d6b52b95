/*
 * Copies resource ids from the module's R into int constants of this package, each named after the
 * string it points at, so callers here can pass them to ToastUtils.show(int) without importing R.
 * The values are read from R when this class is first loaded, and a string removed from the
 * resources makes its line here fail to compile.
 */
package unnamed;

import com.fenmetra.featuremanager.R;

/**
 * Strings of the feature manager, as the aapt R gives them.
 */
public final class StringResources {

    public static final int feature_del_bind_tips = R.string.feature_del_bind_tips;
    public static final int feature_tips = R.string.feature_tips;
    public static final int feature_true = R.string.feature_true;
    public static final int feature_update_tips = R.string.feature_update_tips;
    public static final int loading = R.string.loading;
    public static final int save_error = R.string.save_error;
    public static final int save_ing = R.string.save_ing;
    public static final int save_success = R.string.save_success;
    public static final int title_app_config = R.string.title_app_config;
    public static final int title_remote_notice = R.string.title_remote_notice;
    public static final int title_remote_online_dialog = R.string.title_remote_online_dialog;
    public static final int title_remote_register = R.string.title_remote_register;
    public static final int title_remote_splash = R.string.title_remote_splash;
    public static final int title_remote_stat = R.string.title_remote_stat;
    public static final int title_remote_update = R.string.title_remote_update;
    public static final int title_select_app = R.string.title_select_app;

}
