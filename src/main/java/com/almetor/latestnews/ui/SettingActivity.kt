/*
 * Builds the settings screen in code: a single checkbox that starts from the stored notification
 * flag.
 */
package com.almetor.latestnews.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.CheckBox

import com.almetor.latestnews.util.SharedPreference

/**
 * Turns notifications on or off; the choice is kept in SharedPreference.
 */
class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreference = SharedPreference(this)
        val notification = CheckBox(this)
        notification.text = "Notifications"
        notification.isChecked = sharedPreference.notification
        // Each toggle writes the flag at once, so leaving the screen needs no save step.
        notification.setOnCheckedChangeListener { _, isChecked -> sharedPreference.notification = isChecked }
        setContentView(notification)
    }
}
