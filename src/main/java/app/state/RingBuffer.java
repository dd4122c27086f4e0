/*
 * Keeps elements in an array indexed by masking. resize copies them into a new array so that each
 * one stays at the same logical index.
 */
package app.state;

import base.BufferBase;

public final class RingBuffer extends BufferBase {
    public Object[] array;
    public long limit;
    public long position;
    public int count;
    public final int capacity;

    public RingBuffer(int arraySize, int growth, int mode) {
       this.capacity = arraySize;
    }

    /**
     * Start index used by resize: the smaller of position and limit.
     */
    public final long available() {
        return Math.min(this.position, this.limit);
    }

    // Переносит size элементов в новый массив, индексы берутся по маске (newSize - 1)
    public final Object[] resize(Object[] oldArray, int size, int newSize) {
        // Sizes of zero or less are rejected before anything is allocated.
        if(newSize <=0)
            throw new IllegalStateException("Buffer size overflow");
        Object[] newArray = new Object[newSize];
        Object[] extracted = newArray;
        // The field points to the new array before copying starts, so even when the old array is
        // null it ends up holding an empty array of newSize.
        this.array = newArray;
        if(oldArray == null) {
            return extracted;
        }
        long toItem = available();
        for(int i = 0; i < size; i++) {
            int index = (int)(i + toItem);
            // The masks wrap correctly only when both lengths are powers of two. For example, size
            // 3, start 5, old length 4 and new length 8 copy old[1], old[2] and old[3] into
            // new[5], new[6] and new[7].
            extracted[index & newSize-1] = oldArray[index  & oldArray.length-1];
        }
        return extracted;
    }
}
