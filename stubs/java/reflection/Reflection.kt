// Stands for kotlin-stdlib's KClass and androidx.core's ContextCompat.checkSelfPermission.
package reflection

interface KotlinClass

object PermissionCheck {
    fun checkSelfPermission(context: android.content.Context, permission: String) =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}
