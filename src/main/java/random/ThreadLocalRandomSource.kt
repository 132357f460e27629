package random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSourceBase() {
    private val storage = Storage()
    /**
     * The cast throws if storage.get() returns null or a non-Random.
     */
    override val random: Random get() = storage.get() as Random
}
