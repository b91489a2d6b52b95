package com.fenmetra.common.app.mvp;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.fenmetra.common.app.Fragment;
import com.fenmetra.common.app.RootToolbarActivity;
import com.fenmetra.common.presenter.BaseContract;

public abstract class PresenterFragment<V extends BaseContract.View,P extends BaseContract.Presenter>
        extends Fragment {
    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's view is the host RootToolbarActivity's fragment field. The host must be a
        // RootToolbarActivity, and mPresenter must be set before onCreate.
        mPresenter.setView((V)((RootToolbarActivity)getActivity()).fragment);
    }

    @Override
    public void onDestroy() {
        // The presenter is set up in onCreate and torn down here, not with the view, which a back
        // stack can destroy and make again.
        mPresenter.destroy();
        mPresenter = null;
        super.onDestroy();
    }
}
