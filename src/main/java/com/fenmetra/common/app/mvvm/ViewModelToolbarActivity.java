/*
 * Toolbar variant of ViewModelActivity. initWidget resolves the ViewModel class from the first
 * generic argument, takes the instance from a provider scoped to this activity, and gives it this
 * activity as context. initData calls subscriberToModel, and onDestroy clears the context.
 */
package com.fenmetra.common.app.mvvm;

import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.CallSuper;

import com.fenmetra.common.app.ToolbarActivity;

import net.qiujuer.genius.kit.reflect.Reflector;

public abstract class ViewModelToolbarActivity<VM extends BaseViewModel> extends ToolbarActivity {
    public VM mViewModel;

    @Override
    public void initWidget() {
        // Unlike ViewModelActivity, there is no ObserveManager registration, and any reflection or
        // provider error propagates.
        super.initWidget();
        // Resolve the ViewModel class from the generic type argument
        Class<VM> viewModelClass = (Class<VM>) Reflector.getActualTypeArguments(ViewModelToolbarActivity.class, getClass())[0];
        mViewModel = ViewModelProviders.of(this).get(viewModelClass);

        mViewModel.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.destroy();
        }
    }

    @CallSuper
    @Override
    public void initData() {
        super.initData();
        subscriberToModel();
    }

    protected void subscriberToModel() {

    }
}
