/*
 * Runs one step of a firmware-update registration flow, chosen by an int mode fixed at
 * construction; onResume and onPause each switch on that mode. In onResume, the modes start
 * registration through the file store, cancel scheduled device-initializing work, log an error,
 * reset download state and the database, or register in the background or foreground. In onPause,
 * they start or stop the file store along with install, job and download state, try an auto
 * update, open the last-update screen, repeat the same reset or start the FOTA service. Mode 4
 * does the same reset in both methods, and any mode above 5 takes the default branch.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.core.AppComponents;
import dashboard.DashboardHelper;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import app.message.DeviceStrings;
import app.message.HearableAction;
import app.receiver.NeckManager;
import app.support.MultiTypeHolder;
import util.AppUtils;

import appcontext.AppContextHolder;

import com.welveza.ui.lastupdate.XUILastUpdateActivity;
import com.bumptech.glide.e_2;

import eventtypes.Event;
import eventtypes.UiEvent;

import events.EventDispatcher;

import fota.FotaActions;

import app.crash.CrashLogger;

import install.InstallState;

import registration.DeviceInitializer;
import registration.RegisterMode;

import requests.FotaRequestType;

import broadcast.BroadcastSender;

import tasks.PendingJobs;

import app.rx.schedulers.ActivityLauncher;

import work.WorkScheduler;

import worktasks.CancelWorkTask;

/**
 * This task contains various instructions to execute a request to register fota
 */
