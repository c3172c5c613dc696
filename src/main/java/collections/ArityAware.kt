/*
 * Declares a single read-only arity count for implementers to report.
 */
package collections

interface ArityAware<R> {
    public val arity: Int
}
