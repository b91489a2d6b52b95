/*
 * Shared ViewModel base with LiveData for a status code, for showing a progress dialog with a
 * message, and for dismissing it. It also holds a weakly referenced context.
 */
package com.fenmetra.common.app.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.content.Context;

import java.lang.ref.WeakReference;

public class BaseViewModel extends ViewModel {
    public MutableLiveData<Integer> mStatusData;
    public MutableLiveData<String> mShowProcessDialog;
    public MutableLiveData mDismissProcessDialog;
    public WeakReference<Context> mContext;

    public BaseViewModel(){
        mStatusData = new MutableLiveData<Integer>();
        mShowProcessDialog = new MutableLiveData<String>();
        mDismissProcessDialog = new MutableLiveData();
    }

    protected void init(Context context){
        mContext = new WeakReference<>(context);
    }

    /**
     * init must run first, since mContext is only set there.
     */
    protected void destroy(){
        mContext.clear();
    }
}
