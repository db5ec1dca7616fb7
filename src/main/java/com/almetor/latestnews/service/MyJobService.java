package com.almetor.latestnews.service;

import com.almetor.latestnews.network.FirebaseSyncController;
import com.almetor.latestnews.network.MostLikeController;
import com.almetor.latestnews.network.MostShareController;
import com.almetor.latestnews.network.NewsArticleController;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The periodic job scheduled by Util.createJob: pulls and pushes articles, likes and shares.
 */
public class MyJobService extends JobService {

    /**
     * Starts each controller's read and upload; they finish in their own callbacks, so no work is
     * left for the job.
     */
    @Override
    public boolean onStartJob(JobParameters job) {
        FirebaseSyncController[] controllers = {new NewsArticleController(this),
                new MostLikeController(this), new MostShareController(this)};
        for (FirebaseSyncController controller : controllers) {
            controller.getDataFromFirebase();
            controller.sendDataToFirebase();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
