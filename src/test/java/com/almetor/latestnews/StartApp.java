/*
 * Runs the app's launch path on Robolectric. It writes three articles to the newsArticle node,
 * creates SplashActivity, starts by hand the service the splash requested, and lets the main
 * looper finish the Firebase reads. It then opens the activity the splash started next and prints
 * the title shown. Nothing is asserted; the printed line is the output.
 */
package com.almetor.latestnews;

import static com.almetor.latestnews.TestSupport.article;
import static com.almetor.latestnews.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.almetor.latestnews.model.NewsArticle;
import com.almetor.latestnews.service.NewsArticalService;
import com.almetor.latestnews.ui.MainActivity;
import com.almetor.latestnews.ui.SplashActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, the host, from its launcher: `mvn -q test -Dtest=StartApp`.
 * The host only publishes a few articles, starts what the app asks for and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        long now = System.currentTimeMillis();
        String[] titles = {"Markets close higher", "New vaccine approved", "City marathon this weekend"};
        for (int i = 0; i < titles.length; i++) {
            // Timestamps step back one second per index, so "Markets close higher" is the newest.
            NewsArticle article = article("start" + i, "topheading", now - 1000 * i);
            article.setTitle(titles[i]);
            FirebaseDatabase.getInstance().getReference("newsArticle").child(article.getUniqueId()).setValue(article);
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        // Runs onStartCommand with no flags and start id 1; Robolectric only records requested
        // services, so the test must start this one itself.
        Robolectric.buildService(NewsArticalService.class, service).create().startCommand(0, 1);
        idle();
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();

        TextView title = activity.findViewById(R.id.tvNewsTitle);
        System.out.println("Main screen, first news: " + title.getText());
    }
}
