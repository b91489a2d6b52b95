/*
 * Hosts one fragment chosen at launch. onCreate reads a class name from the FRAGMENT_CLASS extra,
 * creates it by reflection with the FRAGMENT_BUNDLE extra as arguments, and places it in
 * lay_framelayout. The toolbar's home button goes back, and activity results are passed on to a
 * single registered callback.
 */
package com.fenmetra.common.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.fenmetra.common.R;

public class RootToolbarActivity extends ToolbarActivity {
    public static final String FRAGMENT_CLASS = "fragment";
    public static final String FRAGMENT_BUNDLE = "FRAGMENT_BUNDLE";

    /**
     * Public so hosted code can read it; PresenterFragment takes its presenter's view from this
     * field.
     */
    public Fragment fragment;


    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_rootfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure, such as a missing extra, an unknown class, or a class without an accessible
        // no-argument constructor, is printed and leaves the container empty.
        try {
            String fragmentClass = getIntent().getStringExtra(FRAGMENT_CLASS);
            Bundle fragmentBundle = getIntent().getBundleExtra(FRAGMENT_BUNDLE);

            fragment = (Fragment) Class.forName(fragmentClass).newInstance();
            if(fragment!=null){
                fragment.setArguments(fragmentBundle);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.lay_framelayout, fragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTitle(String title){
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setTitle(@StringRes int title){
        getSupportActionBar().setTitle(title);
    }

    /**
     * Only one callback is held: setting another replaces it, and setting null stops forwarding.
     */
    private onActivityResultCallback mOnActivityResultCallback;

    public void setonActivityResultCallback(onActivityResultCallback callback){
        mOnActivityResultCallback = callback;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after the superclass has handled the result.
        if(mOnActivityResultCallback!=null){
            mOnActivityResultCallback.onActivityResults(requestCode,resultCode,data);
        }
    }

    public interface onActivityResultCallback{
        void onActivityResults(int requestCode, int resultCode, Intent data);
    }
}
