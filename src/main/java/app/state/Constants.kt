package app.state

import app.range.Duration
import app.range.IntRange

object Constants {
    val pollInterval: Duration = Duration(1000, 5500L)
    /**
     * Inclusive at both ends: 25 through 60, so 36 values.
     */
    val retryPolicy: IntRange = IntRange(25, 60)
}
