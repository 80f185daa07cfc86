/*
 * A value object tying a work spec id and generation to a system id. Equality and hashing use all
 * three fields, and only the work spec id is null-checked on construction.
 */
package app.persistence;

import app.listeners.AppHelper;
import app.logging.ErrorLog;
import hashing.HashCodes;

public final class SystemIdInfo {
    public final String workSpecId;

    public final int generation;

    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        AppHelper.checkParamNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SystemIdInfo)) {
            return false;
        } else {
            SystemIdInfo info = (SystemIdInfo)other;
            // Fields are compared in order, id first, so the cheaper int checks run only after the
            // ids match.
            if (!AppHelper.equalsNullSafe(this.workSpecId, info.workSpecId)) {
                return false;
            } else if (this.generation != info.generation) {
                return false;
            } else {
                return this.systemId == info.systemId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The id hash is scaled by 31, the generation is folded in through hashStep, and the
        // system id is added last. Objects that are equal therefore hash alike.
        int hash = this.workSpecId.hashCode() * 31;
        int combined = HashCodes.hashStep(this.generation, hash, 31);
        return Integer.hashCode(this.systemId) + combined;
    }

    @Override
    public final String toString() {
        return ErrorLog.finish(new StringBuilder("SystemIdInfo(workSpecId=").append(this.workSpecId)
                .append(", generation=").append(this.generation).append(", systemId="), this.systemId, ')');
    }

}
