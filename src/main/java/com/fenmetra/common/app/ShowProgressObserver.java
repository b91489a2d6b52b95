/*
 * Observer on the view model's mShowProcessDialog that passes each emitted string to the host as
 * the message of a non-cancelable spinner dialog. An emission while a dialog is already open is
 * dropped by the host's own guard, so the message of an open dialog is not updated.
 */
package com.fenmetra.common.app;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

class ShowProgressObserver implements Observer<String> {

    final BaseWidgetActivity$LiveData$com_fenmetra_common_app_mvvm_BaseViewModel register;
    final BaseWidgetActivity host;

    ShowProgressObserver(BaseWidgetActivity$LiveData$com_fenmetra_common_app_mvvm_BaseViewModel register, BaseWidgetActivity host) {

        this.register = register;
        this.host = host;
    }

    @Override
    public void onChanged(@Nullable String message) {
        host.showProgressDialog(message);
    }

}
