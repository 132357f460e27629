/*
 * Long arithmetic progression that rejects a zero or Long.MIN_VALUE step, moves its end onto the
 * last value reached by stepping from start, and iterates with LongProgressionIterator.
 */
package app.range

open class LongProgression(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    val first = start
    // End moved onto the last value reached by stepping from start
    val last: Long = if (step > 0L) {
        // Example: start 1, end 10, step 4 gives floorMod(10,4)=2 and floorMod(1,4)=1, so last =
        // 10 - 1 = 9, and the values are 1, 5, 9.
        if (start < endInclusive) endInclusive - Math.floorMod(Math.floorMod(endInclusive, step) - Math.floorMod(start, step), step) else endInclusive
    } else {
        if (step >= 0L) throw IllegalArgumentException("Step is zero.")
        if (start > endInclusive) endInclusive + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(endInclusive, -step), -step) else endInclusive
    }
    val step  = step

    override fun iterator(): Iterator<Long> = LongProgressionIterator(first, last, step)
}
