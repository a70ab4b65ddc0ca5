package com.github.drabetra.unchained.remotedevice.view

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.github.drabetra.unchained.data.local.RemoteDevice

/** One remote device's screen (argument "item"); a service's row opens that service's screen. */
class RemoteDeviceFragment : I1.r_2() {
    val args: RemoteDeviceFragmentArgs
        get() = RemoteDeviceFragmentArgs.fromBundle(requireArguments())
}

/** The arguments of a device's screen: the device. */
class RemoteDeviceFragmentArgs(@JvmField val item: RemoteDevice) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            RemoteDeviceFragmentArgs(BundleCompat.getParcelable(bundle, "item", RemoteDevice::class.java)!!)
    }
}
