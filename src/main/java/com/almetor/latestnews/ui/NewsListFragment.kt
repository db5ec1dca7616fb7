/*
 * Shows news articles one per page in a FlipView, loading them ten at a time from a local database
 * for the category name held in SharedPreference. The current page index is saved in shared
 * preferences under the category name plus POSITION. The like, bookmark and share buttons read
 * that saved index rather than the FlipView, and write rows marked "notSynced" to their own
 * databases. Each flip goes through onPageRequested, which saves the index and the article URL,
 * sends a local "newsArticle" broadcast, updates the button icons and loads the next page when the
 * reader is one article from the end. A local "type" broadcast clears the list and reloads from
 * the first page.
 */
package com.almetor.latestnews.ui

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.almetor.latestnews.R
import com.almetor.latestnews.db.BookMarkDB
import com.almetor.latestnews.db.MostLikeDB
import com.almetor.latestnews.db.MostShareDB
import com.almetor.latestnews.db.NewsArticleDB
import com.almetor.latestnews.model.Bookmark
import com.almetor.latestnews.model.MostLike
import com.almetor.latestnews.model.MostShare
import com.almetor.latestnews.model.NewsArticle
import com.almetor.latestnews.util.Constant
import com.almetor.latestnews.util.ImageUtil
import com.almetor.latestnews.util.SharedPreference
import com.almetor.latestnews.util.Util

import java.util.ArrayList

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView

import se.emilsjolander.flipview.FlipView
import se.emilsjolander.flipview.OverFlipMode

/**
 * Registers itself as the flip and over-flip listener in onViewCreated, but onResume swaps the
 * flip listener for an anonymous one that only calls onPageRequested.
 */
class NewsListFragment : Fragment(), AdapterView.OnItemClickListener, FlipView.OnFlipListener, FlipView.OnOverFlipListener {
    /**
     * Counts pages that returned rows; getList multiplies it by 10 to get the database offset.
     */
    var pageCounter = 0
    lateinit var newsArticleDB: NewsArticleDB
    /**
     * Holds every article loaded so far in page order, so an index here matches a FlipView page
     * and the saved slide number.
     */
    lateinit var newsArticlaList: ArrayList<NewsArticle>
    lateinit var mAdapter: FlipAdapter
    lateinit var sharedPreference: SharedPreference
    lateinit var mostShareDB: MostShareDB
    lateinit var mostLikeDB: MostLikeDB
    lateinit var bookMarkDB: BookMarkDB

    lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Fires for any local broadcast with action "type"; it empties the list and resets the counter
     * before getList, so the reload starts again at offset 0.
     */
    var listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            newsArticlaList = ArrayList()
            mAdapter.notifyDataSetChanged()
            pageCounter = 0;
            getList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the receiver follows the view's
        // lifetime.
        localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("type")
        localBroadcastManager.registerReceiver(listener, intentFilter)
        newsArticleDB = NewsArticleDB.getInstance(context)
        mostShareDB = MostShareDB.getInstance(context)
        mostLikeDB = MostLikeDB.getInstance(context)
        bookMarkDB = BookMarkDB.getInstance(context)
        sharedPreference = SharedPreference(context)
        newsArticlaList = ArrayList()
        mAdapter = FlipAdapter(this)
        view.findViewById<FlipView>(R.id.rcCard).adapter = mAdapter
        view.findViewById<FlipView>(R.id.rcCard).setOnFlipListener(this)
        view.findViewById<FlipView>(R.id.rcCard).peakNext(false)
        // The over-flip listener set next only logs the distance, so the glow is the only visible
        // effect.
        view.findViewById<FlipView>(R.id.rcCard).overFlipMode = OverFlipMode.GLOW
        view.findViewById<FlipView>(R.id.rcCard).setOnOverFlipListener(this)

        newsArticlaList = ArrayList()
        pageCounter = 0
        getList()


