package com.norretix.waitcall.waitingcall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.MainActivity_;
import com.norretix.waitcall.R;
import com.norretix.waitcall.TestActivity;
import com.norretix.waitcall.util.PreferenceManager;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import stubs.PosServer;

/** The waiting call (mode 5) against the POS stand-in with its new-customer notifications, and the notification test screen. */
@RunWith(RobolectricTestRunner.class)
public class WaitingCallTest {

    /**
     * Stays null in tests that never call startPos, which is why tearDown checks it.
     */
    private PosServer pos;
    private DefaultPrefs_ prefs;
    private MainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        // PreferenceManager는 프로세스에서 한 번만 초기화되므로, 테스트마다 새로 만든 앱의 prefs를 보게 한다
        Field shared = PreferenceManager.class.getDeclaredField("sharedPreferences");
        shared.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        shared.set(null, null);
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        prefs = new DefaultPrefs_(RuntimeEnvironment.getApplication());
        prefs.posSync().put(5);
        prefs.posIP().put("127.0.0.1");
        // Index 0 is the sound, 1 the spoken message and 2 the vibration, as the last test shows:
        // [false,true,false] gives speech only. All off here, so only that test hears anything.
        prefs.notiEnableStates().put("[false,false,false]");
    }

    @After
    public void tearDown() {
        if (pos != null) pos.stop();
    }

    /**
     * The assertions imply waiting.json holds three CallType 3 rows with parties totalling 6, wait
     * numbers 101 first and 201 last.
     */
    @Test
    public void listTotalAndCallCancelCheckInOfTheChosenRow() throws Exception {
        startPos();
        startApp();
        waitFor(() -> rows().getChildCount() == 3);
        assertEquals("6명", text(R.id.btnPeople));
        assertEquals("101", rowText(0, R.id.call_num_text));
        assertEquals("201", rowText(2, R.id.call_num_text));

        // 선택한 행이 없으면 안내만 하고 POS에 보내지 않는다
        activity.findViewById(R.id.call_btn).performClick();
        activity.findViewById(R.id.cancel_btn).performClick();
        // Idling lets the queued toast show. The unchanged callCount of 0 and the three keys still
        // on the server show that neither click reached it.
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.waiting_select_customer), ShadowToast.getTextOfLatestToast());
        assertEquals(0, waiting(0).get("callCount").getAsInt());
        assertEquals(3, posKeys().size());

        // PostCall on the server raises both callCount and Call_Cnt; the row shows 1 only after
        // the next answer, hence the wait.
        chooseAndClick(0, R.id.call_btn);
        waitFor(() -> "1".equals(rowText(0, R.id.call_cnt_text)));
        assertEquals(1, waiting(0).get("callCount").getAsInt());

        // Cancelling row 1 removes it, so the former row 2 becomes row 0 and check-in removes that
        // one. R0003 remains, so the total of 6 drops to its party of 1.
        chooseAndClick(1, R.id.cancel_btn);
        waitFor(() -> rows().getChildCount() == 2);
        chooseAndClick(0, R.id.check_in_btn);
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals(List.of("R0003"), posKeys());
        assertEquals("1명", text(R.id.btnPeople));
    }

    @Test
    public void posDownShowsTheErrorAndNoTotal() throws Exception {
        // No server is started, so nothing listens on port 15959 and the first request fails.
        startApp();
        waitFor(() -> text(R.id.status_text).startsWith("POS 연동 오류"));
        assertEquals("-", text(R.id.btnPeople));
        assertEquals(0, rows().getChildCount());
    }

    @Test
    public void onlyANewCustomerBringsTheEnabledNotifications() throws Exception {
        prefs.notiEnableStates().put("[true,true,true]");
        prefs.ttsContent().put("대기 고객이 접수되었습니다.");
        startPos();
        startApp();
        waitFor(() -> rows().getChildCount() == 3);
        // The sound pool is read through the fragment's private soundUtil field, so only sounds
        // played by this screen count.
        WaitingCallFragment fragment = (WaitingCallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ShadowSoundPool sound = shadowOf(soundPool(fragment, "soundUtil"));
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));

        // 첫 조회와 고객이 빠진 조회는 새 고객이 아니다
        chooseAndClick(1, R.id.cancel_btn);
        waitFor(() -> rows().getChildCount() == 2);
        // After a removal the refresh must leave the sound, speech and vibration untouched.
        refresh();
        assertFalse(sound.wasResourcePlayed(R.raw.dingdong));
        assertTrue(spoken().isEmpty());
        assertEquals(0, vibrator.getMilliseconds());

        // 새 고객: 알림음, 음성안내, 진동
        pos.add("3", 1, customer("R0004"));
        refresh();
        assertEquals(3, rows().getChildCount());
        assertTrue(sound.wasResourcePlayed(R.raw.dingdong));
        assertEquals(List.of("대기 고객이 접수되었습니다."), spoken());
        assertEquals(500, vibrator.getMilliseconds());

        // 음성안내만 켠 설정
        prefs.notiEnableStates().put("[false,true,false]");
        // Sound and vibration are reset, but the spoken list keeps the first message, so two
        // entries means exactly one new one.
        sound.clearPlayed();
        ShadowVibrator.reset();
        pos.add("3", 1, customer("R0005"));
        refresh();
        assertEquals(4, rows().getChildCount());
        assertFalse(sound.wasResourcePlayed(R.raw.dingdong));
        assertEquals(2, spoken().size());
        assertEquals(0, vibrator.getMilliseconds());
    }

    @Test
    public void testScreenButtons() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Clearing the log makes logged() see only this test's entries.
        ShadowLog.clear();

        test.findViewById(R.id.sound).performClick();
        assertTrue(shadowOf(soundPool(test, "soundUtil")).wasResourcePlayed(R.raw.dingdong));

        test.findViewById(R.id.ttsDefault).performClick();
        // Idling after each press lets the speech callbacks post their onDone log lines.
        shadowOf(getMainLooper()).idle();
        test.findViewById(R.id.ttsCustom).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("대기 고객이 접수되었습니다.", "대기 고객이 접수되었습니다."), spoken());
        assertTrue(logged("TTSUtil", "onDone"));
        assertTrue(logged("TestActivity", "[custom] onDone"));

        test.findViewById(R.id.vibrate).performClick();
        assertTrue(shadowOf(test.getSystemService(Vibrator.class)).isVibrating());

        test.findViewById(R.id.close).performClick();
        assertTrue(test.isFinishing());
    }

    private void startPos() throws Exception {
        // The data file comes from the test classpath; the server state changes in memory only, so
        // each test starts from the file again.
        pos = new PosServer(15959, Paths.get(getClass().getResource("/waiting.json").toURI()));
        pos.start();
    }

    private void startApp() {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // setup() runs the lifecycle to resume; idling runs whatever the screen posted while
        // starting.
        shadowOf(getMainLooper()).idle();
    }

    // 다음 조회 주기까지 시간을 보내고 응답을 기다린다
    private void refresh() throws InterruptedException {
        // The status text is the only signal that a new answer arrived, so this relies on it
        // differing after each answer; the main looper is moved ahead 3 s to reach the next fetch.
        String before = text(R.id.status_text);
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !text(R.id.status_text).equals(before));
    }

    private void chooseAndClick(int row, int button) {
        // Clicking the row view selects it; row is the index of a visible child view, not an
        // adapter position.
        rows().getChildAt(row).performClick();
        activity.findViewById(button).performClick();
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.recycler_view);
    }

    private String rowText(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject waiting(int index) {
        // Reads a deep copy of the server's group 0, so it shows the state at the moment of the
        // call.
        return pos.groups("3").get(0).getAsJsonObject().getAsJsonArray("DIDs").get(index).getAsJsonObject().getAsJsonObject("DIDWaiting");
    }

    private List<String> posKeys() {
        List<String> keys = new ArrayList<>();
        // Keys across all groups, in group order and then list order.
        pos.groups("3").forEach(g -> g.getAsJsonObject().getAsJsonArray("DIDs")
                .forEach(d -> keys.add(d.getAsJsonObject().getAsJsonObject("DIDWaiting").get("ReceiptKey").getAsString())));
        return keys;
    }

    private static JsonObject customer(String receiptKey) {
        // HNO is set to the receipt key too; the server's PostCall, PostCancel and PostCheckIn
        // match a row on HDate, HNO and ReceiptKey together.
        return new JsonParser().parse("{\"ButtonCode\":\"2\",\"WaitCode\":\"301\",\"RegDate\":\"2024-05-01T12:20:00.000\",\"Call_Cnt\":0,"
                + "\"DIDWaiting\":{\"HDate\":\"20240501\",\"HNO\":\"" + receiptKey + "\",\"ReceiptKey\":\"" + receiptKey + "\",\"waitNo\":\"301\","
                + "\"phoneNumber\":\"010-7777-8888\",\"adults\":3,\"children\":0,\"callCount\":0,\"waitDateTime\":\"2024-05-01T12:20:00.000\"}}")
                .getAsJsonObject();
    }

    private static List<String> spoken() {
        // Null until the app creates a TextToSpeech, which gives an empty list.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? List.of() : shadowOf(tts).getSpokenTextList();
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    // 화면이 가진 SoundUtil의 SoundPool
    private static SoundPool soundPool(Object owner, String field) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object soundUtil = f.get(owner);
        Field p = soundUtil.getClass().getDeclaredField("soundPool");
        p.setAccessible(true);
        return (SoundPool) p.get(soundUtil);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; each round idles the main looper so results
        // posted from other threads reach the views, and the final assert fails if the condition
        // still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
