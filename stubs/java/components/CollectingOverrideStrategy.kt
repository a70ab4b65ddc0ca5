// Stands for kotlin-reflect's override strategy of DescriptorResolverUtils: collects the members
// that overriding resolution produces.
package components

class CollectingOverrideStrategy(
    val errorReporter: reporting.ErrorReporter,
    val result: LinkedHashSet<Any?>,
    val isStaticContext: Boolean
) {
    fun addFakeOverride(member: Any?) {
        result.add(member)
    }
}
