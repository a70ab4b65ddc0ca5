/*
 * Builds a list dialog for the repository passed under "key_repository". A tap turns the item's
 * position into one call on RepositoryViewModel, passing the repository's link. The view model is
 * scoped to the activity, so its changes outlive this short-lived dialog.
 */
package app.ui.repository

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import model.RepositoryInfo
import repository.RepositoryViewModel

/**
 * One plugin repository's actions (argument "key_repository"): turn its search on or off, update
 * it, delete its installed plugins, or remove it with its plugins.
 */
class ManageRepositoryDialog : DialogFragment() {
    private val viewModel: RepositoryViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is null when the argument is absent. The title is then empty, and a tap only closes
        // the dialog, because the click handler returns before any call.
        val repository = BundleCompat.getParcelable(requireArguments(), "key_repository", RepositoryInfo::class.java)
        return AlertDialog.Builder(requireContext())
            .setTitle(repository?.title)
            .setItems(R.array.repository_actions) { _, which ->
                val link = repository?.link ?: return@setItems
                when (which) {
                    0 -> viewModel.enableRepository(link, true)
                    1 -> viewModel.enableRepository(link, false)
                    // Position 2 starts the update and opens the progress dialog. The progress
                    // dialog goes on parentFragmentManager because this dialog closes once an item
                    // is tapped.
                    2 -> {
                        viewModel.addRepository(link)
                        ProgressDialogFragment().show(parentFragmentManager, "progressDialogFragment")
                    }
                    // A negative count is shown as zero. For example, a count of -1 picks the zero
                    // plural form and prints 0.
                    3 -> viewModel.deleteRepositoryPlugins(link).let { count ->
                        AppUtils.showToast(requireContext(), resources.getQuantityString(R.plurals.plugins_deleted, count.coerceAtLeast(0), count.coerceAtLeast(0)))
                    }
                    else -> viewModel.removeRepository(link)
                }
            }
            .create()
    }
}
