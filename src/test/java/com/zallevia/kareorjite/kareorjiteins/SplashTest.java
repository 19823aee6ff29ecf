package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallevia.kareorjite.backend.BackendServer;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    BackendServer backend;
    SharePrefernc prefs = new SharePrefernc(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherOpensHomeWithTermsDialog() {
        MainActivity home = Host.home();
        assertEquals(backend.url() + "/apps/ads/140", prefs.getADS_URL_F());
        assertTrue(Host.text(Host.dialog()), Host.text(Host.dialog()).contains("Terms Of Service"));
    }
}
