/*
 * Toolbar variant of the presenter binding. A subclass must assign mPresenter before initBefore,
 * which only sets this activity as its view and does not call start. onDestroy destroys and
 * releases it before the superclass teardown.
 */
package com.fenmetra.common.app.mvp;

import androidx.annotation.CallSuper;

import com.fenmetra.common.app.ToolbarActivity;
import com.fenmetra.common.presenter.BaseContract;

public abstract class PresenterToolbarActivity<V extends BaseContract.View,P extends BaseContract.Presenter>
        extends ToolbarActivity {
    public P mPresenter;

    @Override
    public void initBefore() {
        super.initBefore();
        mPresenter.setView((BaseContract.View) this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mPresenter.destroy();
        mPresenter = null;
        super.onDestroy();
    }
}
