/*
 * Observer on the view model's mDismissProcessDialog that closes the host's progress dialog each
 * time the LiveData emits. The emitted value, even null, is ignored. Because the dismissal goes
 * through dismissProgressDialog, the host's onDismiss hook is not called.
 */
package com.fenmetra.common.app;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

class DismissProgressObserver implements Observer {

    final BaseWidgetActivity$LiveData$com_fenmetra_common_app_mvvm_BaseViewModel register;
    final BaseWidgetActivity host;

    DismissProgressObserver(BaseWidgetActivity$LiveData$com_fenmetra_common_app_mvvm_BaseViewModel register, BaseWidgetActivity host) {

        this.register = register;
        this.host = host;
    }

    @Override
    public void onChanged(@Nullable Object dismiss) {
        this.host.dismissProgressDialog();
    }
}
