/*
 * Shows a dialog with a single link field. On the add button, the trimmed text is passed to the
 * repository view model if it is not empty, and a progress dialog is then shown through the parent
 * fragment manager.
 */
package app.ui.repository

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.github.drabetra.unchained.R
import repository.RepositoryViewModel

/** Asks for a plugin repository's link, then installs it with its progress shown. */
class AddRepositoryDialog : DialogFragment() {
    /**
     * The view model is scoped to the activity, so the added repository's work is held beyond this
     * dialog's lifetime.
     */
    private val viewModel: RepositoryViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setHint(R.string.repository_link)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_repository)
            .setView(input)
            .setPositiveButton(R.string.add) { _, _ ->
                val link = input.text.toString().trim()
                // An empty or whitespace-only entry starts nothing, yet the add button still
                // closes the dialog.
                if (link.isNotEmpty()) {
                    viewModel.addRepository(link)
                    ProgressDialogFragment().show(parentFragmentManager, "progressDialogFragment")
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
