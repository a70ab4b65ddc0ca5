/*
 * Pairs an item id with the id of its prerequisite as an immutable value; only prerequisiteId is
 * checked for null, so itemId may be null.
 */
package prerequisite;

import kotlin.jvm.internal.Intrinsics;

public final class Prerequisite {

    /**
     * Object ID
     */
    public final String itemId;

    /**
     * Prerequisite Object Id
     */
    public final String prerequisiteId;

    public Prerequisite(String itemId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");

        this.itemId = itemId;
        this.prerequisiteId = prerequisiteId;
    }
}
