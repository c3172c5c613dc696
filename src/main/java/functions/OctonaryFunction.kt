/*
 * Declares no members, only eight contravariant parameter types and a covariant result.
 */
package functions

interface OctonaryFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R>
