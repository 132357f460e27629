package app.random

import random.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun f(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * until is exclusive; nextInt throws IllegalArgumentException unless from is less than until.
     */
    override fun c(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until) }

    override fun e(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until) }
}
