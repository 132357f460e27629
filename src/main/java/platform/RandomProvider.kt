package platform

import app.random.ThreadLocalRandomSource
import random.TimeUnits

/**
 * Hands out the random source that TimeUnits delegates to by default.
 */
class RandomProvider {
    fun defaultRandom(): TimeUnits = ThreadLocalRandomSource()

    companion object {
        val instance = RandomProvider()
    }
}
