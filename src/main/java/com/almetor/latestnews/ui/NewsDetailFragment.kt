/*
 * Shows a news article in a WebView, but loads it only when a local "newsArticle" broadcast
 * arrives, not when the view is created. onViewCreated finds the WebView and gets the
 * LocalBroadcastManager. onResume registers the receiver and onPause unregisters it, so broadcasts
 * are handled only while the fragment is resumed. On each broadcast the receiver shows the rlLoad
 * overlay, enables JavaScript and loads the URL stored in SharedPreference. It also installs
 * clients that keep link clicks in the same WebView and hide the overlay.
 */
package com.almetor.latestnews.ui

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import com.almetor.latestnews.R
import com.almetor.latestnews.util.SharedPreference

class NewsDetailFragment : Fragment() {
    /**
     * Set in onViewCreated and used by onResume and onPause, so both rely on the view having been
     * created first.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager

    companion object {
        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments, because the URL
         * comes from SharedPreference when the broadcast arrives.
         */
        fun newInstance(): NewsDetailFragment {
            val f = NewsDetailFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }

    /**
     * Null until onViewCreated finds it; while it is null the receiver ignores broadcasts.
     */
    var wvNews: WebView? = null
    var listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (wvNews != null) {
                view!!.findViewById<RelativeLayout>(R.id.rlLoad).visibility = View.VISIBLE
                wvNews?.settings?.javaScriptEnabled = true
                // The URL is read from SharedPreference again on every broadcast, so whatever was
                // stored before "newsArticle" was sent is what loads.
                wvNews?.loadUrl(SharedPreference(context).newsUrl)
                wvNews?.setWebViewClient(object : WebViewClient() {

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // Returning true keeps navigation inside this WebView. On API 21 and up
                        // the clicked link's URL is loaded; below that the stored news URL is
                        // loaded again instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            view.loadUrl(request.url.toString());
                        } else {
                            view.loadUrl(SharedPreference(context).newsUrl);
                        }
                        // Hides the overlay as soon as a link is intercepted; the ?. calls skip
                        // this when the fragment no longer has a view.
                        this@NewsDetailFragment.view?.findViewById<RelativeLayout>(R.id.rlLoad)?.visibility = View.GONE
                        return true
                    }
                });
                wvNews?.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        // The loading overlay is hidden only once progress reaches 100, and only
                        // while the fragment still has its view.
                        if (newProgress == 100) {
                            if (this@NewsDetailFragment.view?.findViewById<RelativeLayout>(R.id.rlLoad) != null) {
                                this@NewsDetailFragment.view!!.findViewById<RelativeLayout>(R.id.rlLoad).visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(listener)

    }

    override fun onResume() {
        super.onResume()
        val mIntentFilter = IntentFilter()
        // Only the "newsArticle" action reaches the receiver, and only between onResume and
        // onPause.
        mIntentFilter.addAction("newsArticle")
        localBroadcastManager.registerReceiver(listener,
                mIntentFilter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wvNews = view.findViewById(R.id.wvNews)
        localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
       activity?.window?.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON)

    }

}
