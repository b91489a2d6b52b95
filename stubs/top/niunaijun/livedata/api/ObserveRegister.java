package top.niunaijun.livedata.api;

/**
 * Part of the replacement for the LiveData observe library, which no package registry serves: a
 * register class connects the LiveData fields of a V to the annotated methods of a host H.
 */
public interface ObserveRegister<H, V> {

    void register(H host, V object);
}
