/*
 * Checks that launching the app starts PokeAlertService as the next started service, once the main
 * looper has run the work queued at start.
 */
package com.calvotro.app.pokealert;

import android.os.Looper;

import com.calvotro.app.pokealert.services.PokeAlertService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appLaunchStartsAlertServiceThroughReceiver() {
        shadowOf(Looper.getMainLooper()).idle();
        // With no service started, the call yields null and the chain throws.
        assertEquals(PokeAlertService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
    }
}
