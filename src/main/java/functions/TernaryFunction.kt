/*
 * Declares no members, only three contravariant parameter types and a covariant result.
 */
package functions

interface TernaryFunction<in P1, in P2, in P3, out R>
