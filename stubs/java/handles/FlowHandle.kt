// Stands for the flow of a state's values (paging's ConflatedEventBus.flow); the Int is a
// merged-class tag.
package handles

class FlowHandle(private val kind: Int, private val state: flow.MutableState)
