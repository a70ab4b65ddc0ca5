package app.ui.repository

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import model.RepositoryInfo

/** Manages one plugin repository (argument "key_repository"): shows which one and where it is. */
class ManageRepositoryDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val repository = BundleCompat.getParcelable(requireArguments(), "key_repository", RepositoryInfo::class.java)
        return AlertDialog.Builder(requireContext())
            .setTitle(repository?.title)
            .setMessage(repository?.link)
            .create()
    }
}
