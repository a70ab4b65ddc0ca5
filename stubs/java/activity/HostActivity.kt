// Stands for the Context that androidx.activity's ActivityResultContract.createIntent takes.
package activity

typealias HostActivity = android.content.Context
