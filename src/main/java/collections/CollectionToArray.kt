package collections

val EMPTY_ARRAY = arrayOfNulls<Any>(0)

public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The reported size can disagree with iteration, so the iterator decides emptiness.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // More elements than size reported: grow and keep copying, e.g. 10 slots become 15.
            result = result.copyOf(i.growArrayCapacity())
        }
        // Fewer elements than reported: trim to the count actually copied.
        if (!iterator.hasNext()) return result.copyOf(i)
    }
}

/**
 * Copies the elements of this collection into [array], or into a new array of the same component
 * type when [array] is too small. If [array] was used and has room left, the slot after the last
 * copied element is set to null.
 */
public fun <T> Collection<T>.copyToArray(array: Array<T?>): Array<T?> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            result = result.copyOf(i.growArrayCapacity())
        }
        // The null end marker is written only when the caller's array was filled in place.
        if (!iterator.hasNext()) return if (result === array) {
            result[i] = null
            result
        } else result.copyOf(i)
    }
}

// Grows by about half, capped just below Int.MAX_VALUE.
private fun Int.growArrayCapacity(): Int {
    // (10*3+1) ushr 1 = 15; ushr reads an overflowed product as unsigned, and results not above
    // this are clamped.
    var newSize = (this * 3 + 1) ushr 1
    if (newSize <= this) {
        if (this >= 2147483645) {
            throw OutOfMemoryError()
        }
        newSize = 2147483645
    }
    return newSize
}
