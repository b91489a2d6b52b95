/*
 * Activity base that creates its ViewModel in initWidget. The first generic argument names the
 * class, and the instance comes from a provider scoped to this activity. It then gets this
 * activity as context and is registered with ObserveManager together with the activity. initData
 * calls the subscriberToModel hook, and onDestroy clears the ViewModel's context.
 */
package com.fenmetra.common.app.mvvm;

import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.CallSuper;

import com.fenmetra.common.app.Activity;

import net.qiujuer.genius.kit.reflect.Reflector;

import top.niunaijun.livedata.api.ObserveManager;

public abstract class ViewModelActivity<VM extends BaseViewModel> extends Activity {
    public VM mViewModel;

    @Override
    public void initWidget() {
        super.initWidget();
        try {
            // Resolve the ViewModel class from the generic type argument
            Class<VM> viewModelClass = (Class<VM>) Reflector.getActualTypeArguments(ViewModelActivity.class, getClass())[0];
            mViewModel = ViewModelProviders.of(this).get(viewModelClass);

            mViewModel.init(this);

            registerObserve(this, mViewModel);
        } catch (Exception e) {
            // Any failure leaves mViewModel null, which onDestroy checks for.
            mViewModel = null;
        }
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

    protected void registerObserve(Object... objects) {
        ObserveManager.register(this, objects);
    }
}
