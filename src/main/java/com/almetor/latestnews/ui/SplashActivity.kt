/*
 * Decides at startup whether to open the no-internet screen, wait for first-launch data or go
 * straight to MainActivity. With a connection, onCreate registers one receiver for the
 * "internetConnection" and "firstTime" actions. On a first launch it then starts
 * NewsArticalService and calls Util.createJob before waiting for a broadcast. A broadcast whose
 * "DATA" extra is "internetConnection" leads to the no-internet screen and any other leads to
 * MainActivity, while onRestart rebuilds an activity that started offline and onDestroy
 * unregisters the receiver.
 */
package com.almetor.latestnews.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager

import com.almetor.latestnews.R
import com.almetor.latestnews.service.NewsArticalService
import com.almetor.latestnews.util.NetworkUtil
import com.almetor.latestnews.util.SharedPreference
import com.almetor.latestnews.util.Util

class SplashActivity : AppCompatActivity() {

    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * The receiver is registered for two actions, so the DATA extra, not the action, picks the
     * route. For example, a "firstTime" broadcast with no DATA extra opens MainActivity.
     */
    var listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("DATA") == "internetConnection") {
                gotoIntenrnetActivity();
            } else {
                gotoNextActivity()
            }
        }

    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)

        // With no connection, nothing is registered or started here: the no-internet screen opens,
        // and once its Retry brings the splash back, onRestart starts it over.
        if (NetworkUtil.getConnectivityStatus(this) != NetworkUtil.TYPE_NOT_CONNECTED) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this)
            var mIntentFilter = IntentFilter()
            mIntentFilter.addAction("internetConnection")
            localBroadcastManager.registerReceiver(listener,
                    mIntentFilter)
            var status = NetworkUtil.getConnectivityStatusString(this)
            if (status == 0) {
                gotoIntenrnetActivity()
            }

            // On later launches no service starts and no broadcast is awaited, so the splash moves
            // straight to MainActivity.
            val firstTime: Boolean = SharedPreference(this).isFirstTimeLaunch
            if (firstTime) {
                mIntentFilter = IntentFilter()
                mIntentFilter.addAction("firstTime")
                localBroadcastManager.registerReceiver(listener,
                        mIntentFilter)
                // The splash stays up until one of the registered broadcasts arrives; nothing here
                // moves on by itself.
                startService(Intent(this, NewsArticalService::class.java))
                Util.createJob(this, true)
            } else {
                gotoNextActivity()
            }

        } else {
            gotoIntenrnetActivity()
        }
    }

    fun gotoNextActivity() {
        // Reaching the main screen ends the first launch.
        SharedPreference(this).setFirstTimeLaunch(false)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing the splash means Back from MainActivity does not return to it.
        finish()
    }

    fun gotoIntenrnetActivity() {
        // Unlike gotoNextActivity, the splash is not finished, so it shows again when the
        // no-internet screen closes after a successful Retry.
        val intent = Intent(this, NoInternetActivity::class.java)
        startActivity(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the no-internet screen of a launch without a connection.
        if (!::localBroadcastManager.isInitialized) {
            // recreate runs onCreate again, which repeats the connectivity check.
            recreate()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only set up (and registered) when a connection was found in onCreate
        if (::localBroadcastManager.isInitialized) {
            // One call removes the receiver from both actions it was registered for.
            localBroadcastManager.unregisterReceiver(listener)
        }
    }
}
