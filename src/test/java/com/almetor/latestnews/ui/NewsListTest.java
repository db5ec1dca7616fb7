/*
 * Robolectric tests for the main screen's flip-card news list. They cover paging through a
 * category, loading each page's article into the detail fragment, the like, bookmark, share and
 * refresh buttons, the empty-category message and the one-time guide. open stores articles in
 * NewsArticleDB, then builds MainActivity and keeps the activity and its NewsListFragment in
 * fields that every helper reads. The current page is kept under the preference
 * "topheadingposition". Several tests overwrite it with a number past the end of the list to check
 * that the buttons then act on no article.
 */
package com.almetor.latestnews.ui;

import static com.almetor.latestnews.TestSupport.article;
import static com.almetor.latestnews.TestSupport.idle;
import static com.almetor.latestnews.ui.AppShellTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.almetor.latestnews.R;
import com.almetor.latestnews.TestSupport;
import com.almetor.latestnews.db.MostLikeDB;
import com.almetor.latestnews.db.MostShareDB;
import com.almetor.latestnews.db.NewsArticleDB;
import com.almetor.latestnews.model.MostLike;
import com.almetor.latestnews.model.NewsArticle;
import com.almetor.latestnews.util.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.toptas.fancyshowcase.FancyShowCaseView;
import se.emilsjolander.flipview.FlipView;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured once, so every stored article's time is an offset from the same instant.
     */
    private final long now = System.currentTimeMillis();
    private MainActivity activity;
    private NewsListFragment list;

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Stores count "topheading" articles, t0 the newest, and opens the main screen. */
    private void open(int count) {
        // open(0) stores nothing, for tests that insert their own articles first.
        for (int i = 0; i < count; i++) {
            NewsArticleDB.getInstance(context).insertNewsArticle(article("t" + i, "topheading", now - i));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        list = fragment(activity, NewsListFragment.class);
    }

    private void chooseCategory(int row) {
        fragment(activity, MenuFragment.class).getView().findViewById(row).performClick();
        idle();
    }

    private void flipTo(int page) {
        ((FlipView) list.getView().findViewById(R.id.rcCard)).smoothFlipTo(page);
        idle();
    }

    private View button(int id) {
        return list.getView().findViewById(id);
    }

    private int icon(int id) {
        // The resource id the button's drawable came from, so icons compare as R.drawable ids.
        return shadowOf(((ImageButton) button(id)).getDrawable()).getCreatedFromResId();
    }

    private String loadedUrl() {
        WebView webView = fragment(activity, NewsDetailFragment.class).getView().findViewById(R.id.wvNews);
        // The last URL loaded into the detail fragment's WebView, that is, the article the current
        // page opened.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        // Reads the fragment's article list field directly.
        for (NewsArticle article : list.newsArticlaList) {
            ids.add(article.getUniqueId());
        }
        return ids;
    }

    @Test
    public void browsingACategoryPagesThroughItsLastDayNewestFirst() {
        for (int i = 0; i < 12; i++) {
            // Article "sport" + i is 12 - i seconds old: sport0, at 12 s, is the oldest and
            // sport11, at 1 s, the newest.
            NewsArticleDB.getInstance(context).insertNewsArticle(article("sport" + i, "sport", now - 1000 * (12 - i)));
        }
        // Two days old, so outside the last day and never listed. The business article belongs to
        // another category.
        NewsArticleDB.getInstance(context).insertNewsArticle(article("old", "sport", now - 2 * 24 * 3600 * 1000L));
        NewsArticleDB.getInstance(context).insertNewsArticle(article("business", "business", now));
        open(0);

        chooseCategory(R.id.llSport);
        // The first batch holds the ten newest, sport11 down to sport2.
        assertEquals(10, list.newsArticlaList.size());
        assertEquals("sport11", list.newsArticlaList.get(0).getUniqueId());
        assertEquals("sport2", list.newsArticlaList.get(9).getUniqueId());

        // Page 7 of the ten loads nothing more, while page 8 pulls in the last two, so sport0 ends
        // the list.
        flipTo(7);
        assertEquals(10, list.newsArticlaList.size());
        flipTo(8);
        assertEquals(12, list.newsArticlaList.size());
        assertEquals("sport0", list.newsArticlaList.get(11).getUniqueId());
    }

    @Test
    public void flippingToAPageOpensItsArticleAndShowsItsState() {
        open(3);
        new SharedPreference(context).setDEVICE_ID("device1");
        // Stores t1's like under unique id "device1t1", the device id followed by the news id, so
        // that page should open already liked.
        MostLike like = new MostLike();
        like.setUniqueId("device1t1");
        like.setNewsId("t1");
        MostLikeDB.getInstance(context).insertMostLike(like);

        flipTo(1);
        assertEquals("https://news.example/t1", loadedUrl());
        // t1 shows the liked icon and no bookmark. t2, on the next page, shows the plain like icon
        // again, so the icon is reset for each page.
        assertEquals(R.drawable.ic_likeed, icon(R.id.fabLike));
        assertEquals(R.drawable.ic_bookmark, icon(R.id.fabBookmark));

        flipTo(2);
        assertEquals("https://news.example/t2", loadedUrl());
        assertEquals(R.drawable.ic_like, icon(R.id.fabLike));
    }

    @Test
    public void likeIsStoredOnceAndTheSecondTapSaysAlreadyLiked() throws Exception {
        open(2);
        flipTo(1);
        button(R.id.fabLike).performClick();
        assertEquals(context.getString(R.string.you_liked_fact), ShadowToast.getTextOfLatestToast());
        button(R.id.fabLike).performClick();
        assertEquals(context.getString(R.string.you_already_liked_fact), ShadowToast.getTextOfLatestToast());
        // Two taps leave one stored like, for the article on page 1.
        assertEquals(1, MostLikeDB.getInstance(context).getMostLikeList().size());
        assertEquals("t1", MostLikeDB.getInstance(context).getMostLikeList().get(0).getNewsId());

        // A page number left from a longer list points past this one: the tap does nothing.
        new SharedPreference(context).setSLIDE_NUMBER("topheadingposition", 2);
        button(R.id.fabLike).performClick();
        assertEquals(1, MostLikeDB.getInstance(context).getMostLikeList().size());
    }

    @Test
    public void bookmarkIsStoredOnceAndAppearsUnderBookmarks() {
        open(3);
        new SharedPreference(context).setDEVICE_ID("device1");
        // Page 2 holds t2, the article bookmarked below.
        flipTo(2);
        button(R.id.fabBookmark).performClick();
        assertEquals(context.getString(R.string.you_saved_fact), ShadowToast.getTextOfLatestToast());
        button(R.id.fabBookmark).performClick();
        assertEquals(context.getString(R.string.you_already_saved_fact), ShadowToast.getTextOfLatestToast());
        flipTo(1);
        // Flipping away and back reloads the page's state, which must now show the bookmarked
        // icon.
        flipTo(2);
        assertEquals(R.drawable.ic_bookmarked, icon(R.id.fabBookmark));
        // A page number past the list: the tap does nothing.
        new SharedPreference(context).setSLIDE_NUMBER("topheadingposition", 3);
        button(R.id.fabBookmark).performClick();

        chooseCategory(R.id.llMyBookMarked);
        // Only t2 is listed, so neither the repeated tap nor the out-of-range one stored another
        // bookmark.
        assertEquals(List.of("t2"), shownIds());
    }

    @Test
    public void shareAsksForStorageThenSendsTheScreenshotAndCountsTheShare() throws Exception {
        open(2);
        button(R.id.fabShare).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first tap asks only for write access to external storage. Nothing is shared until
        // the result arrives.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(request.requestedPermissions));
        // A second tap while the request is open is answered at once with no results: nothing is shared.
        button(R.id.fabShare).performClick();
        assertTrue(MostShareDB.getInstance(context).getMostShareList().isEmpty());

        // Robolectric does not answer permission requests. The grant is therefore recorded on the
        // shadow application and the result is delivered to the activity by hand.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send Intent that carries a JPEG screenshot as a content Uri of the
        // app's FileProvider. The file named by its last path segment must exist in external
        // storage and hold some bytes.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri screenshot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", screenshot.getScheme());
        assertEquals("com.almetor.latestnews.fileprovider", screenshot.getAuthority());
        assertTrue(screenshot.getPath().endsWith(".jpg"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), screenshot.getLastPathSegment()).length() > 0);
        assertEquals(1, MostShareDB.getInstance(context).getMostShareList().size());
        // The share is counted for t0, the article on the current page 0.
        assertEquals("t0", MostShareDB.getInstance(context).getMostShareList().get(0).getNewsId());

        // A page number past the list still shares the screenshot, and counts no share.
        new SharedPreference(context).setSLIDE_NUMBER("topheadingposition", 2);
        button(R.id.fabShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, MostShareDB.getInstance(context).getMostShareList().size());
    }

    @Test
    public void articleThatFinishesLoadingAfterItsPageIsLeftIsIgnored() {
        open(2);
        flipTo(1);
        NewsDetailFragment detail = fragment(activity, NewsDetailFragment.class);
        WebView webView = detail.getView().findViewById(R.id.wvNews);
        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        // Switching the pager away destroys the detail fragment's view. A late progress callback
        // of 100 must then not throw, which is all this test checks.
        assertNull(detail.getView());
        chromeClient.onProgressChanged(webView, 100);
    }

    @Test
    public void refreshGoesBackToTheFirstPage() {
        open(3);
        flipTo(2);
        button(R.id.fabRefresh).performClick();
        idle();
        // Refresh resets the stored page to 0 and reopens the first article.
        assertEquals(0, new SharedPreference(context).getSLIDE_NUMBER("topheadingposition"));
        assertEquals("https://news.example/t0", loadedUrl());
    }

    @Test
    public void emptyCategoryShowsTheMessageAndHidesTheButtons() {
        open(2);
        assertEquals(View.VISIBLE, button(R.id.fabShare).getVisibility());
        // No health articles are stored, so this category is empty.
        chooseCategory(R.id.llHealth);
        assertEquals(View.VISIBLE, button(R.id.tvMsg).getVisibility());
        for (int id : new int[]{R.id.fabLike, R.id.fabShare, R.id.fabRefresh, R.id.fabBookmark}) {
            assertEquals(View.GONE, button(id).getVisibility());
        }
    }

    /** The guide's show cases over the main screen, by title. */
    private Map<String, View> guides() {
        Map<String, View> guides = new HashMap<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each guide is a FancyShowCaseView added to the content root, and its first child's
            // text is the title used as the key.
            if (content.getChildAt(i) instanceof FancyShowCaseView) {
                ViewGroup guide = (ViewGroup) content.getChildAt(i);
                guides.put(((TextView) guide.getChildAt(0)).getText().toString(), guide);
            }
        }
        return guides;
    }

    @Test
    public void listGuideShowsOnceWhenArticlesFirstShow() {
        open(2);
        // Dismissing the like guide brings up the share guide in its place.
        guides().get("Click here to Like news").performClick();
        assertNotNull(guides().get("Click here to Share news"));
        assertNull(guides().get("Click here to Like news"));

        // A second MainActivity in the same test shows no guide, so the fact that it was shown
        // once outlives the first activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(guides().isEmpty());
    }
}
