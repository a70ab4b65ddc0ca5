package com.github.drabetra.unchained.plugins.model;

import java.util.List;

/** A plugin repository's file: its description and its plugins, each with its versions and their files. */
public final class Repository {
    public String name;
    public double version;
    public String description;
    public String author;
    public List<Entry> plugins;

    public static final class Entry {
        public String name;
        public List<Version> versions;
    }

    /** One version of a plugin: its own version, the plugin engine version it needs and its file's link. */
    public static final class Version {
        public double plugin;
        public double engine;
        public String link;
    }
}
