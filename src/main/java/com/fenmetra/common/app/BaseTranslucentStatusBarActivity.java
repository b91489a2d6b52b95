/*
 * Activity base that draws its own status bar background. Each setContentView wraps the content in
 * a freshly inflated LinearLayout whose status_holder view is padded down by the system status bar
 * height and painted with the theme's status_bar_background. The real status bar is then made
 * transparent, or translucent in the overload that takes layout params. initAttrs runs in
 * onCreate, so the background resource is known before a subclass sets its content.
 */
package com.fenmetra.common.app;

import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenmetra.common.R;
import com.fenmetra.common.utils.StatusBarUtil;
import com.fenmetra.common.utils.UtilsSystem;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 沉浸式Activity,自定义StatusBar背景
 */
public class BaseTranslucentStatusBarActivity extends SwipeBackActivity {

    protected int mStatusBarResource;
    View mStatusBarHolder;
    LinearLayout mRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAttrs();
    }

    protected void initAttrs() {
        TypedArray typedArray = obtainStyledAttributes(R.styleable.StatusBar);
        // Falls back to colorPrimary when the theme does not define the attribute; recycle
        // releases the array after the one read.
        mStatusBarResource = typedArray.getResourceId(R.styleable.StatusBar_status_bar_background, R.color.colorPrimary);
        typedArray.recycle();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // A new root is inflated on every call, so calling again replaces the whole hierarchy,
        // holder included.
        LinearLayout root = getRoot();
        root.addView(LayoutInflater.from(this).inflate(layoutResId, null), generateParams());
        super.setContentView(root);
        applyStatusBarStyle(root);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = getRoot();
        root.addView(view, generateParams());
        super.setContentView(root);
        applyStatusBarStyle(root);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout root = getRoot();
        root.addView(view, generateParams());
        // The caller's params go to the outer root while the content itself always gets
        // match_parent.
        super.setContentView(root, params);
        applyStatusBarStyle(root);
        StatusBarUtil.setTranslucent(this);
    }

    private void applyStatusBarStyle(View view) {
        mStatusBarHolder = view.findViewById(R.id.status_holder);
        mStatusBarHolder.setBackgroundResource(mStatusBarResource);
        mRoot = view.findViewById(R.id.root);

        int statusBarHeight = UtilsSystem.getStatusBarHeight(this);
        // A height of 0 leaves the padding unchanged. Otherwise the height adds to the existing
        // top padding, so 0 plus 24 px makes the holder 24 px tall.
        if (statusBarHeight != 0) {
            mStatusBarHolder.setPadding(mStatusBarHolder.getPaddingLeft(), mStatusBarHolder.getPaddingTop() + statusBarHeight, mStatusBarHolder.getPaddingRight(), mStatusBarHolder.getPaddingBottom());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 隐藏状态栏占位View
     */
    protected void hideStatusBar() {
        // Only valid after a setContentView call, since mStatusBarHolder is null until then.
        mStatusBarHolder.setVisibility(View.GONE);
    }

    private LinearLayout.LayoutParams generateParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private LinearLayout getRoot() {
        return (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_translucent_theme, null);
    }
}
