package unnamed;

import com.fenmetra.common.app.mvvm.BaseViewModel;

/** Base of the view models that talk to the feature server. */
public class BaseApiViewModel extends BaseViewModel {

    public ApiRepository getRepository() {
        return ApiRepository.getInstance();
    }
}
