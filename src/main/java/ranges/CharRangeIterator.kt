/*
 * Steps from first toward end by step, including end. hasNext starts false when first already lies
 * past end in the direction of step.
 */
package ranges

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, private val end: Char, private val step: Int) : Iterator<Char> {
    private var hasNext: Boolean = if (step > 0) first.compareTo(end) <= 0 else first.compareTo(end) >= 0
    private var next = if (hasNext) first.code.toInt() else end.code.toInt()

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // Yields end once, then clears hasNext; 'a'..'c' with step 1 gives a, b, c.
        if (value == end.code.toInt()) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
