/*
 * Stand-in for JobDispatcher's JobParameters (see FirebaseJobDispatcher): what a JobService is
 * told about the job it runs.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
