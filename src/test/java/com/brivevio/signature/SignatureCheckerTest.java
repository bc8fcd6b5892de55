/*
 * Robolectric test: gives the app's package info a single unfamiliar signing certificate, then
 * checks that signature verification queues a main-looper task due 2 to 6 seconds later.
 */
package com.brivevio.signature;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    @Test
    public void foreignCertificateSchedulesExitIn2To6Seconds() {
        var context = RuntimeEnvironment.getApplication();
        // Overwrites the signatures the shadow package manager reports for this package, so
        // verification sees only this certificate.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature("0123")};
        SignatureChecker.verifySignature(context);
        // The next task time is measured on the uptime clock, so subtracting current uptime gives
        // the delay, e.g. 3000 for a task posted three seconds ahead.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        // Both bounds are inclusive.
        assertTrue(delay >= 2000 && delay <= 6000);
    }
}
