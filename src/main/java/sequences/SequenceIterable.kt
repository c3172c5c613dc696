package sequences

class SequenceIterable<T>(private val sequence: Sequence<T>): Iterable<T> {
    override fun iterator(): Iterator<T> {
        return sequence.iterator()
    }
}
