/*
 * Checks the first-run path from the splash screen. On a fresh app the splash leads to the guide
 * pager. Leaving the guide, by a click on the last page or by its start button, leads home and
 * marks the guide as seen, so the next splash goes straight home. Robolectric gives each test a
 * fresh app state, so both tests see the guide first.
 */
package com.mirovio.xboss.module.start.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.index.ui.XbossHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash, the guide on a fresh install, then home; a later start goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void freshInstallShowsGuideThenHomeAndLaterStartGoesHome() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Lets the splash delay pass before the next started screen is read.
        AppHost.run(4500);
        Activity guide = AppHost.next();
        assertNotNull("the splash opens the guide", guide);
        assertEquals(StartGuideActivity.class, guide.getClass());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Four pages, so index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        AppHost.run(200);
        // Clicks only the pager children that have a click listener, so the view carrying the
        // leave action is hit without knowing its id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        AppHost.run(200);
        Activity home = AppHost.next();
        assertNotNull("leaving the guide opens home", home);
        assertEquals(XbossHomeActivity.class, home.getClass());

        // A second splash in the same test must skip the guide now that it has been left once.
        Robolectric.buildActivity(StartActivity.class).setup();
        AppHost.run(4500);
        Activity second = AppHost.next();
        assertNotNull(second);
        assertEquals(XbossHomeActivity.class, second.getClass());
    }

    @Test
    public void guideLeftByItsStartButtonAlsoEndsItForLaterStarts() {
        Robolectric.buildActivity(StartActivity.class).setup();
        AppHost.run(4500);
        Activity guide = AppHost.next();
        assertEquals(StartGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_start).performClick();
        AppHost.run(200);
        assertEquals(XbossHomeActivity.class, AppHost.next().getClass());

        Robolectric.buildActivity(StartActivity.class).setup();
        AppHost.run(4500);
        Activity second = AppHost.next();
        assertNotNull(second);
        assertEquals(XbossHomeActivity.class, second.getClass());
    }
}
