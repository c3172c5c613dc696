/*
 * Declares no members, only seven contravariant parameter types and a covariant result.
 */
package functions

interface SeptenaryFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R>
