/*
 * Tests the OpenIdManager singleton, reset by reflection before each test, against OpenIdService.
 * Each test installs the service with chosen ids, or none at all, before init, and tearDown
 * uninstalls it so the next test starts without one.
 */
package com.ixtavio.mobad.service.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import device.openid.OpenIdService;

@RunWith(RobolectricTestRunner.class)
public class OpenIdManagerTest {

    private OpenIdManager manager;

    @Before
    public void setUp() throws Exception {
        Field instance = OpenIdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = OpenIdManager.getInstance();
    }

    @After
    public void tearDown() {
        OpenIdService.uninstall();
    }

    @Test
    public void theDevicesOaidIsReadThroughTheProvider() {
        OpenIdService.install("oaid-1", "vaid-1", "aaid-1");
        manager.init(RuntimeEnvironment.getApplication());
        assertEquals("oaid-1", manager.getOaid());
    }

    @Test
    public void aServiceWithoutIdsIsNotSupported() throws Exception {
        OpenIdService.install(null, null, null);
        manager.init(RuntimeEnvironment.getApplication());
        // This first call is expected to start work that later clears supported; the loop waits up
        // to 250 times 20 ms for that before the second call must return false.
        manager.checkSupported();
        for (int i = 0; i < 250 && manager.supported; i++) {
            Thread.sleep(20);
        }
        assertFalse(manager.checkSupported());
    }

    @Test
    public void withoutTheServiceIdsAreEmptyAndInitRunsOnce() {
        manager.init(RuntimeEnvironment.getApplication());
        assertEquals("", manager.getOaid());
        assertEquals("", manager.getVaid());
        assertEquals("", manager.getAaid());
        // With no service installed the test expects the three ids to be empty strings while
        // checkSupported still reports true.
        assertTrue(manager.checkSupported());
        int inits = 0;
        // Counts log messages equal to init under the OpenIdManager tag; exactly one is expected
        // from the single init call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenIdManager")) {
            inits += "init".equals(item.msg) ? 1 : 0;
        }
        assertEquals(1, inits);
    }
}
