/*
 * Stand-in for JobDispatcher's JobService (see FirebaseJobDispatcher): an Android Service that a
 * scheduled job runs in. Binding to it is the device's part, so it offers none.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /**
     * Returns whether work goes on after this call.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Returns whether the job should be tried again.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
