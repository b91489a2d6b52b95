package com.fenmetra.common.presenter;

/**
 * MVP contract: a View, and a Presenter that is given the View, started and destroyed by its host.
 */
public interface BaseContract {

    interface View {
    }

    interface Presenter {
        void setView(View view);

        void start();

        void destroy();
    }
}
