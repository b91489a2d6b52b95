package top.niunaijun.livedata.api;

/**
 * Part of the replacement for the LiveData observe library, which no package registry serves.
 * For each class C of the host's class chain and each class V of each object's class chain, it
 * finds the register class named C.getName() + "$LiveData$" + V's name with dots as underscores,
 * and lets it register the host's observers on the object.
 */
public class ObserveManager {

    @SuppressWarnings("unchecked")
    public static void register(Object host, Object... objects) {
        for (Object object : objects) {
            for (Class<?> hostClass = host.getClass(); hostClass != null; hostClass = hostClass.getSuperclass()) {
                for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
                    String name = hostClass.getName() + "$LiveData$" + type.getName().replace('.', '_');
                    Class<?> registerClass;
                    try {
                        registerClass = Class.forName(name, true, host.getClass().getClassLoader());
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    try {
                        ((ObserveRegister<Object, Object>) registerClass.newInstance()).register(host, object);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + name, e);
                    }
                }
            }
        }
    }
}
