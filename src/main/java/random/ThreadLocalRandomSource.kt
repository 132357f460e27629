package random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSourceBase() {
    private val storage = Storage()
    /**
     * Throws if storage.get() returns null.
     */
    override val random: Random get() = storage.get()
}
