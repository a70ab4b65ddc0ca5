/*
 * Shows a progress bar in a dialog and drives it from a shared view model. The dialog and its
 * indicator are built in onCreateDialog, which DialogFragment calls before onCreateView, so
 * progressIndicator is set by the time the observer started in onCreateView updates it. The
 * in-layout cancel button stops the view model's work and dismisses.
 */
package app.ui.repository

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import com.github.drabetra.unchained.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import repository.RepositoryViewModel

@AndroidEntryPoint
class ProgressDialogFragment : DialogFragment() {
    private val viewModel: RepositoryViewModel by viewModels()
    private var progressIndicator: LinearProgressIndicator? = null

    /**
     * viewModels() builds RepositoryViewModel through this factory, which receives the context and
     * the fragment's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached to an activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = MaterialAlertDialogBuilder(activity)
        val inflater = activity.layoutInflater
        // No parent is passed because the dialog supplies the container.
        val view = inflater.inflate(R.layout.progress_dialog_layout, null)
        progressIndicator = view.findViewById(R.id.progress_indicator)
        val cancelButton: Button = view.findViewById(R.id.cancel_button)
        // Cancels the work itself, unlike the dialog buttons, which only close the dialog.
        cancelButton.setOnClickListener {
            viewModel.cancelWork()
            dismiss()
        }
        builder.apply {
            setView(view)
            setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.cancel()
            }
            // Hides the indicator before closing, but leaves the work running.
            setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                progressIndicator?.hide()
                dialog.cancel()
            }
        }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.progressStateLiveData.observe(this, Observer { state ->
            when(state){
                is ProgressState.OnWorkStarted -> {
                    progressIndicator?.show()
                }
                is ProgressState.OnProgressChanged -> {
                    progressIndicator?.progress = state.progress
                }
                is ProgressState.OnWorkFinished -> {
                    // Finishing sets the bar to 100 whatever the last reported progress was.
                    progressIndicator?.progress = 100
                }
                is ProgressState.OnWorkCancelled -> {
                    progressIndicator?.hide()
                }
            }
        })
        // Returning null keeps the view that was set on the dialog in onCreateDialog.
        return null
    }
}
