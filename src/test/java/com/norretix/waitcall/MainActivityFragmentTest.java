package com.norretix.waitcall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mikepenz.iconics.IconicsContentProvider;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The earlier call screen of the text protocol, kept beside the call screen: its settings drawer and the listener
 * for the call history the display pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFragmentTest {

    private View screen;

    /**
     * Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round so updates
     * posted to the UI thread run.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Pushes one line to the screen's listener as the display does; false while nothing listens. */
    private static boolean push(int port, String line) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private String history() {
        return ((TextView) screen.findViewById(R.id.oldmsg1)).getText().toString();
    }

    @Test
    public void submitAlertsOnEmptyPortAndRestartsTheHistoryListener() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, which is closed again here so the screen's
        // listener can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Prefs are written before the activity is built so it reads them on start.
        DefaultPrefs_ prefs = new DefaultPrefs_(RuntimeEnvironment.getApplication());
        prefs.dashIP().put("");
        prefs.portNum().put(port);
        // iconics-core 의 제공자: 기기에서는 합쳐진 매니페스트로 앱과 함께 시작해 fragment_main 의 IconicsButton 을 준비한다
        Robolectric.setupContentProvider(IconicsContentProvider.class);
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        MainActivityFragment fragment = MainActivityFragment_.builder().build();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea, fragment).commitNow();
        screen = fragment.getView();
        // The listener starts in the background and push returns false until it accepts, so this
        // retries the connection rather than failing on the first refusal.
        waitFor(() -> push(port, "L1/2"));
        waitFor(() -> history().equals("1"));

        EditText edtport = screen.findViewById(R.id.edtport);
        edtport.setText("");
        screen.findViewById(R.id.btnSubmit).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.insertport), message.getText().toString());
        // An empty port only raises the alert and leaves the saved port as it was.
        assertEquals(port, (int) prefs.portNum().get());

        // 저장하면 고른 글자 크기를 두고 듣기를 다시 시작하며, 그 뒤로도 내역을 계속 받는다
        edtport.setText(String.valueOf(port));
        ((Spinner) screen.findViewById(R.id.spinnerfontsize)).setSelection(5);
        screen.findViewById(R.id.btnSubmit).performClick();
        // Spinner position 5 saves font size 14.
        assertEquals(14, (int) prefs.serverfontsize().get());
        for (String line : new String[]{"L4/1", "L7/4"}) {
            waitFor(() -> push(port, line));
            // The history shows the second character of each pushed line, e.g. "L7/4" gives "7",
            // so each push must replace the one before.
            waitFor(() -> history().equals(line.substring(1, 2)));
        }
    }
}
