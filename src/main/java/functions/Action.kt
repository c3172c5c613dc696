/*
 * Declares a call operator taking no arguments and returning an R.
 */
package functions

interface Action<R> {
    operator fun invoke(): R
}
