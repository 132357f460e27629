/*
 * Tests the app.range progressions and ranges and the thread-local random source. It checks where
 * stepping ends, that iterators stop at last and then throw, that bad steps are refused, and that
 * empty ranges compare equal. It also checks that random draws stay inside half-open bounds,
 * including spans wider than the type, and that an empty bound pair is refused with an error
 * message naming it.
 */
package xray.mods.edition

import app.range.IntProgression
import app.range.IntRange
import app.range.LongProgression
import app.state.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import random.ThreadLocalRandomSource
import random.RandomSource

class RangesTest {
    @Test
    fun constantsDrawInsideTheirRangesThroughTheThreadLocalRandomSource() {
        assertTrue(RandomSource.shared is app.random.ThreadLocalRandomSource)
        val durations = List(2000) { Constants.delayRange.random() }
        val steps = List(2000) { Constants.splitsRange.random() }
        assertTrue(durations.all { it in 1000L..5500L } && steps.all { it in 25..60 })
        assertTrue(steps.contains(25) && steps.contains(60))
    }

    @Test
    fun lastElementIsTheLastValueReachedByStepping() {
        // Worked cases: 1,4,7,10 stops exactly on 10. For 1 to 9 by 3, the next value after 7 is
        // 10, which passes 9, so last is 7. For 10 down to 1 by -4 the values are 10,6,2 and the
        // next, -2, falls below 1. For -2 down to -9 by -3 the values are -2,-5,-8 and the next,
        // -11, falls below -9.
        assertEquals(10, IntProgression(1, 10, 3).last)
        assertEquals(7, IntProgression(1, 9, 3).last)
        assertEquals(2, IntProgression(10, 1, -4).last)
        assertEquals(10L, LongProgression(1, 10, 3).last)
        assertEquals(2L, LongProgression(10, 1, -4).last)
        assertEquals(-8L, LongProgression(-2, -9, -3).last)
    }

    @Test
    fun iterationStopsOnLastAndThrowsAfter() {
        assertEquals(listOf(1, 4, 7, 10), IntProgression(1, 10, 3).toList())
        assertEquals(listOf(10L, 6L, 2L), LongProgression(10, 1, -4).toList())
        // After four next() calls, the iterator over 1,4,7,10 is used up. The long iterator has
        // two elements and is used up after two calls. IntRange(5, 1) is empty from the start.
        // Each must report no next element and throw NoSuchElementException.
        val ints = IntProgression(1, 10, 3).iterator().apply { repeat(4) { next() } }
        val longs = LongProgression(1, 2, 1).iterator().apply { repeat(2) { next() } }
        for (iterator in listOf(ints, longs, IntRange(5, 1).iterator())) {
            assertEquals(false, iterator.hasNext())
            assertThrows(NoSuchElementException::class.java) { iterator.next() }
        }
    }

    @Test
    fun zeroAndMinimumStepsAreRefused() {
        // A zero step is refused, and so is the minimum value of each type, which has no positive
        // negation in its own type.
        assertThrows(IllegalArgumentException::class.java) { IntProgression(1, 2, 0) }
        assertThrows(IllegalArgumentException::class.java) { IntProgression(1, 2, Int.MIN_VALUE) }
        assertThrows(IllegalArgumentException::class.java) { LongProgression(1, 2, 0) }
        assertThrows(IllegalArgumentException::class.java) { LongProgression(1, 2, Long.MIN_VALUE) }
    }

    @Test
    fun emptyIntRangesAreEqualAndHashAlike() {
        // Empty ranges are equal whatever their bounds, and they hash like IntRange.EMPTY.
        // IntProgression(1, 0, 1) is empty because it starts above its end with a positive step,
        // while step -1 counts down from 1 to 0.
        assertEquals(IntRange(5, 1), IntRange(1, 0))
        assertEquals(IntRange(5, 1).hashCode(), IntRange.EMPTY.hashCode())
        assertNotEquals(IntRange(1, 2), IntRange(1, 3))
        assertTrue(IntProgression(1, 0, 1).isEmpty() && !IntProgression(1, 0, -1).isEmpty())
    }

    @Test
    fun nextBetweenStaysInsideItsBounds() {
        val source = ThreadLocalRandomSource()
        // The pairs include Int.MIN_VALUE as a lower bound and a span of 4,000,000,000, which is
        // wider than Int.MAX_VALUE. The long pairs add power-of-two spans and a span of nearly
        // 2^64. Each draw must satisfy from <= value < until.
        val ints = listOf(0 to 8, Int.MIN_VALUE to 0, -3 to 7, -2_000_000_000 to 2_000_000_000)
        for ((from, until) in ints) {
            assertTrue(List(500) { source.nextIntBetween(from, until) }.all { it >= from && it < until })
        }
        val longs = listOf(0L to 16L, 0L to (1L shl 32), 0L to (1L shl 40), 5L to 1000L, -Long.MAX_VALUE to Long.MAX_VALUE)
        for ((from, until) in longs) {
            assertTrue(List(500) { source.nextLongBetween(from, until) }.all { it >= from && it < until })
        }
        // 500 draws over eight values must hit every value from 0 to 7, so the output cannot stick
        // to part of the range.
        assertTrue(List(500) { source.nextIntBetween(0, 8) }.toSet() == (0..7).toSet())
    }

    @Test
    fun emptyRangeIsRefusedWithTheRangeInItsMessage() {
        val source = ThreadLocalRandomSource()
        // Both an equal pair and a reversed pair are refused, and the message must show the bounds
        // as a half-open interval, for example [9, 3).
        val int = assertThrows(IllegalArgumentException::class.java) { source.nextIntBetween(5, 5) }
        val long = assertThrows(IllegalArgumentException::class.java) { source.nextLongBetween(9L, 3L) }
        assertTrue(int.message!!.contains("[5, 5)") && long.message!!.contains("[9, 3)"))
    }
}
