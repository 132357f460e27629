package app.range

open class IntProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // The descending branch negates step, and negating Int.MIN_VALUE overflows back to itself.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first = start
    // End moved onto the last value reached by stepping from start
    val last: Int = if (step > 0) {
        // E.g. start 0, end 10, step 3: 10 - floorMod(1 - 0, 3) = 9, the last of 0, 3, 6, 9.
        if (start < endInclusive) endInclusive - Math.floorMod(Math.floorMod(endInclusive, step) - Math.floorMod(start, step), step) else endInclusive
    } else {
        if (start > endInclusive) endInclusive + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(endInclusive, -step), -step) else endInclusive
    }
    val step = step

    /**
     * Empty when first is already past last in the step's direction.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}
