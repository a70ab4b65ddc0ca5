/*
 * Navigation action that passes one TorrentItem, with "folder" and "linkList" always placed in the
 * arguments as null. getArguments stores the torrent as a Parcelable or a Serializable, whichever
 * TorrentItem's class supports, and throws UnsupportedOperationException if it supports neither.
 * Equality and hashing depend only on the torrent.
 */
package app.plugins;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.github.drabetra.unchained.data.model.TorrentItem;

import java.io.Serializable;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TorrentToFolderListAction implements NavDirections {

    public final TorrentItem torrent;

    public TorrentToFolderListAction(TorrentItem torrent) {
        this.torrent = torrent;
    }

    @Override
    public final int getActionId() {
        return 2131361858;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("folder", null);
        // The test is on the declared class, not the runtime object, so the same branch is taken
        // on every call; Parcelable wins when both apply.
        if (Parcelable.class.isAssignableFrom(TorrentItem.class)) {
            bundle.putParcelable("torrent", this.torrent);
        } else if (Serializable.class.isAssignableFrom(TorrentItem.class)) {
            bundle.putSerializable("torrent", (Serializable) (Object) this.torrent);
        } else {
            throw new UnsupportedOperationException(TorrentItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putStringArray("linkList", null);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TorrentToFolderListAction)) {
            return false;
        }
        TorrentToFolderListAction torrentToFolderListAction = (TorrentToFolderListAction) other;
        torrentToFolderListAction.getClass();
        return Intrinsics.areEqual(this.torrent, torrentToFolderListAction.torrent);
    }

    @Override
    public final int hashCode() {
        TorrentItem torrentItem = this.torrent;
        // A null torrent gives 0; otherwise the result is its hash times 31, so a hash of 7
        // becomes 217.
        return (torrentItem == null ? 0 : torrentItem.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Arrays.toString of a null array returns the text "null", so the output always shows
        // linkList=null.
        String arrays = Arrays.toString((Object[]) null);
        StringBuilder sb = new StringBuilder("ActionListTabsDestToFolderListFragment2(folder=null, torrent=");
        sb.append(this.torrent);
        sb.append(", linkList=");
        sb.append(arrays);
        sb.append(")");
        return sb.toString();
    }
}
