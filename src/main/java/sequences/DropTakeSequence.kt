package sequences

interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
