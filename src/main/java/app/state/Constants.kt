/*
 * Holds two fixed ranges: 1000..5500 for delays and 25..60 for splits.
 */
package app.state

import app.range.LongRange
import app.range.IntRange

object Constants {
    val delayRange: LongRange = LongRange(1000, 5500L)
    val splitsRange: IntRange = IntRange(25, 60)
}
