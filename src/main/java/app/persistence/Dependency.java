/*
 * Pairs a work spec id with the id of a prerequisite it depends on; the constructor rejects only a
 * null prerequisite id.
 */
package app.persistence;

import app.listeners.AppHelper;

public final class Dependency {
    public final String prerequisiteId;

    public final String workSpecId;

    /**
     * The arguments come as work spec id first and prerequisite id second, which is the reverse of
     * the field order above.
     */
    public Dependency(String workSpecId, String prerequisiteId) {
        AppHelper.checkParamNotNull(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
