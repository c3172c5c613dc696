/*
 * Walks an array front to back; a failed next leaves the index at its old value and throws
 * NoSuchElementException.
 */
package collections

class ArrayIterator<T>(private val items: Array<out T>) : Iterator<T> {

    private var index: Int = 0

    override fun hasNext(): Boolean = index < items.size

    override fun next(): T {
        try {
            return items[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