public final class FotaStateTask
    extends FmmHelper
{
    
	/**
	 * Read by both switches; values 0 to 5 have their own branches, and any other value, negatives
	 * included, takes the default branch.
	 */
	public final int fotaModeState;

	
	
	/**
	 * Instantiates a new fota state task.
	 *
	 * @param fotaMode the fota mode
	 */
	public FotaStateTask(int fotaMode) {
		this.fotaModeState = fotaMode;
	}

    @Override
    public final void onResume() 
    {

		switch (fotaModeState)
		{
			case 0:
				{
				CrashLogger.info(  "BT is connected but device is not registered, so register first");
				// The holder carries this task with tag 26; onPause mode 0 instead starts the
				// store with a NeckManager tagged 28.
				AppComponents.instance.fileStore.start(new MultiTypeHolder(26, this));
				}
				break;
			case 1:
				{
				CrashLogger.info ( "BT is disconnected but device is not registered, so cancel initializing device for registration");
				DeviceInitializer initializer = DeviceInitializer.instance;
				CrashLogger.info("cancel scheduled initializing device");
				WorkScheduler scheduler = WorkScheduler.getInstance(AppContextHolder.context);
				// Cancellation is keyed by the initializer's work name and handed to the
				// scheduler's executor instead of running inline.
				CancelWorkTask cancelTask = new CancelWorkTask(scheduler, initializer.workName, 1);
				scheduler.executor.execute(cancelTask);
				}
				break;
			case 2:
				// Modes 2 and 3 do real work only in onPause; here they just log an error.
				CrashLogger.error( "wrong behavior");	
				break;
			case 3:
				CrashLogger.error( "wrong behavior");	
				break;
			case 4:
				{
				CrashLogger.info ( "reset previous device and update information");
				    CrashLogger.info("Clear previous device and update information");
			         // The download is aborted first, then the stop and server-closed actions are
			         // announced, and the database is wiped last.
			         HearableAction.abortDownload();
			         
				        CrashLogger.info("");
					    Intent actionIntent1 = new Intent(FotaActions.XMESSAGE_DOWNLOAD_ACTION_STOP);
					    actionIntent1.putExtra("time", 0L);
					    // setPackage limits delivery to this app's own receivers; the time extra
					    // is fixed at 0.
					    actionIntent1.setPackage(AppContextHolder.context.getPackageName());
					    DashboardHelper.sendBroadcastCompat(actionIntent1);
					    
					    Intent actionIntent2 = new Intent(FotaActions.SERVER_HAS_CLOSED);
					    actionIntent2.putExtra("time", 0L);
					    actionIntent2.setPackage(AppContextHolder.context.getPackageName());
					    DashboardHelper.sendBroadcastCompat(actionIntent2);
					    
					    AppHelper.fullDatabaseReset(AppContextHolder.context);
				}	
				break;
			case 5:
				{
				CrashLogger.info(  "register device after setup wizard completed");
				// Differs from the default branch only in registration mode: background with delay
				// here, foreground there.
				HearableAction.registerWithDbReset( RegisterMode.BACKGROUND_WITH_DELAY );
				}
				break;
			default:
				{
				CrashLogger.info(  "register device by menu");
				HearableAction.registerWithDbReset( RegisterMode.FOREGROUND );
				}
				break;
	    }     
        
    }

    @Override
    public final void onPause()
    {
        switch (fotaModeState)
        {
				case 0:
					{
						// Guard so a file store that is already started is not started a second
						// time.
						if ( AppComponents.instance.fileStore.isStarted())
						{
							CrashLogger.info( "BT is already connected, so do nothing");
						}
						else
						{
							CrashLogger.info(  "BT is connected and device is registered, so start everything");
							AppComponents.instance.fileStore.start(new NeckManager(28, this));
						}
				}
					break;
	            case 1:
			  	{
					CrashLogger.info ( "BT is disconnected and device is registered, so stop everything");
	
					// Stops the file store, then clears install, job and download state, and
					// finally tells the FOTA service to stop waiting for an update result.
					AppComponents.instance.fileStore.stop();

					CrashLogger.info("");
					// Install state is kept only when an install is scheduled, so a pending
					// scheduled install survives the disconnect.
					if ( e_2.L0() != InstallState.SCHEDULE_INSTALL ) {
						InstallState.clear();
					}

					CrashLogger.info("");
					com.bumptech.glide.c_2.T0(AppContextHolder.context);

					PendingJobs.cancel();

					HearableAction.abortDownload();

						CrashLogger.info ( "");	
						DeviceStrings.startFotaService (FotaRequestType.STOP_WAITING_ON_UPDATE_RESULT,null );	
	
					}
						break;
						
				case 2:
				{
					CrashLogger.info("execute auto update");
					CrashLogger.verbose("");
					// Auto update goes ahead only past three gates: the provider preference (false
					// when missing), the user setting (1 means off, 2 needs Wi-Fi) and the current
					// FUMO status.
					SharedPreferences prefs = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", Context.MODE_PRIVATE);
					boolean isSupportAutoUpdate = false;
					if (prefs != null) {
						isSupportAutoUpdate = prefs.getBoolean("FOTAPROVIDER_SUPPORT_AUTO_UPDATE", false);
					}
					CrashLogger.info("set isSupportAutoUpdate to " + isSupportAutoUpdate);
					if (!isSupportAutoUpdate)
					{
						CrashLogger.info("auto update is not supported");
					}
					else
					{
						if ( AppHelper.getAutoUpdateState() == 1)
						{
							CrashLogger.info("Auto Update is off");
						}
						else if (AppHelper.getAutoUpdateState() == 2  && !BroadcastSender.isWifiConnected(AppContextHolder.context) ) {
							CrashLogger.info("Auto Update is set to Wi-Fi only, but Wi-Fi is not available");
						}
						else
						{
							boolean available = false;
							int fotaStatus = AppUtils.getFumoStatus();
							// Worked example: status 30 passes this check, the UI mode becomes 2,
							// and the second switch sends the resume-download events. Statuses 40
							// or 250 resume the copy and 200 resumes after install, while 50, 220
							// and 251 pass here but reach the second switch's default and only log
							// an error.
							switch ( fotaStatus )
							{
								case 30:
								case 40:
								case 50:
								case 200:
								case 220:
								case 250:
								case 251:
									CrashLogger.info("To execute auto update is available");
									available = true;
									break;
								default:
									CrashLogger.info("To execute auto update is not available");
									break;
							}
							if (!available) {
								CrashLogger.info("auto update is not available in current status");
							}
							else
							{
								// Set before any event is sent, so every status that passed the
								// check changes the UI mode even when the second switch only logs.
								AppUtils.setUiMode( 2 );
								switch ( fotaStatus )
								{
									case 10:
									case 30:
										CrashLogger.info( "Resume Download Event Send");
										// The progress UI event is conditional, but the connect
										// event is sent either way.
										if ( BroadcastSender.shouldShowDownloadProgress() )
											EventDispatcher.sendUiEvent(UiEvent.XUI_DL_DOWNLOAD_IN_PROGRESS, null );
										EventDispatcher.sendEvent(Event.XEVENT_DL_CONNECT, null);
										break;
									case 40:
									case 250:
										CrashLogger.info( "Resume Copy Event Send");
										CrashLogger.debug ("m_bDrawingCopyPercentageStates = " + BroadcastSender.drawingCopyPercentageStates );

										if ( BroadcastSender.showCopyProgress )
											EventDispatcher.sendUiEvent(UiEvent.XUI_DL_COPY_IN_PROGRESS, null );

										AppHelper.triggerTaskZero();
										break;
									case 200:
										BroadcastSender.resumeAfterInstall();
										break;
									default:
										CrashLogger.error("Unexpected case");
										break;
								}
							}
						}
					}
				}
				break;
				
				case 3:
				{
					CrashLogger.info("show last update info");
					ActivityLauncher.launch(XUILastUpdateActivity.class);
				}
				break;
				case 4:
				{                	
					// Same reset sequence as mode 4 in onResume.
					CrashLogger.info ( "reset previous device and update information");
					    CrashLogger.info("Clear previous device and update information");
				         HearableAction.abortDownload();
				         
					        CrashLogger.info("");
						    Intent actionIntent1 = new Intent(FotaActions.XMESSAGE_DOWNLOAD_ACTION_STOP);
						    actionIntent1.putExtra("time", 0L);
						    actionIntent1.setPackage(AppContextHolder.context.getPackageName());
						    DashboardHelper.sendBroadcastCompat(actionIntent1);
						    
						    Intent actionIntent2 = new Intent(FotaActions.SERVER_HAS_CLOSED);
						    actionIntent2.putExtra("time", 0L);
						    actionIntent2.setPackage(AppContextHolder.context.getPackageName());
						    DashboardHelper.sendBroadcastCompat(actionIntent2);
						    
						    AppHelper.fullDatabaseReset(AppContextHolder.context);
				}	
				break;
				case 5:
				{
					CrashLogger.info ( "process FOTA that Gear Plugin is updated or SamsungPay requests it");
					DeviceStrings.initDeviceIfPolling();
				}
					break;
				default:
				{
					CrashLogger.info("process FOTA by menu");
					CrashLogger.info("");
					// The default branch starts a pull-initialized FOTA request with no extra
					// data.
					DeviceStrings.startFotaService(FotaRequestType.INITIALIZE_PULL, null);
				}
				break;
        }

    }

    
}
