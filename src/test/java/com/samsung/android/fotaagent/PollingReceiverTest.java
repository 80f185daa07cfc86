package com.samsung.android.fotaagent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.bumptech.glide.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The polling alarm starts the update service's polling request once the device is registered with the update server. */
@RunWith(RobolectricTestRunner.class)
public class PollingReceiverTest {
    @Test
    public void pollingAlarmStartsTheUpdateServiceOnlyWhenRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);

        app.sendBroadcast(new Intent("sec.fotaprovider.action.POLLING_TIME").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, jobs.getAllPendingJobs().size());

        register();
        app.sendBroadcast(new Intent("sec.fotaprovider.action.POLLING_TIME").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FotaUpdateJobIntentService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
    }

    /** Before the polling time the agent keeps, the alarm is dropped. */
    @Test
    public void pollingAlarmBeforeThePollingTimeIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        register();
        SQLiteDatabase db = c_2.p1();
        ContentValues polling = new ContentValues();
        polling.put("nextpollingtime", System.currentTimeMillis() + 3600000L);
        db.insert("polling", null, polling);
        c_2.n1(db);

        app.sendBroadcast(new Intent("sec.fotaprovider.action.POLLING_TIME").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    /** What the update agent's registration leaves in its database. */
    public static void register() {
        SQLiteDatabase db = c_2.p1();
        ContentValues profileList = new ContentValues();
        profileList.put("devicereqister", 1);
        db.insert("profilelist", null, profileList);
        c_2.n1(db);
    }
}
