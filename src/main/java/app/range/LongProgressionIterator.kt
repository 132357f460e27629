/*
 * Iterates longs from first by step and stops after returning last, which stepping must hit
 * exactly.
 */
package app.range

import java.util.NoSuchElementException

class LongProgressionIterator(first: Long, last: Long, step: Long) : LongIterator() {
    val finalElement = last
    var hasNext = if (step > 0) first <= last else first >= last
    val step = step
    var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Stopping here instead of adding step avoids overflow, and an empty progression throws on
        // the first call.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
