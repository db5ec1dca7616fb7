/*
 * Builds the About screen in code: one TextView showing the app name, a blank line and the app's
 * description.
 */
package com.almetor.latestnews.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.almetor.latestnews.R

/**
 * Shows the app's name and what it does.
 */
class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val about = TextView(this)
        about.text = getString(R.string.app_name) + "\n\n" + getString(R.string.kk_news_app_is_useful_app_to_get_latest_news_every_hour_we_try_to_get_news_from_different_leading_news_agency_of_inida_and_world_to_stay_updated_with_world_stay_with_us)
        // The TextView itself becomes the whole content view; no layout file is inflated.
        setContentView(about)
    }
}
