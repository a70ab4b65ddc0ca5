/*
 * Shows the remote devices in a list fed by the controller's devices event. onCreateView sets up
 * the list and the menu button and starts observing before it asks for the devices through
 * showDevices(false), so the first load's result reaches the observer. Each event is a list of
 * device-to-services pairs. Each pair becomes a copy of the device whose services field holds how
 * many services it has, and setting the adapter's items redraws the whole list.
 */
package com.github.drabetra.unchained.remotedevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewModelFactory
import app.fragments.ViewClickListener
import app.ui.binding.RemoteDeviceItemBinding
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.local.RemoteDevice
import kotlinx.coroutines.launch
import remote.RemoteController
import remote.loadDevices

/** The list of the user's remote devices with their count of services; a device's row opens that device's screen. */
class RemoteDeviceListFragment : Fragment() {
    /**
     * Scoped to this fragment, so it is not the device screen's controller, and the devices are
     * loaded again each time this view is created.
     */
    val viewModel: RemoteController by viewModels()

    private val adapter = RemoteItemsAdapter<RemoteDevice>(this, R.layout.item_remote_device, ::RemoteDeviceItemBinding)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_remote_device_list, container, false)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.device_list).adapter = adapter
        ViewCompat.requireViewById<View>(view, R.id.remote_menu_button).setOnClickListener(ViewClickListener(3, this))
        viewModel.devices.observe(viewLifecycleOwner) { event ->
            adapter.items = event.content.devices.map { (device, services) -> device.copy(services = services.size) }
        }
        showDevices(false)
        return view
    }

    /** Lists every device, or with onlyPlayers those with a Kodi or media-player service. */
    fun showDevices(onlyPlayers: Boolean) {
        // Runs in the controller's scope, so the load can finish after this view is gone; its
        // result arrives only through the devices event.
        viewModel.viewModelScope.launch { loadDevices(onlyPlayers, viewModel) }
    }

    /** Opens the device screen without a device, to add one. */
    fun newDevice() = findNavController().navigate(R.id.action_remoteDeviceListFragment_to_remoteDeviceFragment)
}
