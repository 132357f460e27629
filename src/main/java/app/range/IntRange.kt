/*
 * Inclusive int range with step 1 whose emptiness, equality and hash treat every empty range as
 * one value.
 */
package app.range

import random.RandomSource

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Example: 2..5 hashes to 31*2+5 = 67.
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    /**
     * A value from first to last, both inclusive; an empty range throws.
     */
    fun random(): Int = RandomSource.nextLongBetween(first.toLong(), last + 1L).toInt()

    companion object {
        // 1..0 is empty because first exceeds last.
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
