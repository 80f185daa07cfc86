package app.persistence;

import app.listeners.AppHelper;

import work.ProgressData;

public final class WorkProgress {
    public final String workSpecId;
    public final ProgressData progress;

    /**
     * Both arguments are checked for null before either field is assigned.
     */
    public WorkProgress(String workSpecId, ProgressData progress) {
        AppHelper.checkParamNotNull(workSpecId, "workSpecId");
        AppHelper.checkParamNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
