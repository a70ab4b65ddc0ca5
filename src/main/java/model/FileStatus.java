package model;

/** A status filter row: its name, how many items have it, a description, and whether it is picked. */
public final class FileStatus {
    public boolean selected;
    public int count;
    public String name;
    public String description;

    public FileStatus(String name, String description, int count, boolean selected) {
        this.name = name;
        this.description = description;
        this.count = count;
        this.selected = selected;
    }
}
