/*
 * Declares no members, only five contravariant parameter types and a covariant result.
 */
package functions

interface QuinaryFunction<in P1, in P2, in P3, in P4, in P5, out R>
