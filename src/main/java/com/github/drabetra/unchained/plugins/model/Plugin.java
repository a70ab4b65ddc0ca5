package com.github.drabetra.unchained.plugins.model;

import java.io.Serializable;

/**
 * A search plugin, as its JSON file holds it: the site it searches (url), the search page's path
 * with {query} and {category} in it, and the regular expressions that read the results from that
 * page. link is the repository the plugin was installed from. Serializable: the search screen's saved
 * state keeps the loaded plugins.
 */
public final class Plugin implements Serializable {

    /** The newest plugin engine version this app reads. */
    public static final double ENGINE_VERSION = 1.0;

    public double engine;
    public double version;
    public String name;
    public String description;
    public String author;
    public String url;
    public String link;
    public Search search;

    /** The search page and its rules: row finds each result; each other pattern's first group is a field of it. */
    public static final class Search implements Serializable {
        public String path;
        public String row;
        public String name;
        public String size;
        public String seeders;
        public String leechers;
        public String magnet;
        public String torrent;
        public String hosting;
    }

    public boolean isCompatible() {
        return engine <= ENGINE_VERSION;
    }
}
