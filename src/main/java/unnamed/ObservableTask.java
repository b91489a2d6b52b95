package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its source off the main thread; each value the source emits, or the error it throws,
 * reaches the observer on the main thread.
 */
public class ObservableTask<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Emitter<T> {
        void onNext(T value);
    }

    public interface Source<T> {
        void subscribe(Emitter<T> emitter) throws Exception;
    }

    private final Source<T> source;

    public ObservableTask(Source<T> source) {
        this.source = source;
    }

    public void subscribe(TaskObserver<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                source.subscribe(value -> main.post(() -> observer.onNext(value)));
            } catch (Throwable e) {
                main.post(() -> observer.onError(e));
            }
        });
    }
}
