/*
 * Wraps a Java Class so that two wrappers are equal, and hash alike, exactly when they wrap the
 * same class.
 */
package collections

class ClassReference(
    private val jClass: Class<*>,
    moduleName: String
) : JvmClassProvider {
    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?) =
        other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
