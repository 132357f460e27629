package app.range

import random.RandomSource

/**
 * A range of Longs, first..last with step 1, as IntRange is for Ints.
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {
    /**
     * A value from first to last, both inclusive; an empty range throws.
     */
    fun random(): Long = when {
        // Until is exclusive, so last + 1 is passed; at Long.MAX_VALUE the bounds are shifted down
        // one instead.
        last < Long.MAX_VALUE -> RandomSource.nextLongBetween(first, last + 1)
        first > Long.MIN_VALUE -> RandomSource.nextLongBetween(first - 1, last) + 1
        else -> RandomSource.nextLong()
    }
}
