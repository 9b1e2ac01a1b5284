/*
 * Robolectric tests of the launch path, where Host.follow() starts each activity the app asks for
 * and returns the last one. The first test goes from SpalshCode to FirstPage, taps letsgo and
 * checks HomePage's button texts; the second checks that leaving and returning to the splash
 * requests FirstPage once.
 */
package com.mobile.call.number.caller.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void splashGoesToFirstPageWhoseStartOpensHomePageWithItsButtons() throws Exception {
        Activity splash = Robolectric.buildActivity(SpalshCode.class).setup().get();
        Activity first = Host.follow();
        assertEquals(FirstPage.class, first.getClass());
        assertTrue(splash.isFinishing());

        first.findViewById(R.id.letsgo).performClick();
        Activity home = Host.follow();
        assertEquals(HomePage.class, home.getClass());
        assertTrue(Host.texts(home).containsAll(java.util.List.of("Search", "Contacts", "STD Codes", "Settings", "Rate")));
    }

    @Test
    public void splashLeftAndReturnedToBeforeTheAdAnswersOpensTheFirstPageOnce() {
        ActivityController<SpalshCode> splash = Robolectric.buildActivity(SpalshCode.class).create().start().resume();
        // The main looper has not been idled since create, so anything posted runs only when
        // nextStarted idles it, after the restart.
        splash.pause().stop().restart();
        assertEquals(FirstPage.class.getName(), Host.nextStarted().getComponent().getClassName());
        // A second null answer shows no further start was requested.
        assertEquals(null, Host.nextStarted());
    }
}
