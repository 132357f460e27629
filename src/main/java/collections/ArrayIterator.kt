/*
 * Iterates over an array from index 0 upward, with position counting the elements already
 * returned.
 */
package collections

import java.util.NoSuchElementException

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    override fun hasNext(): Boolean = position < array.size

    override fun next(): T {
        return try {
            array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed call leaves the position unchanged.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    private var position: Int = 0
}
