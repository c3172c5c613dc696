/*
 * Declares no members, only four contravariant parameter types and a covariant result.
 */
package functions

interface QuaternaryFunction<in P1, in P2, in P3, in P4, out R>
