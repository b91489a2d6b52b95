package com.fenmetra.common.app.mvvm;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.fenmetra.common.app.Fragment;

import net.qiujuer.genius.kit.reflect.Reflector;

import top.niunaijun.livedata.api.ObserveManager;

/**
 * Fragment counterpart of ViewModelActivity. The ViewModel is scoped to the host activity, so
 * fragments there that use the same class share one instance.
 */
public abstract class ViewModelFragment<VM extends BaseViewModel> extends Fragment {
    public VM mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Resolve the ViewModel class from the generic type argument
            Class<VM> viewModelClass = (Class<VM>) Reflector.getActualTypeArguments(ViewModelFragment.class, getClass())[0];
            // Scoped to the hosting activity
            mViewModel = ViewModelProviders.of(getActivity()).get(viewModelClass);

            // The context passed in is the fragment's context, not the fragment itself.
            mViewModel.init(getContext());

            registerObserve(this, mViewModel);
        }catch (Exception e){
            mViewModel = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The ViewModel is scoped to the activity and shared with it and its other fragments, so its
        // context is cleared only when the activity finishes.
        super.onDestroyView();
        if(mViewModel!=null && getActivity().isFinishing()){
            mViewModel.destroy();
        }
    }


    /**
     * This class never calls it; subclasses must invoke it themselves.
     */
    protected void subscriberToModel() {

    }

    protected void registerObserve(Object... objects) {
        ObserveManager.register(this, objects);
    }
}
