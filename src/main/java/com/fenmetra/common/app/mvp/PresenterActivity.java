/*
 * Binds a presenter to the activity. A subclass must assign mPresenter before initBefore, which
 * sets this activity as the view and starts the presenter. onDestroy destroys and releases the
 * presenter before the superclass teardown.
 */
package com.fenmetra.common.app.mvp;

import androidx.annotation.CallSuper;

import com.fenmetra.common.app.Activity;
import com.fenmetra.common.presenter.BaseContract;

public abstract class PresenterActivity<V extends BaseContract.View,P extends BaseContract.Presenter>
        extends Activity {
    public P mPresenter;

    @Override
    public void initBefore() {
        super.initBefore();
        mPresenter.setView((BaseContract.View) this);
        mPresenter.start();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mPresenter.destroy();
        mPresenter = null;
        super.onDestroy();
    }
}
