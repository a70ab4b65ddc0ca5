package tree;

import java.util.ArrayList;
import java.util.List;

import model.TorrentFile;

/** A node of a torrent's file tree: a folder's children are its files and folders. */
public final class TorrentTreeNode {
    public final TorrentFile file;
    public final List<TorrentTreeNode> children = new ArrayList<>();

    public TorrentTreeNode(TorrentFile file) {
        this.file = file;
    }
}
