package com.github.drabetra.unchained.remotedevice.view

import androidx.fragment.app.Fragment

/** The list of the user's remote devices; a device's row opens that device's screen. */
class RemoteDeviceListFragment : Fragment()
