package c2

/**
 * Adds one result to the search's results, and shows and saves them all (the search screen reads
 * them from searchResults, and from "search_results_key" after a restart).
 */
internal class SearchResultHandler(
    private val totalResults: MutableList<Any>,
    private val viewModel: PluginViewModel
) {

    operator fun invoke(result: Any) {
        totalResults.add(result)
        viewModel.searchResults.value = totalResults.toList()
        viewModel.savedStateHandle.set("search_results_key", ArrayList(totalResults))
    }
}
