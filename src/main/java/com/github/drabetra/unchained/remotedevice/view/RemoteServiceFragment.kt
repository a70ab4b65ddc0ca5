/*
 * Fills a shared form layout with one service's values, or with blanks for a new service, and
 * builds a RemoteService from the fields when OK is tapped. The type is stored as the index of the
 * picked label in the remote_service_types array. The owning device comes from the deviceID
 * argument, not from the service. Saving passes both the new values and the service the screen
 * opened with, and goes back only once the save has finished.
 */
package com.github.drabetra.unchained.remotedevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.di.ViewModelFactory
import app.ui.binding.FormBindingImpl
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.local.RemoteService
import kotlinx.coroutines.launch
import remote.RemoteController

/**
 * A service of a device (arguments "item", none for a new one, and "deviceID"): its type, name,
 * port, credentials and default flag to save.
 */
class RemoteServiceFragment : Fragment() {
    val viewModel: RemoteController by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormBindingImpl(inflater.inflate(R.layout.fragment_form, container, false))
        val service = BundleCompat.getParcelable(requireArguments(), "item", RemoteService::class.java)
        val types = resources.getStringArray(R.array.remote_service_types)
        binding.dropdown.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types))
        // A new service starts at type 0, the array's first label; a stored index past the array's
        // end leaves the field empty.
        binding.dropdown.setText(types.getOrNull(service?.type ?: 0), false)
        binding.field1.setText(service?.name)
        // the address is the device's
        ViewCompat.requireViewById<View>(binding.root, R.id.text_layout_value).visibility = View.GONE
        binding.field3.setText(service?.port?.toString())
        binding.field4.setText(service?.username)
        binding.field5.setText(service?.password)
        binding.toggle.isChecked = service?.isDefault == true
        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
        binding.okButton.setOnClickListener {
            // An empty or non-numeric port becomes 0, for example "80a" saves port 0, and empty
            // credentials become null; a dropdown text that matches no label gives type -1.
            val saved = RemoteService(
                requireArguments().getInt("deviceID"), binding.field1.text.toString(), binding.field3.text.toString().toIntOrNull() ?: 0,
                binding.field4.text?.toString()?.ifEmpty { null }, binding.field5.text?.toString()?.ifEmpty { null },
                types.indexOf(binding.dropdown.text.toString()), binding.toggle.isChecked
            )
            viewModel.viewModelScope.launch {
                viewModel.saveService(saved, service)
                findNavController().popBackStack()
            }
        }
        return binding.root
    }
}
