package random

import platform.RandomProvider
import util.RandomUtils
import java.io.Serializable

/**
 * Subclasses supply nextInt, nextLong and nextBits; the range methods build uniform draws on them.
 */
abstract class RandomSource {

    /**
     * Gets the next random Int from the random number generator.
     */
    abstract fun nextInt(): Int

    /**
     * Gets a uniformly distributed random Int from [from] (inclusive) until [until] (exclusive) from the random number generator.
     */
    open fun nextIntBetween(from: Int, until: Int): Int {
        require(until > from) { RandomUtils.rangeErrorMessage(from, until) }
        val n = until - from
        // A non-positive n other than Int.MIN_VALUE means until - from overflowed; Int.MIN_VALUE
        // is exactly a 2^31 span.
        return if (n > 0 || n == Int.MIN_VALUE) {
            // Only powers of two pass, e.g. 8 and -8 == 8.
            if (n and -n == n) {
                // E.g. from 5, until 13: n = 8, three bits give 0..7, so 5..12.
                nextBits(RandomUtils.log2(n)) + from
            } else {
                // ushr 1 keeps the draw non-negative.
                var bits = nextInt() ushr 1
                var value = bits % n
                // The sum overflows negative only when bits lands in the last partial block of n,
                // which would bias low values, so redraw.
                while (bits - value + n - 1 < 0) {
                    bits = nextInt() ushr 1
                    value = bits % n
                }
                from + value
            }
        } else {
            // The span is wider than the Int range, so more than half of full draws already fit.
            var rnd = nextInt()
            while (rnd !in from until until)
                rnd = nextInt()
            rnd
        }
    }

    /**
     * Gets the next random Long from the random number generator.
     */
    abstract fun nextLong(): Long

    /**
     * Gets a uniformly distributed random Long from [from] (inclusive) until [until] (exclusive) from the random number generator.
     */
    open fun nextLongBetween(from: Long, until: Long): Long {
        require(until > from) { RandomUtils.rangeErrorMessage(from, until) }
        // Zero or below when the span exceeds Long.MAX_VALUE and the subtraction overflows.
        val n = until - from
        return if (n > 0) {
            if (n and -n == n) {
                // The low and high 32 bits of n; as n is a power of two, exactly one is non-zero.
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                // nLow != 0 means n < 2^32, so only log2(nLow) low bits are needed, read as
                // unsigned.
                if (nLow != 0) {
                    val offset = nextBits(RandomUtils.log2(nLow)).toLong() and 4294967295L
                    from + offset
                } else if (nHigh != 1) {
                    // E.g. n = 2^40: nHigh is 2^8, so eight high bits above a full low word give
                    // 40 bits.
                    val offset = nextBits(RandomUtils.log2(nHigh)).toLong() shl 32 or (nextInt().toLong() and 4294967295L)
                    from + offset
                } else {
                    // n is exactly 2^32: one full Int read unsigned gives 0..2^32 - 1.
                    from + (nextInt().toLong() and 4294967295L)
                }
            } else {
                var bits: Long
                var value: Long
                do {
                    // Same rejection as the Int case: redraw while bits lies in the last partial
                    // block of n.
                    bits = nextLong().ushr(1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                from + value
            }
        } else {
            // n <= 0 means until - from overflowed, so draw full Longs until one fits.
            var rnd: Long
            do {
                rnd = nextLong()
            } while (rnd !in from until until)
            rnd
        }
    }

    /**
     * Returns a random `Int` number having at most the specified [bitCount] of non-zero rightmost bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /** Default instance that delegates every call to [shared]. */
    companion object Default : RandomSource(), Serializable {
        /**
         * Read once when the companion is initialized.
         */
        val shared: RandomSource = RandomProvider.instance.defaultRandom()

        /**
         * Every override, the range methods included, forwards to shared, so shared's own
         * overrides apply.
         */
        override fun nextInt(): Int = shared.nextInt()

        override fun nextIntBetween(from: Int, until: Int): Int = shared.nextIntBetween(from, until)

        override fun nextLong(): Long = shared.nextLong()

        override fun nextLongBetween(from: Long, until: Long): Long = shared.nextLongBetween(from, until)

        override fun nextBits(bitCount: Int): Int = shared.nextBits(bitCount)
    }
}
