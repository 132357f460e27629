/*
 * Supplies random values from the calling thread's ThreadLocalRandom, fetching current() on every
 * call so each thread uses its own generator.
 */
package app.random

import random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSourceBase() {
    override val random: Random get() {
        return ThreadLocalRandom.current()
    }

    /**
     * The upper bound is exclusive, and ThreadLocalRandom throws if from is not below until.
     */
    override fun nextIntBetween(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until) }

    override fun nextLongBetween(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until) }
}
