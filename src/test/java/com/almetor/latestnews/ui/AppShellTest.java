/*
 * Robolectric tests for the splash screen's first-run sync and its no-network detour, the
 * no-internet Retry button, and the side menu's category, about, settings, share-app and sign-in
 * rows. setNetwork fakes the connection through the shadow ConnectivityManager. Robolectric only
 * records the activities and services a screen starts, so the tests read those back from the
 * shadows and build the next screen from the recorded intent themselves. TestSupport.reset runs
 * after every test.
 */
package com.almetor.latestnews.ui;

import static com.almetor.latestnews.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetor.latestnews.R;
import com.almetor.latestnews.TestSupport;
import com.almetor.latestnews.service.NewsArticalService;
import com.almetor.latestnews.util.SharedPreference;
import com.almetor.latestnews.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Application context. setNetwork changes its ConnectivityManager, and the tests read stored
     * preferences through SharedPreference built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * A null state removes the active network entirely. Any other state installs a Wi-Fi network
     * whose detailed state is CONNECTED only for State.CONNECTED and CONNECTING otherwise, so
     * setNetwork(CONNECTING) gives a network that exists but is not connected.
     */
    private void setNetwork(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with an
     * AssertionError such as "no MenuFragment". It is static and package-visible so NewsListTest
     * can reuse it.
     */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private MenuFragment menu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup run before the fragment is looked up.
        idle();
        return fragment(activity, MenuFragment.class);
    }

    private static String nextStartedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its target class name and an implicit one, such as a chooser,
        // gives its action. Null means nothing was started since the last read, because
        // getNextStartedActivity consumes the intent it returns.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchWaitsForTheSyncAndLaterLaunchesGoStraightToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A first launch starts the sync service and holds MainActivity back.
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(NewsArticalService.class.getName(), service.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Running the service once (flags 0, start id 1) and idling is what lets the waiting
        // splash open MainActivity and finish.
        Robolectric.buildService(NewsArticalService.class, service).create().startCommand(0, 1);
        idle();
        assertEquals(MainActivity.class.getName(), nextStartedClass(splash));
        assertTrue(splash.isFinishing());

        // After the first sync, a second splash in the same test starts no service and opens
        // MainActivity at once.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedService());
        assertEquals(MainActivity.class.getName(), nextStartedClass(later));
    }

    @Test
    public void withoutNetworkTheNoInternetScreenOpensAndTheSplashGoesOnAfterIt() {
        setNetwork(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull(shadowOf(splash.get()).getNextStartedService());
        assertEquals(NoInternetActivity.class.getName(), nextStartedClass(splash.get()));

        setNetwork(NetworkInfo.State.CONNECTED);
        // Takes the splash through the callbacks it gets when coming back from the no-internet
        // screen. The service starting afterwards shows that the network is checked again on
        // return.
        splash.pause().stop().restart().start().resume();
        idle();
        Intent service = shadowOf(splash.get()).getNextStartedService();
        assertEquals(NewsArticalService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void retryLeavesOnlyWhenConnected() {
        // A network that is only CONNECTING counts as offline, so Retry must leave the screen
        // open.
        setNetwork(NetworkInfo.State.CONNECTING);
        NoInternetActivity activity = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        activity.findViewById(R.id.btnRetry).performClick();
        assertFalse(activity.isFinishing());

        setNetwork(NetworkInfo.State.CONNECTED);
        activity.findViewById(R.id.btnRetry).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuCategoryIsStoredAnnouncedAndHighlightedAlone() {
        MenuFragment menu = menu();
        final List<String> broadcasts = new ArrayList<>();
        // Records every local broadcast with action "type", to check that exactly one is sent.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("type"));

        menu.getView().findViewById(R.id.llSport).performClick();
        idle();

        assertEquals("sport", new SharedPreference(context).getTYPES());
        assertEquals(List.of("type"), broadcasts);
        // The two colours must differ, or the loop below could not tell the highlighted icon from
        // the rest.
        int normal = Util.fetchBackGroundColor(menu.getContext());
        int selected = Util.fetchBackGroundSelectedColor(menu.getContext());
        assertTrue(normal != selected);
        // All nine icons are checked, so a highlight left on another row would fail. Each
        // background must be a ColorDrawable, or the cast throws.
        for (int id : new int[]{R.id.ivGeneral, R.id.ivBusiness, R.id.ivEntertainment, R.id.ivHealth, R.id.ivScience,
                R.id.ivSport, R.id.ivMostLiked, R.id.ivMostShared, R.id.ivMyBookMarked}) {
            ImageView icon = menu.getView().findViewById(id);
            assertEquals(id == R.id.ivSport ? selected : normal, ((ColorDrawable) icon.getBackground()).getColor());
        }
    }

    @Test
    public void aboutAndSettingsOpenAndTheSettingIsKept() {
        MenuFragment menu = menu();
        menu.getView().findViewById(R.id.llaboutUs).performClick();
        Intent about = shadowOf(menu.getActivity()).getNextStartedActivity();
        // The about screen's content root has the text as its first child, and that text must
        // begin with the app name.
        TextView aboutText = (TextView) ((android.view.ViewGroup) Robolectric.buildActivity(AboutUsActivity.class, about)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(aboutText.getText().toString().startsWith(context.getString(R.string.app_name)));

        menu.getView().findViewById(R.id.llSetting).performClick();
        Intent settings = shadowOf(menu.getActivity()).getNextStartedActivity();
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class, settings).setup();
        // The checkbox starts ticked and one click clears it. Destroying this screen and building
        // a new one from the same intent proves the cleared value was stored, not just held in
        // memory.
        CheckBox notification = (CheckBox) ((android.view.ViewGroup) first.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(notification.isChecked());
        notification.performClick();
        first.destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertFalse(((CheckBox) ((android.view.ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).isChecked());
        assertFalse(new SharedPreference(context).getNotification());
    }

    @Test
    public void shareTheAppSendsTheDescriptionAndStoreLink() {
        MenuFragment menu = menu();
        menu.getView().findViewById(R.id.llShareApp).performClick();
        Intent chooser = shadowOf(menu.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the description string followed directly by the store link, with no
        // separator.
        assertEquals(context.getString(R.string.kk_news_app_is_useful_app_to_get_latest_news_every_hour_we_try_to_get_news_from_different_leading_news_agency_of_inida_and_world_to_stay_updated_with_world_stay_with_us)
                + "https://play.google.com/store/apps/details?id=com.almetor.latestnews", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signInStartsTheSignInIntentAndAFailedResultKeepsTheButton() {
        MenuFragment menu = menu();
        // The view with this id is cast to ViewGroup, and its first child is the one that takes
        // the click.
        View button = menu.getView().findViewById(R.id.sign_in_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        ((android.view.ViewGroup) button).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(menu.getActivity()).getNextStartedActivityForResult();
        assertNotNull(request.intent);
        // Only the low 16 bits are compared. A request started from a support fragment reaches the
        // activity with the fragment's index packed into the upper bits, so the fragment's own
        // code, 100, sits in the lower half.
        assertEquals(100, request.requestCode & 0xffff);

        // A cancelled result with an empty Intent must leave the button showing and no email
        // stored.
        shadowOf(menu.getActivity()).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("", new SharedPreference(context).getEmailId());
        // Tried again, and the sign-in screen closes without a result Intent.
        ((android.view.ViewGroup) button).getChildAt(0).performClick();
        request = shadowOf(menu.getActivity()).getNextStartedActivityForResult();
        // The null data Intent must not throw, and the button must still show.
        shadowOf(menu.getActivity()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
