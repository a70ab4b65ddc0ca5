// Stands for kotlin-reflect's computeJvmSignature and WorkManager's default worker thread factory.
package support

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object JvmSignatures {
    fun signatureOf(function: descriptorsimpl.FunctionMember): String? =
        throw UnsupportedOperationException("kotlin-reflect MethodSignatureMappingKt.computeJvmSignature")
}

/** Names WorkManager's threads: task executor threads "WM.task-n", the others "androidx.work-n". */
class WorkerThreadFactory(private val isTaskExecutor: Boolean) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable) =
        Thread(runnable, (if (isTaskExecutor) "WM.task-" else "androidx.work-") + count.incrementAndGet())
}
