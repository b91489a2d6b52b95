/*
 * Same one-fragment host as RootToolbarActivity, but on the plain Activity base. The
 * FRAGMENT_CLASS extra names the fragment class, which is created by reflection and put in
 * lay_framelayout. All launch extras, including the class name, become its arguments.
 */
package com.fenmetra.common.app;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmetra.common.R;

public class RootTransparentActivity extends Activity {
    public static final String FRAGMENT_CLASS = "fragment";

    public Fragment fragment;

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_rootfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown class name is printed and leaves the container empty.
        try {
            String fragmentClass = getIntent().getStringExtra(FRAGMENT_CLASS);
            fragment = (Fragment) Class.forName(fragmentClass).newInstance();
            if(fragment!=null){
                // The launching Intent's extras become the fragment's arguments.
                fragment.setArguments(getIntent().getExtras());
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
}
