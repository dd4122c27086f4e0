package ranges

public class CharRange(start: Char, endInclusive: Char) : Iterable<Char> {
    // kotlin's CharProgression can't be extended from outside the standard library (internal
    // constructor), so the range keeps its bounds itself and steps with CharRangeIterator.
    val first: Char = start
    val last: Char = endInclusive

    override fun iterator(): Iterator<Char> = CharRangeIterator(first, last, 1)

    /**
     * All empty ranges are equal, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                this.first == other.first &&
                this.last == other.last
                )

    /**
     * Empty ranges share -1 to agree with equals; 'a'..'c' hashes to 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else 31 * this.first.code.toInt() + this.last.code.toInt()

    override fun toString(): String = this.first.toString() + ".." + last

    companion object {
        init {
            // Builds the empty range once when the class is loaded.
            CharRange(1.toChar(), 0.toChar())
        }
    }

}
