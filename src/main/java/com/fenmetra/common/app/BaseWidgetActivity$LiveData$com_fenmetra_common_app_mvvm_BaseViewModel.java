/*
 * Wires a BaseViewModel's two LiveData fields to a BaseWidgetActivity host. Each string posted to
 * mShowProcessDialog opens a spinner dialog through ShowProgressObserver, and any value posted to
 * mDismissProcessDialog closes it through DismissProgressObserver. When the host is a
 * LifecycleOwner, the observers follow its lifecycle and stop at destroy. Otherwise they are added
 * with observeForever and stay until removed.
 */
package com.fenmetra.common.app;

import androidx.lifecycle.LifecycleOwner;

import com.fenmetra.common.app.mvvm.BaseViewModel;

import top.niunaijun.livedata.api.ObserveRegister;

public class BaseWidgetActivity$LiveData$com_fenmetra_common_app_mvvm_BaseViewModel implements ObserveRegister<BaseWidgetActivity,BaseViewModel> {

    @Override
    public void register(BaseWidgetActivity host, BaseViewModel viewModel) {
        ShowProgressObserver showProgressObserver = new ShowProgressObserver(this, host);
        // Every register call adds a new pair of observers; repeated show events are absorbed by
        // the host, which ignores show while a dialog exists.
        if (host instanceof LifecycleOwner) {
            viewModel.mShowProcessDialog.observe(host, showProgressObserver);
        } else {
            viewModel.mShowProcessDialog.observeForever(showProgressObserver);
        }

        DismissProgressObserver dismissProgressObserver = new DismissProgressObserver(this, host);
        if (host instanceof LifecycleOwner) {
            viewModel.mDismissProcessDialog.observe(host, dismissProgressObserver);
        } else {
            viewModel.mDismissProcessDialog.observeForever(dismissProgressObserver);
        }
    }
}
