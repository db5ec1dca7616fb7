package com.almetor.latestnews.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.almetor.latestnews.network.MostLikeController;
import com.almetor.latestnews.network.MostShareController;
import com.almetor.latestnews.network.NewsArticleController;

/**
 * Started by SplashActivity on the first launch: pulls articles, likes and shares from Firebase.
 * The article read broadcasts "firstTime" when it is done.
 */
public class NewsArticalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new NewsArticleController(this).getDataFromFirebase();
        new MostLikeController(this).getDataFromFirebase();
        new MostShareController(this).getDataFromFirebase();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
