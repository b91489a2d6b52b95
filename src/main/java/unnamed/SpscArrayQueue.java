/*
 * Unbounded queue for one producer and one consumer, built from equal-sized AtomicReferenceArray
 * buffers that are chained together whenever the current buffer is full, so offer never returns
 * false. offer writes into producerBuffer and skips slot checks while below producerLimit. When
 * both the look-ahead slot and the next slot are still taken, resize starts a new buffer, links it
 * from the old buffer's extra last slot and leaves JUMP where the element would have gone. poll
 * and peek read consumerBuffer and, on JUMP, move to the linked buffer at the same offset. Each
 * side updates its own plain fields without locks, so calls to offer must not overlap each other,
 * and neither may calls to poll, peek or clear.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<T> implements Queue<T> {
    /**
     * Largest look-ahead distance, read from a system property in the static block; the default is
     * 4096.
     */
    public static final int lookaheadStep;
    // Placed in a slot whose element was written to the next linked buffer
    public static final Object JUMP;
    /**
     * Fixed at construction: with capacity 8 it is min(8 / 4, 4096) = 2.
     */
    public int lookAheadLimit;
    /**
     * Count of elements ever offered; the producer raises it before storing the element, and
     * isEmpty and size read it.
     */
    public final AtomicLong producerIndex;
    public AtomicReferenceArray<Object> producerBuffer;
    public int producerMask;
    /**
     * Count of elements taken; following a JUMP does not raise it, because the element sits at the
     * same index in the next buffer.
     */
    public final AtomicLong consumerIndex;
    public AtomicReferenceArray<Object> consumerBuffer;
    public int consumerMask;
    /**
     * Producer indices below this limit are known to have free slots, so offer writes to them
     * without reading the buffer.
     */
    public long producerLimit;

    public SpscArrayQueue(final int capacity) {
        // Power-of-two sizing lets calcIndex wrap an index with a bit mask instead of a division.
        final int actualCapacity = QueueUtil.roundToPowerOfTwo(Math.max(8, capacity));
        final int mask = actualCapacity - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // One slot more than the mask reaches: with capacity 8, offsets 0 to 7 hold elements and
        // offset 8 holds the link to the next buffer.
        final AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(actualCapacity + 1);
        this.producerBuffer = buffer;
        this.producerMask = mask;
        this.setLookAheadLimit(actualCapacity);
        this.consumerBuffer = buffer;
        this.consumerMask = mask;
        // Mask 7 gives 6, so the first six offers (indices 0 to 5) write without probing.
        this.producerLimit = mask - 1;
        this.soProducerIndex(0L);
    }

    /**
     * Index 13 with mask 7 gives offset 5; casting to int keeps the low bits, which are the only
     * bits the mask uses.
     */
    public static int calcIndex(final long sIdx, final int eMask) {
        return identity((int)sIdx & eMask);
    }

    public static <E> Object lvElement(final AtomicReferenceArray<Object> buffer, final int offset) {
        return buffer.get(offset);
    }

    public static void soElement(final AtomicReferenceArray<Object> buffer, final int offset, final Object value) {
        // lazySet is an ordered store: writes made before it become visible no later than it does,
        // without the cost of a full volatile write.
        buffer.lazySet(offset, value);
    }

    public final void setLookAheadLimit(final int capacity) {
        this.lookAheadLimit = Math.min(capacity / 4, SpscArrayQueue.lookaheadStep);
    }

    @Override
    public boolean add(final T e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(final Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Keeps polling while the indices still show elements, because writeAndAdvance raises
        // producerIndex before it stores the element, so poll can briefly see null for an element
        // that is already counted.
        while (this.poll() != null || !this.isEmpty()) {
        }
    }

    @Override
    public boolean contains(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    public final long getConsumerIndex() {
        return this.consumerIndex.get();
    }

    @Override
    public T element() {
        throw new UnsupportedOperationException();
    }

    public final long getProducerIndex() {
        return this.producerIndex.get();
    }

    public final long readConsumerIndex() {
        return this.consumerIndex.get();
    }

    @Override
    public boolean isEmpty() {
        return this.readProducerIndex() == this.readConsumerIndex();
    }

    @Override
    public Iterator<T> iterator() {
        throw new UnsupportedOperationException();
    }

    // The last slot of each buffer holds the link to the next buffer
    public final AtomicReferenceArray<Object> getNextBuffer(final AtomicReferenceArray<Object> buffer) {
        return (AtomicReferenceArray<Object>)lvElement(buffer, identity(buffer.length() - 1));
    }

    public final long readProducerIndex() {
        return this.producerIndex.get();
    }

    /**
     * The switch to nextBuffer is kept even though peek removes nothing; resize stored the element
     * at the same offset, so the index stays as it is.
     */
    public final T peekAfterJump(final AtomicReferenceArray<Object> nextBuffer, final long cIndex, final int mask) {
        this.consumerBuffer = nextBuffer;
        return (T)lvElement(this.consumerBuffer, calcIndex(cIndex, mask));
    }

    public final T pollAfterJump(final AtomicReferenceArray<Object> nextBuffer, final long cIndex, final int mask) {
        this.consumerBuffer = nextBuffer;
        final int offset = calcIndex(cIndex, mask);
        final T e = (T)lvElement(this.consumerBuffer, offset);
        // The element is not visible yet: the buffer switch stays, and the next poll reads this
        // slot again with the same index.
        if (e == null) {
            return null;
        }
        this.soConsumerIndex(cIndex + 1L);
        soElement(this.consumerBuffer, offset, null);
        return e;
    }

    @Override
    public boolean offer(final T v) {
        if (null == v) {
            throw new NullPointerException();
        }
        final AtomicReferenceArray<Object> producerBuffer = this.producerBuffer;
        final long pIndex = this.getProducerIndex();
        final int producerMask = this.producerMask;
        final int offset = calcIndex(pIndex, producerMask);
        // Fast path: an earlier look-ahead has already shown that this slot is free.
        if (pIndex < this.producerLimit) {
            return this.writeAndAdvance(producerBuffer, v, pIndex, offset);
        }
        // Probes lookAheadLimit slots ahead; the consumer frees slots in index order, so a free
        // slot there means every slot up to it is free too. With mask 7 and look-ahead 2, pIndex 6
        // probes index 8, which is offset 0, and if that slot is free the limit becomes 7.
        final long lookAheadStep = this.lookAheadLimit + pIndex;
        final int lookAheadOffset = calcIndex(lookAheadStep, producerMask);
        if (lvElement(producerBuffer, lookAheadOffset) == null) {
            this.producerLimit = lookAheadStep - 1L;
            return this.writeAndAdvance(producerBuffer, v, pIndex, offset);
        }
        // Otherwise the element is written only if the following slot is free, so every write
        // leaves the next slot empty and the slot at pIndex is free on entry, which resize needs
        // in order to place JUMP there. With capacity 8 and an idle consumer, pIndex 6 writes
        // (offset 7 is free) and pIndex 7 finds offset 0 taken and resizes.
        final int nextElementOffset = calcIndex(pIndex + 1L, producerMask);
        if (lvElement(producerBuffer, nextElementOffset) == null) {
            return this.writeAndAdvance(producerBuffer, v, pIndex, offset);
        }
        this.resize(producerBuffer, pIndex, offset, v, producerMask);
        return true;
    }

    public final void resize(final AtomicReferenceArray<Object> oldBuffer, final long pIndex, final int offset, final T v, final long producerMask) {
        // length() includes the link slot, so the new buffer has the same shape and the unchanged
        // masks still fit it.
        final int capacity = oldBuffer.length();
        final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(capacity);
        this.producerBuffer = newBuffer;
        // A resize at pIndex 7 with mask 7 gives a limit of 13, so indices 8 to 12 go straight
        // into the new buffer.
        this.producerLimit = pIndex + producerMask - 1L;
        this.soProducerIndex(pIndex + 1L);
        soElement(newBuffer, offset, v);
        // The element and the link are stored before JUMP, so a consumer that sees JUMP finds both
        // of them.
        linkNextBuffer(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, SpscArrayQueue.JUMP);
    }

    @Override
    public T peek() {
        final AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        final long cIndex = this.getConsumerIndex();
        final int mask = this.consumerMask;
        final Object e = lvElement(consumerBuffer, calcIndex(cIndex, mask));
        if (e == SpscArrayQueue.JUMP) {
            return this.peekAfterJump(getNextBuffer(consumerBuffer), cIndex, mask);
        }
        return (T)e;
    }

    @Override
    public T poll() {
        final AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        final long cIndex = this.getConsumerIndex();
        final int mask = this.consumerMask;
        final int offset = calcIndex(cIndex, mask);
        final Object e = lvElement(consumerBuffer, offset);
        final boolean isNextBuffer = e == SpscArrayQueue.JUMP;
        if (e != null && !isNextBuffer) {
            this.soConsumerIndex(cIndex + 1L);
            // Clearing the slot frees it for the producer's look-ahead and next-slot checks.
            soElement(consumerBuffer, offset, null);
            return (T)e;
        }
        if (isNextBuffer) {
            return this.pollAfterJump(getNextBuffer(consumerBuffer), cIndex, mask);
        }
        // The slot is empty: either the queue is empty, or the element already counted in
        // producerIndex is not visible yet.
        return null;
    }

    public final void soConsumerIndex(final long l) {
        this.consumerIndex.lazySet(l);
    }

    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    public final void linkNextBuffer(final AtomicReferenceArray<Object> curr, final AtomicReferenceArray<Object> next) {
        final int offset = identity(curr.length() - 1);
        soElement(curr, offset, next);
    }

    @Override
    public int size() {
        // Retries until consumerIndex reads the same before and after producerIndex is read, so
        // both values belong to one consistent moment. For example, consumer 3, producer 10 and
        // consumer 3 again gives a size of 7.
        long after = this.readConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = this.readProducerIndex();
            after = this.readConsumerIndex();
            if (before == after) {
                return (int)(currentProducerIndex - after);
            }
        }
    }

    public final void soProducerIndex(final long l) {
        this.producerIndex.lazySet(l);
    }

    public final boolean writeAndAdvance(final AtomicReferenceArray<Object> buffer, final T e, final long pIndex, final int offset) {
        // The index is raised before the element is stored, so size and isEmpty can count an
        // element that poll does not see yet.
        this.soProducerIndex(pIndex + 1L);
        soElement(buffer, offset, e);
        return true;
    }

    @Override
    public T remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public <E> E[] toArray(final E[] a) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    public static int identity(final int offset) {
        return offset;
    }

    static {
        // Integer.getInteger returns 4096 when the property is missing or is not a valid integer.
        lookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
        // A fresh Object used only as a marker, and always compared with ==.
        JUMP = new Object();
    }
}
