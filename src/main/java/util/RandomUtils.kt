package util

object RandomUtils {
    /**
     * until is exclusive, hence the closing parenthesis.
     */
    fun rangeErrorMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

    /**
     * The position of the highest one bit of n, e.g. 3 for 8; n must be positive or Int.MIN_VALUE.
     */
    fun log2(n: Int): Int = 31 - Integer.numberOfLeadingZeros(n)
}
