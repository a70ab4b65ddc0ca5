// Stands for androidx.activity's ActivityResultContract.SynchronousResult.
package results

typealias ImmediateResult = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
