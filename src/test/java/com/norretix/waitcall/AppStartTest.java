/*
 * Drives MainActivity_ under Robolectric in two tests. The first checks the call screen at start,
 * then checks that back closes the settings drawer before it finishes the activity. The second
 * starts a local UpdateServer that reports a given newest version. It checks that only a version
 * higher than the build's brings up a dialog, and that the dialog's OK opens the store page.
 */
package com.norretix.waitcall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.UpdateServer;

/** The start to the call screen, the back key, and the check for a newer version on the update server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsCallScreenAndBackClosesDrawerFirst() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The fragment commit is asynchronous, so the looper is idled before the fragment is
        // looked up.
        shadowOf(getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentArea);
        assertTrue(fragment instanceof CallFragment_);
        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals(activity.getString(R.string.not_connect), ((TextView) activity.findViewById(R.id.statemsg)).getText().toString());

        activity.findViewById(R.id.btnSetting).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        // The open drawer takes the first back and the activity stays; only the second back
        // finishes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Robolectric draws nothing, so the drawer's slide is moved on by hand
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms move the clock 1 s in total, and computeScroll applies each step
        // of the slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void updateCheckOffersStorePageOnlyForNewerVersion() throws Exception {
        // An equal version must not prompt, so after this start no dialog may exist.
        startAgainst(BuildConfig.VERSION_NAME);
        assertNull(ShadowDialog.getLatestDialog());

        // This step assumes that 1.7.0 is higher than the build's VERSION_NAME.
        MainActivity_ activity = startAgainst("1.7.0");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // 업데이트 서버 대역이 주어진 버전을 최신으로 알려줄 때 앱을 시작한다
    private MainActivity_ startAgainst(String newest) throws Exception {
        UpdateServer server = new UpdateServer(18080, newest);
        server.start();
        try {
            // Clears dialogs from earlier starts, so only this start's dialog counts.
            ShadowDialog.reset();
            MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
            // The check runs on a background thread, so real time must pass. The loop waits up to
            // 60 times 50 ms, about 3 s, and idles the looper each time so the @UiThread dialog
            // call can run. When no newer version is reported, the full 3 s pass.
            for (int i = 0; i < 60 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            return activity;
        } finally {
            server.stop();
        }
    }
}
