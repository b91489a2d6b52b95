package unnamed;

/** Receives an ObservableTask's values and errors on the main thread. */
public interface TaskObserver<T> {

    void onNext(T value);

    void onError(Throwable throwable);
}
