/*
 * Drives a single update check for one package, reporting through a callback taken from a Bundle
 * at construction. onResume reports failure by passing -1 to the callback when one is present.
 * onPause instead enqueues a polling update check on the FOTA job intent service, passing along
 * the package name and the callback.
 */
package app.update;

import android.content.Intent;
import android.os.Bundle;

import app.core.IntCallback;
import app.fmm3.FmmHelper;

import appcontext.AppContextHolder;

import com.samsung.android.fotaagent.FotaUpdateJobIntentService;

import fota.FotaJobConfig;

import app.crash.CrashLogger;

import jobs.JobIntentHelper;

import requests.FotaRequestType;

public final class UpdateCheckTask
    extends FmmHelper
{
    
	public final String packageName;
	public final IntCallback callback;
	
	
	public UpdateCheckTask(Bundle bundle, String packageName_) {
		
		this.packageName = packageName_;
		{
			// Reads the callback under key "updateCheckerCallback"; a missing key leaves it null,
			// and a value of another type throws ClassCastException here.
			this.callback = (IntCallback)bundle.getSerializable( "updateCheckerCallback");
		}
	}

    @Override
    public final void onResume() 
    {
    	CrashLogger.info("[UpdateChecker] fail in update checking because not registered");
    	if (this.callback != null)
		{
         this.callback.accept(-1);
		}
    }

    @Override
    public final void onPause()
    {
    	CrashLogger.info("[UpdateChecker]");
    	
    	
    		CrashLogger.info("[UpdateChecker]");
    	   Intent intent = new Intent(AppContextHolder.context, FotaUpdateJobIntentService.class);
    	        intent.putExtra("update_state", FotaRequestType.INITIALIZE_UPDATE_CHECKING_VIA_POLLING);
    			intent.putExtra("package_name_for_update_checker", this.packageName);
    			intent.putExtra("update_checker_callback", this.callback);
    	
    	        intent.addFlags(32);
    	        // The work is enqueued under the job id from FotaJobConfig, and the callback
    	        // travels as an intent extra even when null.
    	        JobIntentHelper.enqueueWork(AppContextHolder.context, FotaUpdateJobIntentService.class, FotaJobConfig.INSTANCE.jobId, intent);
    	

    }

    
}
