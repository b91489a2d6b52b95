/*
 * Abstract base activity that puts every page inside a shared framework layout with a custom
 * toolbar, and places the subclass layout in its childPage container. onCreate records the class
 * name in Application, builds the toolbar, and then asks initArgs whether the extras are
 * acceptable. On true it sets the content and calls initBefore, initWidget and initData in that
 * order; on false it finishes. Back presses first go to the common Fragments the manager holds.
 * Resume and pause are reported to the analytics agent, and destroy removes the recorded name.
 */
package com.fenmetra.common.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmetra.common.R;
import com.fenmetra.common.widget.convention.PlaceHolderView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Activity基类
 *
 */
public abstract class Activity extends BaseWidgetActivity {
    public static final String TAG = Activity.class.getSimpleName();

    /**
     * Unbound in onDestroy only when a subclass has assigned it.
     */
    protected Unbinder mUnbinder;
    public Context mContext;//上下文
    private LayoutInflater mInflater = null;
    private ViewGroup mRootView = null;
    private TextView mTitle = null;
    private TextView mLeftTitle = null;
    private ImageView mRightImage = null;
    private ImageView mSearchImage = null;
    private ImageView mLeftImage = null;
    private RelativeLayout mActionBar = null;
    /**
     * Read once by initToolbar during onCreate. Setting it false before then hides the bar and
     * leaves mLeftImage null, so every left-image setter does nothing.
     */
    private boolean enableToolbar = true;

    protected PlaceHolderView mPlaceHolderView;

    protected abstract int getContentLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set holds class names, so two live instances of one class share a single entry, and
        // destroying either one removes it.
        Application.addActivity(this.getClass().getName());
        mInflater = LayoutInflater.from(this);
        // initToolbar must run before the content is set, because the setContentView override adds
        // views to mRootView and would fail while that is still null.
        initWindows();
        initToolbar();
        // getExtras can be null when the intent carries no extras, so overrides must accept a null
        // bundle.
        if (initArgs(getIntent().getExtras())) {//判断传递的参数是否合法
            int layId = getContentLayoutId();
            // A layout id of 0 means the subclass supplies no content, and the framework keeps an
            // empty container.
            if (layId != 0) {
                setContentView(layId);
            }
            initBefore();
            initWidget();
            initData();
        } else {
            finish();
        }
    }

    private void initToolbar() {
        // Calls the parent's setContentView directly, because this class's override would try to
        // add the framework into mRootView, which does not exist yet.
        super.setContentView(R.layout.activity_framework);
        mRootView = findViewById(R.id.childPage);
        mActionBar = findViewById(R.id.action_toolbar_bar);
        mTitle = findViewById(R.id.toolbar_title);
        mRightImage = findViewById(R.id.iv_toolbar_right_img);
        mSearchImage = findViewById(R.id.iv_toolbar_search_img);
        mLeftTitle = findViewById(R.id.left_toolbar_title);
        // When the toolbar is disabled, mLeftImage is never looked up and stays null, so
        // setTitleColor would fail on it.
        if (!enableToolbar){
            mActionBar.setVisibility(View.GONE);
        }else {
            mLeftImage = findViewById(R.id.iv_toolbar_back);
            mLeftImage.setOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops the root layout params from the XML, so the content
        // is added with the container's default params.
        setContentView(mInflater.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Keeps exactly one content child: an earlier layout is removed before the new one is
        // added.
        if (mRootView.getChildCount() > 0) {
            mRootView.removeAllViews();
        }
        mRootView.addView(view);
    }

    public void setEnableToolbar(boolean enableToolbar){
        this.enableToolbar=enableToolbar;
        // Before onCreate mActionBar is null; the flag is still stored and is applied when
        // initToolbar runs.
        if (mActionBar!=null){
            mActionBar.setVisibility(enableToolbar?View.VISIBLE:View.GONE);
        }
    }

    public void setLeftImage(@DrawableRes int resId){
        if (mLeftImage!=null){
            mLeftImage.setImageResource(resId);
        }
    }
    public void setLeftClick( View.OnClickListener listener){
        if (mLeftImage!=null){
            mLeftImage.setOnClickListener(listener);
        }
    }

    public void setEnableLeftImage(boolean isShow){
        if (mLeftImage!=null){
            mLeftImage.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    public void setEnableRightImage(boolean isShow){
        if (mRightImage!=null){
            mRightImage.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }
    public void setRightImage(@DrawableRes int resId){
        if (mRightImage!=null){
            mRightImage.setImageResource(resId);
        }
    }
    public void setRightClick( View.OnClickListener listener){
        if (mRightImage!=null){
            mRightImage.setOnClickListener(listener);
        }
    }
    public void setEnableSearchImage(boolean isShow){
        if (mSearchImage!=null){
            mSearchImage.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }
    public void setSearchImage(@DrawableRes int resId){
        if (mSearchImage!=null){
            mSearchImage.setImageResource(resId);
        }
    }

    public void setSearchClick(View.OnClickListener listener){
        if (mSearchImage!=null){
            mSearchImage.setOnClickListener(listener);
        }
    }

    public void setActionBarColor(@ColorInt int color){
        // No null check, so this only works after onCreate has built the toolbar.
        mActionBar.setBackgroundColor(color);
    }

    @Override
    public void setTitleColor(@ColorInt int color){
        // Also tints the back arrow, which requires the toolbar to be enabled so that mLeftImage
        // exists.
        mTitle.setTextColor(color);
        mLeftTitle.setTextColor(color);
        // The drawable is wrapped so the compat tint takes effect on older API levels, then set
        // back on the view.
        Drawable drawable =  DrawableCompat.wrap(mLeftImage.getDrawable());
        DrawableCompat.setTint(drawable, color);
        mLeftImage.setImageDrawable(drawable);
    }
    protected void initBefore() {

    }

    /**
     * 界面数据初始化接口
     * 子类可以复写此方法
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected void initWindows() {
        mContext = this;
        // Swipe-back is off by default. An override that skips super also leaves mContext unset.
        this.setSwipeBackEnable(false);
    }

    /**
     * Binds annotated views only after the content is in place; subclasses that override this
     * should call super or bind the views themselves.
     */
    protected void initWidget() {
        // 绑定View
        ButterKnife.bind(this);
    }

    protected void initData() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Every fragment the manager holds is offered the press in list order, and the first
        // common Fragment that returns true consumes it.
        List<androidx.fragment.app.Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (androidx.fragment.app.Fragment fragment : fragments) {
                if (fragment instanceof com.fenmetra.common.app.Fragment && ((com.fenmetra.common.app.Fragment) fragment).onBackPressed()) {
                    return;
                }
            }
            // With no fragment consuming the press, the activity finishes the same way as when it
            // has no fragments.
            supportFinishAfterTransition();
            return;
        }
        supportFinishAfterTransition();
    }

    public void setPlaceHolderView(PlaceHolderView placeHolderView) {
        mPlaceHolderView = placeHolderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super, so the name stays registered until destruction actually happens.
        Application.removeActivity(this.getClass().getName());
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setCommonTitle(String title) {
        // Setting the centre title clears the left title so only one is visible; setLeftTitle does
        // the reverse. Both views are found together in initToolbar, so mLeftTitle exists whenever
        // mTitle does.
        if (mTitle != null) {
            mTitle.setText(title);
            mLeftTitle.setText("");
        }
    }

    public void setLeftTitle(String title) {
        if (mLeftTitle != null) {
            mLeftTitle.setText(title);
            mTitle.setText("");
        }
    }
}
