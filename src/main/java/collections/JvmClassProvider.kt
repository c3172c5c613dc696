/*
 * Adds a javaClass property exposing the underlying Java class object.
 */
package collections

interface JvmClassProvider : p4.d_2 {
    public val javaClass: Class<*>
}
