/*
 * Immutable value object for one theme option: a display name, a key, a night-mode string and four
 * resource ids. equals() compares all seven fields, and hashCode() folds the same fields together,
 * so equal items hash alike. toString() lists every field for logging.
 */
package app.dialog;

public final class ThemeItem {

    public final String nightMode;
    public final String name;
    public final String key;
    public final int themeId;
    public final int primaryColorId;
    public final int surfaceColorId;
    public final int primaryContainerColorId;

    /**
     * Parameters arrive as name, key and nightMode followed by the ids, which is a different order
     * from the field declarations, so callers must follow this signature.
     */
    public ThemeItem(String name, String key, String nightMode, int themeId, int primaryColorId, int surfaceColorId, int primaryContainerColorId) {
        this.nightMode = nightMode;
        this.themeId = themeId;
        this.primaryColorId = primaryColorId;
        this.surfaceColorId = surfaceColorId;
        this.primaryContainerColorId = primaryContainerColorId;
        this.name = name;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeItem)) {
            return false;
        }
        ThemeItem themeItem = (ThemeItem) obj;
        // name, key and nightMode are compared with equals() on this object's own values, so they
        // must be non-null here.
        return this.name.equals(themeItem.name) && this.key.equals(themeItem.key) && this.nightMode.equals(themeItem.nightMode) && this.themeId == themeItem.themeId && this.primaryColorId == themeItem.primaryColorId && this.surfaceColorId == themeItem.surfaceColorId && this.primaryContainerColorId == themeItem.primaryContainerColorId;
    }

    @Override
    public final int hashCode() {
        // After the string part gives h, the ints fold in with multiplier 31: ((((h + themeId) *
        // 31 + primary) * 31 + surface) * 31) + container. For example, h = 0 with ids 1, 2, 3 and
        // 4 gives ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
        return ((((((m1.a_2.c(this.nightMode, m1.a_2.c(this.key, this.name.hashCode() * 31, 31), 31) + this.themeId) * 31) + this.primaryColorId) * 31) + this.surfaceColorId) * 31) + this.primaryContainerColorId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ThemeItem(name=");
        sb.append(this.name);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", nightMode=");
        sb.append(this.nightMode);
        sb.append(", themeID=");
        sb.append(this.themeId);
        sb.append(", primaryColorID=");
        sb.append(this.primaryColorId);
        sb.append(", surfaceColorID=");
        sb.append(this.surfaceColorId);
        sb.append(", primaryContainerColorID=");
        // The labels spell the ids with an ID suffix, which differs from the field names, so log
        // searches should use these labels.
        return m1.a_2.h(sb, this.primaryContainerColorId, ")");
    }
}
