package com.fenmetra.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.fenmetra.common.R;
import com.fenmetra.common.widget.convention.PlaceHolderView;

/**
 * Placeholder over a list: a spinner while loading, a message when empty or failed, and itself
 * hidden once the content is OK. The bound views show only in the OK state. A click in an error
 * state goes to the error listener.
 */
public class EmptyView extends LinearLayout implements PlaceHolderView {
    private final ProgressBar mLoading;
    private final TextView mMessage;
    private View[] mBindViews = new View[0];
    private View.OnClickListener mErrorListener;
    private boolean isLoading;
    private boolean isError;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mLoading = new ProgressBar(context);
        mMessage = new TextView(context);
        addView(mLoading);
        addView(mMessage);
        setOnClickListener(view -> {
            if (isError && mErrorListener != null) {
                mErrorListener.onClick(view);
            }
        });
    }

    public void bind(View... views) {
        mBindViews = views;
    }

    public void setErrorListener(View.OnClickListener listener) {
        mErrorListener = listener;
    }

    private void change(boolean loading, boolean error, @StringRes int msgId) {
        isLoading = loading;
        isError = error;
        setVisibility(VISIBLE);
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setVisibility(loading ? GONE : VISIBLE);
        if (msgId != 0) {
            mMessage.setText(msgId);
        }
        for (View view : mBindViews) {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void triggerError(@StringRes int msgId) {
        change(false, true, msgId);
    }

    @Override
    public void triggerNetError() {
        triggerError(R.string.prompt_net_error);
    }

    @Override
    public void triggerNeedLoginError() {
        triggerError(R.string.prompt_need_login);
    }

    @Override
    public void triggerEmpty() {
        change(false, false, R.string.prompt_empty);
    }

    @Override
    public void triggerOk() {
        isLoading = false;
        isError = false;
        setVisibility(GONE);
        for (View view : mBindViews) {
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public void triggerOkOrEmpty(boolean isEmpty) {
        if (isEmpty) {
            triggerEmpty();
        } else {
            triggerOk();
        }
    }

    @Override
    public void triggerLoading() {
        change(true, false, 0);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }
}
