/*
 * Holds one eagerly created shared instance, which getInstance hands out typed as TransformerBase.
 */
package unnamed;

public final class InstanceHolder extends TransformerBase {

    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public static TransformerBase getInstance() {
        return INSTANCE;
    }

}
