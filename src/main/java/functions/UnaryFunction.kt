/*
 * Declares a call operator taking one argument and returning an R.
 */
package functions

interface UnaryFunction<in P1, out R> {
    operator fun invoke(p1: P1): R
}
