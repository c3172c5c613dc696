package sequences

class TransformSequence<T, R>(private val sequence: Sequence<T>, val transformer: (T) -> R): Sequence<R> {
    override fun iterator(): Iterator<R> = object: Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R {
            return transformer(iterator.next())
        }
    }

}
