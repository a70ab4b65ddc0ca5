package app.directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.data.model.TorrentItem;

/** From a torrent's details to the picking of its files, with the torrent as "torrent". */
public final class SelectFilesDirection implements NavDirections {
    public final TorrentItem torrent;

    public SelectFilesDirection(TorrentItem torrent) {
        this.torrent = torrent;
    }

    @Override
    public int getActionId() {
        return R.id.action_torrentDetailsFragment_to_torrentProcessingFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("torrent", torrent);
        return bundle;
    }
}
