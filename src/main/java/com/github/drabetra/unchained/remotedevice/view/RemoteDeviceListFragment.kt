package com.github.drabetra.unchained.remotedevice.view


/** The list of the user's remote devices; a device's row opens that device's screen. */
class RemoteDeviceListFragment : I1.r_2()
