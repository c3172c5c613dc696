/*
 * Declares a call operator taking two arguments and returning an R.
 */
package functions

interface BinaryFunction<in P1, in P2, out R> {
    operator fun invoke(p1: P1, p2: P2): R
}
