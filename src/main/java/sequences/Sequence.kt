package sequences

interface Sequence<T> {
    fun iterator(): Iterator<T>
}
