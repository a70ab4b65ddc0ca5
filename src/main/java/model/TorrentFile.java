package model;

/** An entry of a torrent's file tree: a file (its id in the torrent) or a folder (id -1). */
public final class TorrentFile {
    public final int id;
    public final String name;
    public final String path;
    public final long size;
    public boolean selected;

    public TorrentFile(int id, String name, String path, long size, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.selected = selected;
    }
}
