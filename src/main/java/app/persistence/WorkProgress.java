/*
 * Pairs a work spec id with its progress Data, and rejects null for either one at construction.
 */
package app.persistence;

import app.listeners.AppHelper;

import androidx.work.Data;

public final class WorkProgress {
    public final String workSpecId;
    public final Data progress;

    public WorkProgress(String workSpecId, Data progress) {
        AppHelper.checkParamNotNull(workSpecId, "workSpecId");
        AppHelper.checkParamNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
