package com.fenmetra.common.app;

/**
 * Fragment基类. The host Activity offers it the back key first.
 */
public class Fragment extends androidx.fragment.app.Fragment {

    /**
     * Returns true when this fragment consumed the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
