package random

import java.util.Random

internal abstract class RandomSourceBase : TimeUnits() {
    override fun nextInt2(): Int = random.nextInt()

    override fun nextLong2(): Long = random.nextLong()

    abstract val random: Random

    /**
     * The mask is -1 for bitCount > 0 and 0 for 0, since ushr(32) does not shift.
     */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
