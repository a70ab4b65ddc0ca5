package com.github.drabetra.unchained.remotedevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.di.ViewModelFactory
import app.fragments.ViewClickListener
import app.ui.binding.DeviceCardBindingImpl
import app.ui.binding.RemoteServiceItemBinding
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService
import kotlinx.coroutines.launch
import remote.ConnectionState
import remote.RemoteController
import remote.loadDevices
import remote.testDeviceConnection
import remote.testKodiConnection

/**
 * One remote device's screen (argument "item", none for a new device): its name, address and
 * default flag to save, its services (a row opens that service's screen), and its popup menu.
 */
class RemoteDeviceFragment : Fragment() {
    val args: RemoteDeviceFragmentArgs
        get() = RemoteDeviceFragmentArgs.fromBundle(requireArguments())

    val viewModel: RemoteController by viewModels()

    private val adapter = RemoteItemsAdapter<RemoteService>(this, R.layout.item_remote_service, ::RemoteServiceItemBinding)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeviceCardBindingImpl(inflater.inflate(R.layout.item_device_card, container, false))
        val device = args.item
        binding.nameInput.setText(device?.name)
        binding.valueInput.setText(device?.address)
        binding.toggle.isChecked = device?.isDefault == true
        binding.list.adapter = adapter
        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
        binding.confirmButton.setOnClickListener {
            save(RemoteDevice(device?.id ?: 0, binding.nameInput.text.toString(), binding.valueInput.text.toString(), binding.toggle.isChecked))
        }
        // services are added to a saved device
        binding.addButton.isVisible = device != null
        binding.addButton.setOnClickListener {
            findNavController().navigate(R.id.action_remoteDeviceFragment_to_remoteServiceFragment, bundleOf("deviceID" to device!!.id))
        }
        ViewCompat.requireViewById<View>(binding.root, R.id.remote_menu_button).setOnClickListener(ViewClickListener(2, this))
        viewModel.devices.observe(viewLifecycleOwner) { event ->
            adapter.items = event.content.devices.entries.firstOrNull { it.key.id == device?.id }?.value.orEmpty()
        }
        viewModel.connectionState.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            AppUtils.showToast(requireContext(), if (state == ConnectionState.SUCCESS) R.string.connection_success else R.string.connection_failure, 0)
        }
        if (device != null) viewModel.viewModelScope.launch { loadDevices(false, viewModel) }
        return binding.root
    }

    /** Saves the device; a new one then opens as itself, so that its services can be added. */
    private fun save(device: RemoteDevice) {
        viewModel.viewModelScope.launch {
            val saved = viewModel.saveDevice(device)
            findNavController().popBackStack()
            if (args.item == null)
                findNavController().navigate(R.id.action_remoteDeviceListFragment_to_remoteDeviceFragment, bundleOf("item" to saved))
        }
    }

    /** Tests the connection to the device's default service, else its first: Kodi's JSON-RPC, a media player's status, another service's root. */
    fun testConnection() {
        val device = args.item ?: return
        val services = adapter.items
        val service = services.firstOrNull { it.isDefault } ?: services.firstOrNull()
            ?: return AppUtils.showToast(requireContext(), R.string.no_service_to_test, 0)
        viewModel.viewModelScope.launch {
            when (service.type) {
                0 -> testKodiConnection(viewModel, device, service, "jsonrpc")
                1 -> testDeviceConnection(viewModel, device, service, "requests/status.json")
                else -> testDeviceConnection(viewModel, device, service, "")
            }
        }
    }

    /** Deletes the device with its services and goes back to the list. */
    fun deleteDevice() {
        val device = args.item ?: return
        viewModel.viewModelScope.launch {
            viewModel.deleteDevice(device)
            findNavController().popBackStack()
        }
    }
}

/** The arguments of a device's screen: the device, none for a new one. */
class RemoteDeviceFragmentArgs(@JvmField val item: RemoteDevice?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            RemoteDeviceFragmentArgs(BundleCompat.getParcelable(bundle, "item", RemoteDevice::class.java))
    }
}
