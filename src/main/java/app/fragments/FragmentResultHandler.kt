package app.fragments

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.torrent.TorrentDeletionCoroutine
import com.github.drabetra.unchained.torrentdetails.view.TorrentDetailsFragment

/**
 * TEMPORARY: the default branch of app/fragments/FragmentResultHandler.java (a confirmed torrent
 * deletion), so that the torrent details delete while that file waits for issue 8. Drop this file
 * when FragmentResultHandler.java leaves pending.sources.
 */
class FragmentResultHandler(private val type: Int, private val target: Any) : D3.c_2 {
    override fun m(first: Any?, second: Any?): Any {
        if ((second as Bundle).getBoolean("deleteConfirmation")) {
            val fragment = target as TorrentDetailsFragment
            val viewModel = fragment.viewModel
            W4.w_2.r(viewModel.viewModelScope, null, null, TorrentDeletionCoroutine(viewModel, fragment.args.item.id, null), 3)
        }
        return Unit
    }
}
