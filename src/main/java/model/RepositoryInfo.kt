package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A plugin repository as its row shows it: its link, title, state and version. */
@Parcelize
class RepositoryInfo(
    @JvmField val link: String,
    @JvmField val title: String,
    @JvmField val status: String,
    @JvmField val versionNumber: Double
) : Parcelable
