/*
 * Robolectric tests of navigation from the home screen and of the smaller screens. They check that
 * each home button and menu item starts the right intent, that the rating screen and the map
 * screens' rate dialog open the store page, and that the toast screen closes on a timer or on a
 * touch. Host hands back the intents the app started, one at a time, so each assertion reads the
 * intent from the action just before it.
 */
package com.mobile.call.number.caller.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.mobile.call.number.caller.location.area_codes.MainActivity;
import com.mobile.call.number.caller.location.gps.RateMe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Clicks the view and returns the class name of the intent the click started.
     */
    private static String opened(Activity home, int button) {
        home.findViewById(button).performClick();
        return Host.nextStarted().getComponent().getClassName();
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(SearchEasy.class.getName(), opened(home, R.id.search));
        assertEquals(Contacts.class.getName(), opened(home, R.id.contacts));
        assertEquals(MainActivity.class.getName(), opened(home, R.id.stdcodes));
        assertEquals(Setting.class.getName(), opened(home, R.id.settings));
        home.findViewById(R.id.ratethisapp).performClick();
        Intent rate = Host.nextStarted();
        assertEquals(RateMe.class.getName(), rate.getComponent().getClassName());
        // The rate intent carries isFromMainpage set to true, so RateMe knows it was opened from
        // home.
        assertTrue(rate.getBooleanExtra("isFromMainpage", false));
    }

    @Test
    public void menuSharesTheAppAndOpensAboutAndLikeLinks() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Registers a made-up app that answers text/plain ACTION_SEND. Without it, the share
        // provider's submenu would be empty and getItem(0) would fail.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        // An appcompat MenuBuilder is used so the inflated share item can carry its
        // ShareActionProvider.
        Menu menu = new MenuBuilder(home);
        home.onCreateOptionsMenu(menu);

        SubMenu targets = new MenuBuilder(home).addSubMenu("Share");
        ((ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_share))).onPrepareSubMenu(targets);
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        Intent share = Host.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mobile.call.number.caller.location"));

        // About and like each start a view intent, and the test compares their data strings.
        home.onOptionsItemSelected(menu.findItem(R.id.aboutus));
        assertEquals("http://www.developer.example", Host.nextStarted().getDataString());
        home.onOptionsItemSelected(menu.findItem(R.id.likeus));
        assertEquals("https://www.facebook.com/ExampleDeveloper", Host.nextStarted().getDataString());
    }

    @Test
    public void rateOpensTheStorePageAndLaterCloses() {
        Activity rate = Robolectric.buildActivity(RateMe.class).setup().get();
        rate.findViewById(R.id.rate_button).performClick();
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mobile.call.number.caller.location", store.getDataString());

        Activity later = Robolectric.buildActivity(RateMe.class).setup().get();
        later.findViewById(R.id.close_rate).performClick();
        assertTrue(later.isFinishing());
    }

    @Test
    public void rateOnAMapScreenOpensTheStorePageThenShowsTheAnimatedThankYouToast() throws Exception {
        for (Class<? extends FragmentActivity> screen : List.of(LocationAreaCodes.class, LocationRecent.class)) {
            FragmentActivity map = Robolectric.buildActivity(screen).setup().get();
            // showRate is called through reflection because the two screens share no declared type
            // that has it. It must show a dialog titled "Support Us".
            screen.getMethod("showRate").invoke(map);
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Support Us", shadowOf(rate).getTitle().toString());

            // The private firebaseRemoteConfig is replaced by one that answers "yes" only for
            // toast_enable_MNL_MB and an empty string for every other key.
            Field config = screen.getDeclaredField("firebaseRemoteConfig");
            config.setAccessible(true);
            config.set(map, new FirebaseRemoteConfig() {
                @Override
                public String getString(String key) {
                    return key.equals("toast_enable_MNL_MB") ? "yes" : "";
                }
            });
            // The positive button must open the store page and finish the map screen.
            rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.mobile.call.number.caller.location", Host.nextStarted().getDataString());
            assertTrue(map.isFinishing());
            // Two seconds of main-looper time pass, so the thank-you toast is shown with its frame
            // animation running.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            ImageView dots = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_anim_image);
            assertTrue(((AnimationDrawable) dots.getBackground()).isRunning());
        }
    }

    @Test
    public void toastScreenClosesAfterThreeSecondsOrOnATouch() {
        Activity waiting = Robolectric.buildActivity(Toast_diaplay_Activity.class).setup().get();
        // At 2900 ms the screen is still open, and 100 ms more, 3000 in all, finishes it.
        ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(!waiting.isFinishing());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(waiting.isFinishing());

        Activity touched = Robolectric.buildActivity(Toast_diaplay_Activity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) on the root layout finishes the screen at once, with no
        // waiting.
        touched.findViewById(R.id.custom_toast_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(touched.isFinishing());
    }
}
