/*
 * Adds a public consumer index field to the array queue base, and looks up that field's offset
 * once through UnsafeUtil.fieldOffset.
 */
package unnamed;

public abstract class ConsumerIndexedArrayQueue<E> extends ArrayQueueBase<E> {
    public static final long consumerIndexOffset = UnsafeUtil.fieldOffset(ConsumerIndexedArrayQueue.class, "consumerIndex");
    public long consumerIndex;

    public ConsumerIndexedArrayQueue(final int capacity) {
        super(capacity);
    }
}
