package com.fenmetra.featuremanager;

/**
 * ButterKnife's constant copy of the view ids the feature screens bind.
 */
public final class R2 {

    public static final class id {
        public static final int btn_document = R.id.btn_document;
        public static final int btn_test = R.id.btn_test;
        public static final int cancel_ext_layout = R.id.cancel_ext_layout;
        public static final int edit_cancel = R.id.edit_cancel;
        public static final int edit_cancel_ext = R.id.edit_cancel_ext;
        public static final int edit_content = R.id.edit_content;
        public static final int edit_message = R.id.edit_message;
        public static final int edit_neutral = R.id.edit_neutral;
        public static final int edit_neutral_ext = R.id.edit_neutral_ext;
        public static final int edit_probation_count = R.id.edit_probation_count;
        public static final int edit_probation_time = R.id.edit_probation_time;
        public static final int edit_theme_color = R.id.edit_theme_color;
        public static final int edit_use = R.id.edit_use;
        public static final int neutral_ext_layout = R.id.neutral_ext_layout;
        public static final int radio_cancel_action_browser = R.id.radio_cancel_action_browser;
        public static final int radio_cancel_action_copy = R.id.radio_cancel_action_copy;
        public static final int radio_cancel_action_qq = R.id.radio_cancel_action_qq;
        public static final int radio_neutral_action_browser = R.id.radio_neutral_action_browser;
        public static final int radio_neutral_action_copy = R.id.radio_neutral_action_copy;
        public static final int radio_neutral_action_qq = R.id.radio_neutral_action_qq;
        public static final int switch_probation = R.id.switch_probation;
    }
}
