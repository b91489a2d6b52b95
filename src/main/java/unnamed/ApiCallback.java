package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one server answer on the main thread. The body is parsed as ApiResponse of the type
 * argument the subclass gives here (e.g. new ApiCallback<AppInfo>() {...}).
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onError(Throwable e);

    /** The type argument of this callback's own generic superclass. */
    Type getResultType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
