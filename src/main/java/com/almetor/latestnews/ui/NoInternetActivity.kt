/*
 * Holds the user on a no-internet screen until the Retry button finds a connection, then finishes
 * so the screen underneath shows again.
 */
package com.almetor.latestnews.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

import com.almetor.latestnews.R
import com.almetor.latestnews.util.NetworkUtil

class NoInternetActivity : AppCompatActivity() {
    /**
     * Left empty so Back does nothing, which makes Retry the only way to leave.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet)

        findViewById<Button>(R.id.btnRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val status = NetworkUtil.getConnectivityStatusString(this@NoInternetActivity)
                // A status of 0 keeps this screen open; any other value closes it.
                if (status != 0) {
                    finish()
                }

            }

        })
    }

}
