/*
 * Checks that AppStateStore keeps exception log names as a comma-joined list in first-added order
 * with no duplicates, and that clearing leaves an empty string.
 */
package com.mirovio.xboss.utils.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStateStoreTest {

    @Test
    public void exceptionLogsAreKeptOnceEachAndCleared() {
        AppStateStore.init(RuntimeEnvironment.getApplication());
        // Clearing first means the result does not depend on anything the store already held.
        AppStateStore.clearExceptionLogs();
        AppStateStore.addExceptionLog("a1");
        AppStateStore.addExceptionLog("b2");
        AppStateStore.addExceptionLog("a1");
        AppStateStore.addExceptionLog("b2");
        // Four adds of two names give "a1,b2": the repeats of a1 and b2 add nothing.
        assertEquals("a1,b2", AppStateStore.getExceptionLogs());
        AppStateStore.clearExceptionLogs();
        assertEquals("", AppStateStore.getExceptionLogs());
    }
}
