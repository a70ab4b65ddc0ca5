package prerequisite;

import E3.j;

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
        j.f(prerequisiteId, "prerequisiteId");

        this.itemId = itemId;
        this.prerequisiteId = prerequisiteId;
    }
}
