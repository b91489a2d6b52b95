/*
 * Declares the calls that switch a placeholder between loading, error, empty and ready states, and
 * report loading.
 */
package com.fenmetra.common.widget.convention;

import androidx.annotation.StringRes;

public interface PlaceHolderView {

    void triggerError(@StringRes int msgId);

    void triggerNetError();

    void triggerNeedLoginError();

    void triggerEmpty();

    void triggerOk();

    void triggerOkOrEmpty(boolean isEmpty);

    void triggerLoading();

    boolean isLoading();
}
