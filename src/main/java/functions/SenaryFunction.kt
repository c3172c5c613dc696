/*
 * Declares no members, only six contravariant parameter types and a covariant result.
 */
package functions

interface SenaryFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R>
