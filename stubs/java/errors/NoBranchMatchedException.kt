// Stands for kotlin.NoWhenBranchMatchedException; the Int is a merged-class tag.
package errors

class NoBranchMatchedException(val kind: Int) : NoWhenBranchMatchedException()
