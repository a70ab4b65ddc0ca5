package k4

import okhttp3.Request

/** Stands for okhttp3's Request. */
class d_2(@JvmField val request: Request)
