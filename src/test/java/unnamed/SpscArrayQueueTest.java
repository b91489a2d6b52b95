/*
 * Checks SpscArrayQueue's linked buffers and basic contract. With a capacity of 8, seven offers
 * stay in the first buffer, while twenty offers move the producer onto another buffer. Elements
 * come back in FIFO order through peek and poll, an emptied queue answers null, clear sets the
 * size to zero, and offering null throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpscArrayQueueTest {

    @Test
    public void keepsOrderAcrossTheLinkedNextBuffer() {
        SpscArrayQueue<Integer> queue = new SpscArrayQueue<>(8);
        for (int i = 0; i < 7; i++) {
            assertTrue(queue.offer(i));
        }
        // A buffer with room takes the element; only a full one links a new buffer.
        assertSame(queue.consumerBuffer, queue.producerBuffer);
        // Twenty elements cannot fit in one buffer of 8, so the producer must have moved on by the
        // end of this loop.
        for (int i = 7; i < 20; i++) {
            assertTrue(queue.offer(i));
        }
        assertNotSame(queue.consumerBuffer, queue.producerBuffer);
        assertEquals(20, queue.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), queue.peek());
            assertEquals(Integer.valueOf(i), queue.poll());
        }
        assertTrue(queue.isEmpty());
        assertNull(queue.peek());
        assertNull(queue.poll());
    }

    @Test
    public void clearEmptiesTheQueueAndNullIsRefused() {
        SpscArrayQueue<String> queue = new SpscArrayQueue<>(8);
        queue.offer("a");
        queue.offer("b");
        queue.clear();
        assertTrue(queue.isEmpty());
        assertEquals(0, queue.size());
        assertThrows(NullPointerException.class, () -> queue.offer(null));
        queue.offer("c");
        assertEquals("c", queue.poll());
    }
}
