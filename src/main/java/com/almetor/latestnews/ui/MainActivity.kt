package com.almetor.latestnews.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity

import com.almetor.latestnews.R

/**
 * The main screen: the menu, the news list and the article page side by side in a ViewPager,
 * opening on the list. The pages speak to each other through local broadcasts only.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> MenuFragment.newInstance()
                1 -> NewsListFragment.newInstance()
                else -> NewsDetailFragment.newInstance()
            }

            override fun getCount() = 3
        }
        viewPager.currentItem = 1
    }
}
