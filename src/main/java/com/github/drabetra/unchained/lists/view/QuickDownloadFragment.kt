/*
 * Checks the typed link locally, then sends it one of two ways. A magnet, or a .torrent file's
 * content URI, goes to processTorrent, which navigates with TorrentProcessingAction. An http or
 * https link goes to RemoteController.quickDownload. Results come back through two LiveData
 * observed for the view's lifetime: linkValidationState sets the field's helper or error text, and
 * unrestrictedLink either sets the shared list's links and closes the screen, or shows an error
 * toast.
 */
package com.github.drabetra.unchained.lists.view

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.di.ViewModelFactory
import app.plugins.TorrentProcessingAction
import app.ui.binding.CredentialsBinding
import app.utils.AppUtils
import app.viewmodel.ListViewModel
import com.github.drabetra.unchained.R
import com.google.android.material.textfield.TextInputLayout
import remote.RemoteController
import result.Either

/**
 * The quick download (argument "externalUri" fills the field): a hoster link is checked and made a
 * new download; a magnet, or a .torrent file picked from storage, goes on to the picking of its files.
 */
class QuickDownloadFragment : Fragment() {
    val viewModel: RemoteController by viewModels()

    private val lists: ListViewModel by activityViewModels()

    /**
     * viewModels() uses this factory, so RemoteController is created by ViewModelFactory.of, which
     * wraps the default factory; activityViewModels() uses the activity's factory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    /**
     * The launcher must be registered while the fragment is being created. OpenDocument gives null
     * when the user cancels, and otherwise a content URI, which takes the same path as a magnet.
     */
    private val pickTorrent = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) processTorrent(uri.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CredentialsBinding(inflater.inflate(R.layout.dialog_credentials, container, false))
        val field = binding.inputLayout
        field.setHint(R.string.link)
        field.endIconMode = TextInputLayout.END_ICON_CUSTOM
        field.setEndIconDrawable(androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha)
        field.setEndIconContentDescription(R.string.paste)
        field.setEndIconOnClickListener { binding.inputField.setText(AppUtils.readClipboardText(this)) }
        // Only on first creation, so text restored after a configuration change is not
        // overwritten.
        if (savedInstanceState == null) {
            BundleCompat.getParcelable(requireArguments(), "externalUri", Uri::class.java)?.let { binding.inputField.setText(it.toString()) }
        }
        binding.firstButton.setText(R.string.download)
        binding.firstButton.setOnClickListener { download(field, binding.inputField.text.toString().trim()) }
        binding.secondButton.setText(R.string.open_torrent_file)
        // The picker offers only documents of this MIME type.
        binding.secondButton.setOnClickListener { pickTorrent.launch(arrayOf("application/x-bittorrent")) }

        viewModel.linkValidationState.observe(viewLifecycleOwner) {
            // A content of 1 means supported; any other value puts an error on the field.
            if (it.content == 1) field.helperText = getString(R.string.link_supported)
            else field.error = getString(R.string.link_not_supported)
        }
        viewModel.unrestrictedLink.observe(viewLifecycleOwner) {
            when (val result = it.getContentIfNotHandled()) {
                is Either.Success -> {
                    // The activity-wide links become a list holding just the new download.
                    lists.links.value = listOf(result.value)
                    AppUtils.showToast(requireContext(), getString(R.string.link_added, result.value.fileName))
                    findNavController().popBackStack()
                }
                is Either.Failure -> AppUtils.showToast(requireContext(), AppUtils.getErrorMessageById(requireContext(), result.failure))
                // A null result does nothing.
                null -> {}
            }
        }
        return binding.root
    }

    /** An empty or malformed link is refused here; nothing is sent. */
    private fun download(field: TextInputLayout, link: String) {
        // Clears the previous message before the new check.
        field.error = null
        field.helperText = null
        when {
            // The link was trimmed by the caller, so a field of only spaces counts as empty.
            link.isEmpty() -> field.error = getString(R.string.link_empty)
            // Magnets are tested before web addresses. The whole string must match, for example
            // "magnet:?xt=urn:btih:" followed by 40 hex characters.
            MAGNET.matches(link) -> processTorrent(link)
            (link.startsWith("http://") || link.startsWith("https://")) && Patterns.WEB_URL.matcher(link).matches() ->
                viewModel.quickDownload(link)
            else -> field.error = getString(R.string.link_invalid)
        }
    }

    /**
     * No second argument is passed, so only the link reaches the torrent processing.
     */
    private fun processTorrent(link: String) = findNavController().navigate(TorrentProcessingAction(link, null))

    companion object {
        // Matches "magnet:?" followed by any non-space text holding xt=urn:btih: and an info hash
        // of 40 hex characters or 32 base32 characters (A–Z, 2–7), optionally followed by "&" and
        // more parameters.
        private val MAGNET = Regex("magnet:\\?\\S*xt=urn:btih:([0-9a-fA-F]{40}|[A-Za-z2-7]{32})(&\\S*)?")
    }
}
