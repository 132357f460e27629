/*
 * Implements RandomSource over a java.util.Random that each subclass supplies.
 */
package random

import java.util.Random

internal abstract class RandomSourceBase : RandomSource() {
    override fun nextInt(): Int = random.nextInt()

    override fun nextLong(): Long = random.nextLong()

    abstract val random: Random

    /**
     * Keeps the top bitCount bits; the mask zeroes the result when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
