/*
 * Navigation action that carries a link and a torrent id as string arguments under the keys "link"
 * and "torrentID". Two instances are equal when both strings match, nulls included, and hashCode
 * agrees with that. toString names the action and both values.
 */
package app.plugins;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

public final class TorrentProcessingAction implements NavDirections {
    public final String link;
    public final String torrentID;

    public TorrentProcessingAction(String link, String torrentID) {
        this.link = link;
        this.torrentID = torrentID;
    }

    @Override
    public final int getActionId() {
        return 2131361860;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Null values are stored as they are, so a reader gets null back for either key.
        bundle.putString("link", this.link);
        bundle.putString("torrentID", this.torrentID);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TorrentProcessingAction)) {
            return false;
        }
        TorrentProcessingAction torrentProcessingAction = (TorrentProcessingAction) other;
        // areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.link, torrentProcessingAction.link) && Intrinsics.areEqual(this.torrentID, torrentProcessingAction.torrentID);
    }

    @Override
    public final int hashCode() {
        String str = this.link;
        // Null strings hash as 0. For example, a null link and a torrentID with hash 5 give 0*31+5
        // = 5.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.torrentID;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionListTabsDestToTorrentProcessingFragment(link=");
        sb.append(this.link);
        sb.append(", torrentID=");
        sb.append(this.torrentID);
        sb.append(")");
        return sb.toString();
    }
}
