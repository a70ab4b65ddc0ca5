package app.ui.repository

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import repository.RepositoryViewModel

/** Asks for a plugin repository's address and adds it with its plugins. b0 shows it. */
class AddRepositoryDialog : DialogFragment() {
    private val viewModel: RepositoryViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        return AlertDialog.Builder(requireContext()).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val link = input.text.toString().trim()
                if (link.isNotEmpty()) requireActivity().lifecycleScope.launch { viewModel.installRepository(link) }
            }.setNegativeButton(android.R.string.cancel, null).create()
    }

    fun b0(manager: FragmentManager, tag: String?) = show(manager, tag)
}
