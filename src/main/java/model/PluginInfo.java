package model;

/**
 * A plugin of a repository as its row shows it: status is one of "new", "has_update", "updated",
 * "unknown", "has_incompatible_update" and "incompatible"; link is where its file is fetched, and
 * repository the repository it is installed from.
 */
public final class PluginInfo {
    public String name;
    public String author;
    public float version;
    public String status;
    public String link;
    public String repository;

    public PluginInfo(String name, String author, float version, String status, String link) {
        this.name = name;
        this.author = author;
        this.version = version;
        this.status = status;
        this.link = link;
    }
}
