// Stands for kotlin.NoWhenBranchMatchedException; the Int is a merged-class tag.
package errors

class NoBranchMatchedException(val kind: Int) : NoWhenBranchMatchedException()

/** The same, under the name the annotation loader uses. */
class UnmatchedBranchError(val kind: Int) : NoWhenBranchMatchedException()
