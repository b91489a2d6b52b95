package net.qiujuer.genius.kit.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the reflection kit's Reflector, which no package registry serves: resolves the
 * type arguments of a generic base class as seen from one of its subclasses.
 */
public class Reflector {

    /**
     * Walks from sub up to base, mapping each class's type variables to the arguments its subclass
     * gave, and returns base's arguments resolved as far as the chain tells (a Class where known).
     */
    public static Type[] getActualTypeArguments(Class<?> base, Class<?> sub) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> current = sub;
        while (current != null && current != base) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    resolved.put(vars[i], resolve(args[i], resolved));
                }
            }
            current = superClass;
        }
        if (current == null) {
            throw new IllegalArgumentException(sub + " does not extend " + base);
        }
        TypeVariable<?>[] vars = base.getTypeParameters();
        Type[] result = new Type[vars.length];
        for (int i = 0; i < vars.length; i++) {
            result[i] = resolve(vars[i], resolved);
        }
        return result;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> resolved) {
        while (type instanceof TypeVariable && resolved.containsKey(type)) {
            type = resolved.get(type);
        }
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getRawType();
        }
        return type;
    }
}
