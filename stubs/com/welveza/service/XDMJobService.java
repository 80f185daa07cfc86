// Stand-in for the firmware-update agent's device-management job service (not in the tree): the
// service its pending intents name; the engine's session is not rebuilt, so it does nothing.
package com.welveza.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class XDMJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
