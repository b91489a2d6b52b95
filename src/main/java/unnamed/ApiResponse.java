package unnamed;

import com.fenmetra.common.net.BaseResult;

/** The server's envelope (status, msg, start, more) with its result. */
public class ApiResponse<T> extends BaseResult {

    public T result;

    public T getResult() {
        return result;
    }
}
