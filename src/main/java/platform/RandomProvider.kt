package platform

import app.random.ThreadLocalRandomSource
import random.RandomSource

/**
 * Hands out the random source that RandomSource delegates to by default.
 */
class RandomProvider {
    /**
     * A new source on each call; RandomSource.Default calls this once.
     */
    fun defaultRandom(): RandomSource = ThreadLocalRandomSource()

    companion object {
        val instance = RandomProvider()
    }
}
