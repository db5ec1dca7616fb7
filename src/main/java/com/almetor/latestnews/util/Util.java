package com.almetor.latestnews.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateUtils;
import android.util.TypedValue;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobTrigger;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.almetor.latestnews.R;
import com.almetor.latestnews.service.MyJobService;

import java.util.UUID;

public class Util {

    public static void scheduleJob(Context context) {
    }

    public static int fetchBackGroundColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // The colour falls back to 0 (fully transparent) if the attribute cannot be resolved.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.cardBackgroundColor});
        int color = a.getColor(0, 0);
        // The colour is copied out first because the TypedArray must not be used after recycle().
        a.recycle();
        return color;
    }
    public static int fetchBackGroundSelectedColor(Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.subtitleTextColor});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    public static Long getTimeStamp() {
        // Exactly one day (86,400,000 ms) before the current time.
        return  System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Builds a trigger for a periodically recurring job.
     * @param schedule how often your job should run in seconds
     * @param windowSize size of the window that the job should run in seconds
     * @return the trigger that causes your job to recur periodically
     */
    public static JobTrigger periodicTrigger(int schedule, int windowSize) {
        // The window opens windowSize seconds before schedule. With 4h and 4h, as createJob
        // passes, it spans 0 to 14,400 s.
        return Trigger.executionWindow(schedule - windowSize, schedule);
    }

    public static void createJob(Context context , Boolean isFirstTime){
        FirebaseJobDispatcher dispatcher =
                new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // The job recurs forever, survives reboots, and keeps any existing job with the same tag
        // instead of replacing it.
        Job job = dispatcher.newJobBuilder()
                .setLifetime(Lifetime.FOREVER)
                /* the JobService that will be called */
                .setService(MyJobService.class)
                /* uniquely identifies the job */
                .setTag("my-unique-tag")
                .setReplaceCurrent(false)
                .setRecurring(true)
                .setTrigger(periodicTrigger(4*60*60,4*60*60))
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                /* constraints that need to be satisfied for the job to run */
                .setConstraints(2, 8)
                .build();

        // Throws if scheduling fails instead of returning a result code.
        dispatcher.mustSchedule(job);
    }

    public static Job updateJob(FirebaseJobDispatcher dispatcher) {

        // The job is built but not scheduled here. Its tag differs from createJob's, so it never
        // replaces that job. Start and end are both 21,600 s, so the window is a single point.
        Job newJob = dispatcher.newJobBuilder()
                .setReplaceCurrent(true)
                .setService(MyJobService.class)
                .setTag("UniqueTagForYourJob")
                .setTrigger(Trigger.executionWindow(6*3600,6*3600))
                .build();

        return (newJob);
    }


    public void cancelJob(Context context) {
    }

    public static String getUniqueId() {
        // Gives 32 hex characters: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");

    }
}