        // Returns to the first page and runs onPageRequested(0) directly, so index 0 is saved and
        // the icons update.
        view.findViewById<ImageButton>(R.id.fabRefresh).setOnClickListener {
            view.findViewById<FlipView>(R.id.rcCard).smoothFlipBy(0)
            view.findViewById<FlipView>(R.id.rcCard).smoothFlipTo(0)
            onPageRequested(0)

        }
        view.findViewById<ImageButton>(R.id.fabShare).setOnClickListener {
               // From Android M, WRITE_EXTERNAL_STORAGE must be granted at runtime; when it is
               // missing, the share resumes in onRequestPermissionsResult after the user grants
               // it.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   if (ContextCompat.checkSelfPermission(this.activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                       shareImage(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION))
                   } else {
                       requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.WRITE_STOAREGE_PERMISSION_REQUEST_CODE)
                   }
               } else {
                   shareImage(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION))
               }



        }

        view.findViewById<ImageButton>(R.id.fabLike).setOnClickListener {
            // Acts only when the saved slide lies inside the loaded list; with 10 articles loaded
            // and a saved slide of 12, the click does nothing.
            if(newsArticlaList.size > sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)){
                // The key is the device id followed by the article's uniqueId, which allows one
                // like per article per device; a row already found leads to the "already liked"
                // toast.
                val mostLike = mostLikeDB.getMostLike(sharedPreference.getDEVICE_ID() + newsArticlaList.get(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)).uniqueId)
                if (mostLike == null) {
                    val like = MostLike()
                    like.newsId = newsArticlaList.get(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)).uniqueId
                    like.uniqueId = sharedPreference.getDEVICE_ID() + like.newsId
                    like.createdTimeStamp = System.currentTimeMillis()
                    like.isLike = true
                    like.timeStamp = System.currentTimeMillis()
                    like.syncStatus = "notSynced"
                    // The toast appears only when the insert reports success; a failed insert
                    // gives no message.
                    if (mostLikeDB.insertMostLike(like)) {
                        Toast.makeText(context, getString(R.string.you_liked_fact), Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Toast.makeText(context, getString(R.string.you_already_liked_fact), Toast.LENGTH_SHORT).show()
                }
            }

        }
        view.findViewById<ImageButton>(R.id.fabBookmark).setOnClickListener {
            // Uses the same guard and device-plus-article key as the like button, and also records
            // the device id as userId.
            if(newsArticlaList.size > sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)){
                val bookmark = bookMarkDB.getBookmark(sharedPreference.getDEVICE_ID() + newsArticlaList.get(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)).uniqueId)
                if (bookmark == null) {
                    val newBookmark = Bookmark()
                    newBookmark.newsId = newsArticlaList.get(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION)).uniqueId
                    newBookmark.uniqueId = sharedPreference.getDEVICE_ID() + newBookmark.newsId
                    newBookmark.userId = sharedPreference.getDEVICE_ID()
                    newBookmark.createdTimeStamp = System.currentTimeMillis()
                    newBookmark.timeStamp = System.currentTimeMillis()
                    newBookmark.syncStatus = "notSynced"
                    if (bookMarkDB.insertBookmark(newBookmark)) {
                        Toast.makeText(context, getString(R.string.you_saved_fact), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.you_already_saved_fact), Toast.LENGTH_SHORT).show()
                }
            }

        }

    }

    // Loads the next page of articles for the selected category
    fun getList() {
        var tempList: ArrayList<NewsArticle> = ArrayList();
        // Category names match case-insensitively, so "mostshare" and "MostShare" pick the same
        // query.
        if (SharedPreference(context).getTYPES().toLowerCase() == "MostShare".toLowerCase()) {
            // The offset grows by 10 per loaded page: pageCounter 0 gives 0, pageCounter 2 gives
            // 20.
             // The cast needs the DB result to be an ArrayList at runtime, otherwise it throws
             // ClassCastException.
             tempList = newsArticleDB.getNewsArticleMostShare(
                    this.pageCounter * 10) as ArrayList<NewsArticle>
        } else if (SharedPreference(context).getTYPES().toLowerCase() == "MostLike".toLowerCase()) {
             tempList = newsArticleDB.getNewsArticleMostLike(
                    this.pageCounter * 10) as ArrayList<NewsArticle>
        } else if (SharedPreference(context).getTYPES().toLowerCase() == "BookMark".toLowerCase()) {
             tempList = newsArticleDB.getBookmarkedNewsArticle(
                    this.pageCounter * 10) as ArrayList<NewsArticle>
        } else {
             // Any other category is passed lowercased as the status filter.
             tempList = newsArticleDB.getNewsArticleListByStatus(SharedPreference(context).getTYPES().toLowerCase(),
                    this.pageCounter * 10) as ArrayList<NewsArticle>
        }

        // pageCounter only advances when a page returned rows, so an empty result retries the same
        // page next time.
        if(tempList.size>0){
            pageCounter++
            newsArticlaList.addAll(tempList)
            mAdapter.notifyDataSetChanged()
        }
        // Checked on every load, so an empty category shows the message and hides the buttons.
        if (newsArticlaList.size > 0) {
            // Needs the fragment's view to exist; getList is called from onViewCreated, the "type"
            // receiver and onPageRequested.
            view!!.findViewById<ImageButton>(R.id.fabLike).visibility = View.VISIBLE
            view!!.findViewById<ImageButton>(R.id.fabShare).visibility = View.VISIBLE
            view!!.findViewById<ImageButton>(R.id.fabRefresh).visibility = View.VISIBLE
            view!!.findViewById<ImageButton>(R.id.fabBookmark).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvMsg).visibility = View.GONE
            // The list's guide runs once, the first time articles are shown.
            if (sharedPreference.getGUIDE()) {
                // setGUIDE(false) follows showCase, so the tour is queued once.
                showCase()
                sharedPreference.setGUIDE(false)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvMsg).visibility = View.VISIBLE
            view!!.findViewById<ImageButton>(R.id.fabLike).visibility = View.GONE
            view!!.findViewById<ImageButton>(R.id.fabShare).visibility = View.GONE
            view!!.findViewById<ImageButton>(R.id.fabRefresh).visibility = View.GONE
            view!!.findViewById<ImageButton>(R.id.fabBookmark).visibility = View.GONE
        }


    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(listener)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the fragment's own flip listener, so after the first resume, flips reach
        // onPageRequested only while the fragment is resumed and visible.
        view!!.findViewById<FlipView>(R.id.rcCard).setOnFlipListener(object : FlipView.OnFlipListener{
            override fun onFlippedToPage(v: FlipView?, position: Int, id: Long) {
                if (isResumed() && isVisible) {
                    onPageRequested(position)
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        localBroadcastManager.unregisterReceiver(listener)
    }

    /**
     * Records the page at position as current and refreshes the like and bookmark icons from the
     * databases. The body runs only when articles are loaded, because it indexes the list at
     * position.
     */
    fun onPageRequested(position: Int) {
        if (newsArticlaList.size > 0  ) {
            sharedPreference.setSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION,position)
            sharedPreference.setNewsUrl(newsArticlaList.get(position).url)

            // The broadcast carries no extras; the URL for the current article was stored in
            // shared preferences just before.
            val intent = Intent("newsArticle")
            if (isResumed() && isVisible) {
                localBroadcastManager.sendBroadcast(intent)
            } else {
                // The toasts appear only when the fragment is not resumed or not visible: one for
                // the last loaded article and one for the first.
                if (newsArticlaList.size == position + 1) {
                    Toast.makeText(context, getString(R.string.last_news_msg), Toast.LENGTH_SHORT).show()
                } else if (position == 0) {
                    Toast.makeText(context, getString(R.string.flip_down), Toast.LENGTH_SHORT).show()
                }
            }

            // The icons follow the stored rows, so a like or bookmark added by a button shows once
            // this runs again for that page.
            if (bookMarkDB.getBookmark(sharedPreference.getDEVICE_ID() + newsArticlaList.get(position).uniqueId) != null) {
                view!!.findViewById<ImageButton>(R.id.fabBookmark).setImageResource(R.drawable.ic_bookmarked)
            } else {
                view!!.findViewById<ImageButton>(R.id.fabBookmark).setImageResource(R.drawable.ic_bookmark)
            }
            if (mostLikeDB.getMostLike(sharedPreference.getDEVICE_ID() + newsArticlaList.get(position).uniqueId) != null) {
                view!!.findViewById<ImageButton>(R.id.fabLike).setImageResource(R.drawable.ic_likeed)
            } else {
                view!!.findViewById<ImageButton>(R.id.fabLike).setImageResource(R.drawable.ic_like)
            }
        }
        // Prefetches when the reader reaches the second-to-last article: with 10 loaded and
        // pageCounter 1, reaching position 8 loads offset 10. A list of one article gives -1,
        // which no position matches.
        if (position == newsArticlaList.size - 2) {
            getList()
        }

    }

    /**
     * Receives flips only while the listener set in onViewCreated is active; it saves the slide
     * and refreshes the icons around onPageRequested, which does the same.
     */
    override fun onFlippedToPage(v: FlipView, position: Int, id: Long) {
        if (isResumed() && isVisible) {
            sharedPreference.setSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION,position)
            onPageRequested(position)
            if (bookMarkDB.getBookmark(sharedPreference.getDEVICE_ID() + newsArticlaList.get(position).uniqueId) != null) {
                view!!.findViewById<ImageButton>(R.id.fabBookmark).setImageResource(R.drawable.ic_bookmarked)
            } else {
                view!!.findViewById<ImageButton>(R.id.fabBookmark).setImageResource(R.drawable.ic_bookmark)
            }
            if (mostLikeDB.getMostLike(sharedPreference.getDEVICE_ID() + newsArticlaList.get(position).uniqueId) != null) {
                view!!.findViewById<ImageButton>(R.id.fabLike).setImageResource(R.drawable.ic_likeed)
            } else {
                view!!.findViewById<ImageButton>(R.id.fabLike).setImageResource(R.drawable.ic_like)
            }
        }
    }

    companion object {

        /**
         * Sets an empty arguments Bundle; nothing in this class reads it.
         */
        fun newInstance(): NewsListFragment {
            val f = NewsListFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }


    /**
     * Shares a screenshot of the flip view as a JPEG stream with a fixed link as text. The
     * position argument only chooses which article the share row counts.
     */
    fun shareImage(position: Int) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/jpeg"
        share.putExtra(Intent.EXTRA_TEXT, "https://app.example/share")
        // ImageUtil.takeScreenshot's result is parsed as a Uri for the stream extra.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(ImageUtil.takeScreenshot(view!!.findViewById<FlipView>(R.id.rcCard))))
        startActivity(Intent.createChooser(share, getString(R.string.share_fact)))



        // Every share gets a fresh unique id, so repeated shares of one article are counted as
        // separate rows. The row is written once the chooser starts, whether or not a target is
        // picked.
        // A saved slide past the loaded articles names no article, so no share is counted.
        if (newsArticlaList.size <= position) return
        val mostShare = MostShare()
        mostShare.uniqueId = Util.getUniqueId()
        mostShare.newsId = newsArticlaList.get(position).uniqueId
        mostShare.createdTimeStamp = System.currentTimeMillis()
        mostShare.timeStamp = System.currentTimeMillis()
        mostShare.syncStatus = "notSynced"
        mostShareDB.insertMostShare(mostShare)
    }


    /**
     * Only logs the distance; over-flipping past either end starts no load or refresh.
     */
    override fun onOverFlip(v: FlipView, mode: OverFlipMode, overFlippingPrevious: Boolean, overFlipDistance: Float, flipDistancePerPage: Float) {
        Log.i("overflip", "overFlipDistance = " + overFlipDistance)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read because a single permission is requested; an interrupted
        // request gives none.
        if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0])
            // Only the storage request code repeats the share, using the slide saved for the
            // current category; other codes are ignored.
            when (requestCode) {
                Constant.WRITE_STOAREGE_PERMISSION_REQUEST_CODE -> shareImage(sharedPreference.getSLIDE_NUMBER(sharedPreference.getTYPES()+sharedPreference.POSITION))
            }
        }
    }


    /**
     * Queues two guide steps, like first and then share, which FancyShowCaseQueue shows one after
     * the other. The cast throws if the fragment has no activity.
     */
    fun showCase() {
        val fancyShowCaseView2 = FancyShowCaseView.Builder(activity as Activity)
                .title("Click here to Like news")
                .focusOn(view!!.findViewById<ImageButton>(R.id.fabLike))
                .build()

        val fancyShowCaseView3 = FancyShowCaseView.Builder(activity as Activity)
                .title("Click here to Share news")
                .focusOn(view!!.findViewById<ImageButton>(R.id.fabShare))
                .build()

        val mQueue = FancyShowCaseQueue()
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
        mQueue.show()
    }

}
