/*
 * Robolectric tests that drive the call screen of MainActivity_ against a local POS server, a DID
 * receiver and a kitchen printer server, then check the rows drawn, the packets the DID receiver
 * got, and the order fields the POS now holds. setUp starts the DID receiver and writes the
 * connection prefs before any activity exists, and start() then launches the POS server and the
 * app in the chosen sync mode and waits for the first list. Most checks poll through waitFor,
 * which keeps the main looper running while network work happens on other threads. tearDown
 * cancels the "refreshPos" background tasks, closes the app's printer handler and stops every
 * server a test started.
 */
package com.norretix.waitcall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norretix.waitcall.util.CheckableLinearLayout;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.DidDisplay;
import stubs.KitchenPrinter;
import stubs.PosServer;

/**
 * The POS list of the call screen against the POS, DID and kitchen printer stand-ins: POS settings, list sync and hold,
 * the called-only filter, call, recall limit, menu call, next, delete, confirm, cancel and kitchen slips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PosListTest {

    /**
     * Gives each test fresh directories: one for the DID receiver's files, and one for the
     * rewritten POS data in the menuView test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by start(), so tearDown stops it only when a test started a POS server.
     */
    private PosServer pos;
    private DidDisplay did;
    /**
     * Set by startPrinter, or directly in the printer-dialog test once its reserved port is known.
     */
    private KitchenPrinter printer;
    private DefaultPrefs_ prefs;
    /**
     * The file the POS server loads, as a path relative to the working directory; the menuView
     * test points it at a changed copy before calling start().
     */
    private Path posData = Paths.get("stubs/pos-data.json");
    /**
     * Kept so that the list-sync test can recreate the activity and awaitList can fetch the new
     * activity and fragment.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity_ activity;
    private CallFragment call;
    /**
     * Key of the POS group list for this mode, set to mode minus two: mode 2 gives "0", mode 4
     * gives "2".
     */
    private String callType;

    @Before
    public void setUp() throws Exception {
        int announcePort;
        // Binds a free UDP port and closes it again, so that the number can go to both the DID
        // receiver and the prefs.
        try (DatagramSocket s = new DatagramSocket(0)) {
            announcePort = s.getLocalPort();
        }
        // Port 0 lets the receiver pick a free TCP port, which getPort() then reports for the
        // prefs.
        did = new DidDisplay(0, announcePort, tmp.newFolder("did"));
        did.start();
        // Prefs are written before any activity is built, so the app reads these addresses when it
        // starts.
        prefs = new DefaultPrefs_(RuntimeEnvironment.getApplication());
        prefs.dashIP().put("127.0.0.1");
        prefs.portNum().put(did.getPort());
        prefs.commandportNum().put(announcePort);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the periodic POS refresh, interrupting it if it is running, so that it cannot
        // reach the next test's servers.
        BackgroundExecutor.cancelAll("refreshPos", true);
        DefaultApp app = DefaultApp.getInstance();
        // The handler is null when no printer was configured; otherwise it is closed before the
        // printer server stops.
        if (app.printerHandler != null) app.printerHandler.close();
        if (pos != null) pos.stop();
        if (printer != null) printer.stop();
        // setUp always starts the DID receiver, so it is stopped without a check.
        did.stop();
    }

    /** Starts the POS stand-in on the port the mode uses, then the app in that mode, and waits for the list. */
    private void start(int mode) throws IOException {
        // Mode 3 talks to port 15959 and every other mode to 18282, the same port the POS-settings
        // test types into its URL.
        int port = mode == 3 ? 15959 : 18282;
        callType = String.valueOf(mode - 2);
        pos = new PosServer(port, posData);
        pos.start();
        prefs.posSync().put(mode);
        prefs.posIP().put(mode == 4 ? "http://127.0.0.1:" + port : "127.0.0.1");
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        // Returns only after the first sync has drawn at least one row on the 전체 page.
        awaitList();
    }

    /** Takes the activity and call screen the controller holds now, and waits for the list. */
    private void awaitList() {
        // Read again here because recreate() replaces the activity and its fragments.
        activity = controller.get();
        call = (CallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentArea);
        // page() is null until the child pages exist and have data, so it is checked first;
        // shown() would throw on null.
        waitFor(() -> page("전체") != null && !shown("전체").isEmpty());
    }

    private void startPrinter() throws IOException {
        // Port 0 picks a free port; the printed text is also echoed to System.out.
        printer = new KitchenPrinter(0, System.out);
        printer.start();
    }

    /**
     * Polls for up to 15 s. Each round advances the main looper by 50 ms and sleeps 50 ms of real
     * time, so network threads can finish and the results they post get run.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked only while the condition is false, so a condition that holds at the deadline
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that waitFor and its callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app run for a while (the POS list refreshes every 3 s). */
    private static void runFor(long millis) {
        // Goes through waitFor so the looper keeps being pumped; 4000 ms spans at least one 3 s
        // refresh.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    private CallChildPage2Fragment page(String title) {
        // Looks through the sync fragment's child pages for the one whose data title matches;
        // returns null when none matches or a page has no data yet.
        for (Fragment f : call.childSyncFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof CallChildPage2Fragment && ((CallChildPage2Fragment) f).data != null
                    && title.equals(((CallChildPage2Fragment) f).data.getTitle())) {
                return (CallChildPage2Fragment) f;
            }
        }
        return null;
    }

    /** The wait codes the page shows, top to bottom. */
    private List<String> shown(String title) {
        List<String> codes = new ArrayList<>();
        // Reads the btnMain text of each row in layoutWaitlist, in child order.
        ViewGroup list = page(title).layoutWaitlist;
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.btnMain)).getText().toString());
        }
        return codes;
    }

    private CheckableLinearLayout entry(String title, String code) {
        ViewGroup list = page(title).layoutWaitlist;
        // When the code is not shown, indexOf gives -1, getChildAt returns null and the
        // findViewById call below throws.
        int i = shown(title).indexOf(code);
        View child = list.getChildAt(i);
        View frame = child.findViewById(R.id.btnFrame);
        // Rows that have a btnFrame are clicked through it; otherwise the row itself is the
        // checkable view.
        return (CheckableLinearLayout) (frame != null ? frame : child);
    }

    private void click(int id) {
        // Clicks inside the call fragment's view, then idles the looper so the work the handler
        // posted runs.
        call.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void confirmDialog(int message) {
        // Checks that the dialog shows the given string, then presses its positive button and lets
        // that action run.
        assertEquals(activity.getString(message), latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The order as the POS holds it now, or null when it is gone. */
    private JsonObject order(String code) {
        // Walks the POS's live groups for this mode and returns the first DID whose WaitCode
        // matches, so each call sees the state after the latest refresh.
        for (JsonElement g : pos.groups(callType)) {
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("DIDs")) {
                if (code.equals(d.getAsJsonObject().get("WaitCode").getAsString())) return d.getAsJsonObject();
            }
        }
        return null;
    }

    private String field(String code, String name) {
        JsonObject o = order(code);
        // Returns null when the order is gone, which lets tests wait for a deletion with the same
        // helper.
        return o == null ? null : o.get(name).getAsString();
    }

    private static int count(String text, String part) {
        // Pattern.quote makes the part literal, and limit -1 keeps trailing empty strings, so a
        // match at the end still counts: "xAyA" split on "A" gives three pieces, hence 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Builds the activity without start(), so no POS server is running; the settings drawer opens
     * the POS dialog.
     */
    @Test
    public void posSettings_savesFieldsAlertsOnEmptyOnesAndRestartsInChosenMode() {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        call = (CallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentArea);
        click(R.id.btnSetting);
        click(R.id.layChangePOS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner mode = dialog.findViewById(R.id.spinnerlinkpos);
        EditText ip = dialog.findViewById(R.id.edtposip);

        // Spinner index 1 with an empty IP shows the insertposip alert.
        mode.setSelection(1);
        shadowOf(getMainLooper()).idle();
        ip.setText("");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.insertposip), latestMessage());

        // Index 3 with empty company and store fields shows the insertaccount alert instead.
        mode.setSelection(3);
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.insertaccount), latestMessage());

        ip.setText("http://127.0.0.1:18282"); // 온라인 주문 기본 주소 대신 이 기계의 POS 대역
        ((EditText) dialog.findViewById(R.id.edtcompanyid)).setText("C001");
        ((EditText) dialog.findViewById(R.id.edtstorecode)).setText("S01");
        // The single press of btnPlus is why recallDeleteCnt is expected as 3 below.
        dialog.findViewById(R.id.btnPlus).performClick();
        ((RadioButton) dialog.findViewById(R.id.rbMenuShow)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rbMenuCall)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rbBusiSectionShow)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rbConfirmShow)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.list_filter_radio_2)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkBoxTTS)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.editTextTTS)).setText("번호를 확인하세요");
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();

        // Spinner index 3 is saved as posSync 4, one more than the index.
        assertEquals(4, (int) prefs.posSync().get());
        assertEquals(ip.getText().toString(), prefs.posIP().get());
        assertEquals("C001", prefs.companyID().get());
        assertEquals("S01", prefs.storeCode().get());
        assertEquals(3, (int) prefs.recallDeleteCnt().get());
        // Each chosen "show" or "call" radio button is saved as 2.
        assertEquals(List.of(2, 2, 2, 2, 2), List.of(prefs.menuView().get(), prefs.callType().get(),
                prefs.busiSection().get(), prefs.confirmbtn().get(), prefs.listFilterUse().get()));
        assertEquals("[false,true,false]", prefs.notiEnableStates().get());
        assertEquals("번호를 확인하세요", prefs.ttsContent().get());
        // Saving ends with the restartalert message, and the chosen mode takes effect only on the
        // next start.
        assertEquals(activity.getString(R.string.restartalert), latestMessage());

        // 다시 시작하면 고른 모드(온라인 주문)로 열린다
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // A freshly built activity reads the saved prefs: mode 4 labels btnNext with nextbtnso and
        // shows btnConfirm.
        call = (CallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentArea);
        assertTrue(call.childSyncFragment != null);
        assertEquals(activity.getString(R.string.nextbtnso), call.btnNext.getText().toString());
        assertEquals(View.VISIBLE, call.btnConfirm.getVisibility());
    }

    @Test
    public void listSync_tabsPerGroupDateOrderPeopleSoundAndNotSynced() throws Exception {
        start(2);

        CallChildSync2Fragment sync = call.childSyncFragment;
        // One 전체 tab plus one tab per group; 전체 lists every group's codes, 홀 only its own.
        assertEquals(3, sync.tabs.getTabCount());
        assertEquals("전체", sync.tabs.getTabAt(0).getText().toString());
        assertEquals("홀", sync.tabs.getTabAt(1).getText().toString());
        assertEquals(List.of("101", "102", "103"), shown("전체"));
        assertEquals(List.of("101", "103"), shown("홀"));
        // The people button shows the row count followed by man2, e.g. three rows give "3" plus
        // man2.
        assertEquals("3" + activity.getString(R.string.man2), call.btnPeople.getText().toString());
        // 전체 탭은 그룹 이름을 함께 보여준다
        TextView group = entry("전체", "102").findViewById(R.id.group_title_text);
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals("(포장)", group.getText().toString());
        assertEquals(View.GONE, entry("홀", "101").findViewById(R.id.group_title_text).getVisibility());

        // The new order copies 102, gets code 104 and a RegDate that puts it first on 전체, and goes
        // into group index 1; the next refresh picks it up.
        JsonObject arrival = order("102").deepCopy();
        arrival.addProperty("WaitCode", "104");
        arrival.addProperty("RegDate", "2024-05-01T11:00:00");
        pos.add(callType, 1, arrival);
        waitFor(() -> shown("전체").size() == 4);
        assertEquals(List.of("104", "101", "102", "103"), shown("전체"));
        assertEquals("4" + activity.getString(R.string.man2), call.btnPeople.getText().toString());
        // The arrival is announced by playing dingdong through the page's sound pool.
        assertTrue(shadowOf(page("전체").pool).wasResourcePlayed(R.raw.dingdong));

        // 화면을 돌려 다시 만들어도 목록을 다시 그린다
        controller.recreate();
        // The list is drawn again on the recreated activity from the same POS data.
        awaitList();
        assertEquals(List.of("104", "101", "102", "103"), shown("전체"));

        pos.stop();
        // Held in a local so that the lambda reads the fragment of the recreated activity.
        CallChildSync2Fragment resync = call.childSyncFragment;
        waitFor(() -> resync.statemsg.getVisibility() == View.VISIBLE);
        // Once the POS stops answering, the page shows not_sync and the people button shows "-".
        assertEquals(activity.getString(R.string.not_sync), resync.statemsg.getText().toString());
        assertEquals("-", call.btnPeople.getText().toString());
    }

    @Test
    public void listHold_sortsByPickupDate_mode3ShowsListAndKeypadWithoutTabs() throws Exception {
        // With list hold on and mode 3, rows are ordered by pickup date, the tab strip has zero
        // height, the pager holds the list and a "Manual" keypad, and btnNext is hidden.
        prefs.callLIstHoldUse().put(2);
        start(3);

        assertEquals(List.of("7", "5"), shown("전체"));
        CallChildSync2Fragment sync = call.childSyncFragment;
        assertEquals(0, sync.tabs.getLayoutParams().height);
        assertEquals(2, sync.viewpager.getAdapter().getCount());
        assertEquals("Manual", sync.viewpager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, call.btnNext.getVisibility());
    }

    @Test
    public void callOnlyFilter_showsCalledEntriesWithoutSound() throws Exception {
        // listFilterUse 2 shows the filter row; checking it leaves only 103, the one entry the
        // data already marks as called.
        prefs.listFilterUse().put(2);
        start(2);
        assertEquals(View.VISIBLE, call.call_list_filter_layout.getVisibility());

        call.call_list_filter_check.performClick();
        assertEquals(List.of("103"), shown("전체"));
        assertEquals(List.of("103"), shown("홀"));
        call.call_list_filter_check.performClick();
        assertEquals(List.of("101", "102", "103"), shown("전체"));
        // Neither toggling the filter nor the first draw plays the arrival sound.
        assertFalse(shadowOf(page("전체").pool).wasResourcePlayed(R.raw.dingdong));
    }

    @Test
    public void call_sendsChosenEntryToDidAndCountsItOnPosWithSaleKey() throws Exception {
        start(2);

        // Choosing a row sets the app's call number before btnCall sends it.
        entry("전체", "101").performClick();
        assertEquals("101", DefaultApp.getInstance().getCallNumber());
        click(R.id.btnCall);

        waitFor(() -> did.packets().contains("C010101|S101|1|101|"));
        // The POS's Call_Cnt rises with each call, and the row's btnCallCnt follows after the next
        // refresh.
        waitFor(() -> "1".equals(field("101", "Call_Cnt")));
        waitFor(() -> "1".equals(((TextView) entry("전체", "101").findViewById(R.id.btnCallCnt)).getText().toString()));

        // 내역의 번호를 누르면 목록에서 골라 둔 다른 손님의 호출 횟수와 주문을 쓰지 않는다
        TextView history = call.getView().findViewById(R.id.oldmsg1);
        // oldmsg1 shows the last called code; clicking it makes the next call go to 101 even
        // though 103 is chosen, so 103 stays at 1.
        waitFor(() -> "101".equals(history.getText().toString()));
        entry("전체", "103").performClick();
        click(R.id.oldmsg1);
        click(R.id.btnCall);
        waitFor(() -> "2".equals(field("101", "Call_Cnt")));
        assertEquals("1", field("103", "Call_Cnt"));
    }

    @Test
    public void recallLimit_deletesEntryOnLastCall() throws Exception {
        // 103 starts with one call; the first call here makes it 2, and the second reaches the
        // limit of 3, which deletes the order from the POS and from the list.
        prefs.recallDeleteCnt().put(3);
        start(2);

        entry("전체", "103").performClick();
        click(R.id.btnCall);
        waitFor(() -> "2".equals(field("103", "Call_Cnt")));
        waitFor(() -> "2".equals(((TextView) entry("전체", "103").findViewById(R.id.btnCallCnt)).getText().toString()));

        entry("전체", "103").performClick();
        click(R.id.btnCall);
        waitFor(() -> order("103") == null);
        waitFor(() -> shown("전체").equals(List.of("101", "102")));
    }

    @Test
    public void menuCall_countsEachChosenMenuLine() throws Exception {
        // menuView and callType 2 make each menu line of an order selectable and callable on its
        // own.
        prefs.menuView().put(2);
        prefs.callType().put(2);
        start(4);

        ViewGroup lines = entry("전체", "A002").findViewById(R.id.layoutMenulist);
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView sno = lines.getChildAt(i).findViewById(R.id.txtSno);
            // Selects the lines numbered 1, 2 and 3; line index 1 is then clicked again to
            // deselect it.
            if (sno.getText().toString().matches("1|2|3")) lines.getChildAt(i).performClick();
        }
        lines.getChildAt(1).performClick(); // 2번 줄은 다시 눌러 뺀다
        click(R.id.btnCall);

        // The field count 3 covers the code plus the two chosen lines, in line-number order.
        waitFor(() -> did.packets().contains("C010101|S101|3|A002|1\t크로플세트\t1|3\t아이스티\t1|"));
        // Only the called lines' Call_Cnt goes up (1, 0, 1), while the order's own Call_Cnt stays
        // 0.
        waitFor(() -> itemCounts("A002").equals(List.of(1, 0, 1)));
        assertEquals("0", field("A002", "Call_Cnt"));
        // 호출된 메뉴 줄은 다른 줄과 다른 배경으로 다시 그려진다
        waitFor(() -> lineColor(0) != lineColor(1) && lineColor(2) == lineColor(0));
    }

    @Test
    public void menuView_drawsOrderWithoutItemsAndGroupWithoutList() throws Exception {
        // Copies the first DID of group "0" as 105 with an empty Items array, adds a group "03"
        // that has no DIDs array, and writes the result to a temp file that start() loads.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(posData), "UTF-8")).getAsJsonObject();
        JsonArray groups = data.getAsJsonArray("0");
        JsonObject bare = groups.get(0).getAsJsonObject().getAsJsonArray("DIDs").get(0).getAsJsonObject().deepCopy();
        bare.addProperty("WaitCode", "105");
        bare.getAsJsonObject("DIDSaleH").add("Items", new JsonArray());
        groups.get(0).getAsJsonObject().getAsJsonArray("DIDs").add(bare);
        JsonObject none = new JsonObject(); // 대기 목록이 없는 그룹
        none.addProperty("ButtonCode", "03");
        none.addProperty("Title", "배달");
        groups.add(none);
        posData = tmp.newFile("pos.json").toPath();
        Files.write(posData, data.toString().getBytes("UTF-8"));
        prefs.menuView().put(2);
        prefs.callType().put(2);
        start(2);

        assertTrue(shown("전체").contains("105"));
        // Redraws directly under callType 1, so the order without items is drawn in both ways.
        prefs.callType().put(1); // 주문번호 방식으로 다시 그린다
        page("전체").drawDIDList();
        assertTrue(shown("전체").contains("105"));

        // Tab 3 is the new group: its list is empty, and btnNext then sends no packet.
        call.childSyncFragment.tabs.getTabAt(3).select();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown("배달").isEmpty());
        int sent = did.packets().size();
        click(R.id.btnNext);
        assertEquals(sent, did.packets().size());
    }

    private int lineColor(int line) {
        // Reads the solid color of the background's current state drawable for one menu line of
        // A002.
        View v = ((ViewGroup) entry("전체", "A002").findViewById(R.id.layoutMenulist)).getChildAt(line);
        return ((GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private List<Integer> itemCounts(String code) {
        List<Integer> counts = new ArrayList<>();
        // Collects each item's Call_Cnt from DIDSaleH.Items in array order.
        for (JsonElement i : order(code).getAsJsonObject("DIDSaleH").getAsJsonArray("Items")) {
            counts.add(i.getAsJsonObject().get("Call_Cnt").getAsInt());
        }
        return counts;
    }

    @Test
    public void next_callsOldestEntryOfCurrentTab() throws Exception {
        start(2);

        // On 전체, btnNext calls the oldest entry, 101; on tab 2 it calls 102 and leaves 103 at its
        // starting count of 1.
        click(R.id.btnNext);
        waitFor(() -> "1".equals(field("101", "Call_Cnt")));
        call.childSyncFragment.tabs.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        click(R.id.btnNext);
        waitFor(() -> "1".equals(field("102", "Call_Cnt")));
        assertEquals("1", field("103", "Call_Cnt"));
        assertTrue(did.packets().containsAll(List.of("C010101|S101|1|101|", "C010101|S101|1|102|")));
    }

    @Test
    public void delete_removesChosenEntryThenAllAfterDialogs() throws Exception {
        start(2);

        // With a row chosen, btnDel asks delnumsel and deletes only that order, sending an S102
        // packet for its code.
        entry("전체", "101").performClick();
        click(R.id.btnDel);
        confirmDialog(R.string.delnumsel);
        waitFor(() -> order("101") == null);
        waitFor(() -> did.packets().contains("C010101|S102|1|101|"));
        waitFor(() -> shown("전체").equals(List.of("102", "103")));

        // With no row chosen, btnDel asks delnumall and removes every remaining order, so the
        // people count drops to "0".
        click(R.id.btnDel);
        confirmDialog(R.string.delnumall);
        waitFor(() -> order("102") == null && order("103") == null);
        waitFor(() -> shown("전체").isEmpty());
        assertEquals("0" + activity.getString(R.string.man2), call.btnPeople.getText().toString());
    }

    private void usePrinter() throws IOException {
        // The printer and its prefs are set before start(), so the app connects to it when it
        // launches.
        startPrinter();
        prefs.usePrinter().put(true);
        prefs.printerIP().put("127.0.0.1");
        prefs.printerPort().put(printer.getPort());
    }

    @Test
    public void confirm_marksOrderConfirmedAndPrintsKitchenSlip() throws Exception {
        // A002 is already confirmed in the data, so it is printed at startup and marked Print_YN
        // 1.
        prefs.confirmbtn().put(2);
        usePrinter();
        start(4);

        waitFor(() -> "1".equals(field("A002", "Print_YN")));

        // 프린터 설정을 바꾸면 다음 전표는 새 프린터로 나온다
        KitchenPrinter old = printer;
        // The new printer starts before the old one stops; the dialog then changes only the port,
        // and A003's slip must reach the new printer alone.
        startPrinter();
        old.stop();
        click(R.id.btnSetting);
        click(R.id.layChangePrinter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtport)).setText(String.valueOf(printer.getPort()));
        dialog.findViewById(R.id.btnSubmit).performClick();

        entry("전체", "A003").performClick();
        click(R.id.btnConfirm);

        waitFor(() -> "1".equals(field("A003", "Confirm_YN")));
        waitFor(() -> printer.text().contains("주문 번호:A003"));
        waitFor(() -> "1".equals(field("A003", "Print_YN")));
        assertFalse(old.text().contains("주문 번호:A003"));
        // After the refresh the row's state text reads stateconfirm.
        waitFor(() -> activity.getString(R.string.stateconfirm).equals(
                ((TextView) entry("전체", "A003").findViewById(R.id.orderStateTxt)).getText().toString()));
    }

    @Test
    public void cancel_mode4CancelsChosenOrderAndPrintsCancelSlip() throws Exception {
        // In mode 4 btnNext cancels the chosen order after the cancelyn dialog, removes it from
        // the POS and prints a cancel slip.
        usePrinter();
        start(4);

        entry("전체", "A001").performClick();
        click(R.id.btnNext);
        confirmDialog(R.string.cancelyn);

        waitFor(() -> order("A001") == null);
        waitFor(() -> printer.text().contains("UP스마트오더(취소)"));
        assertTrue(printer.text().contains("주문 번호:A001"));
        assertTrue(printer.text().contains("  -2"));
        waitFor(() -> !shown("전체").contains("A001"));
    }

    @Test
    public void printer_dialogSavesSettingsAndConfirmedOrdersPrintOnce() throws Exception {
        int port;
        // Reserves a free port number and closes it, so nothing is listening there until the
        // printer starts later.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        start(4);
        click(R.id.btnSetting);
        click(R.id.layChangePrinter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkUsePrinter)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.edtipaddress)).setText("127.0.0.1");
        EditText edtport = dialog.findViewById(R.id.edtport);
        // An empty port shows insertport and leaves usePrinter false.
        edtport.setText("");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.insertport), latestMessage());
        assertFalse(prefs.usePrinter().get());
        edtport.setText(String.valueOf(port));
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue(prefs.usePrinter().get());
        assertEquals("127.0.0.1", prefs.printerIP().get());
        assertEquals(port, (int) prefs.printerPort().get());

        // A002는 확인되었지만 아직 출력되지 않은 주문: 프린터가 꺼져 있는 동안에는 출력으로 표시하지 않는다
        runFor(4000);
        assertEquals("0", field("A002", "Print_YN"));
        // Once a printer listens on the saved port, A002 prints and is marked; later refreshes do
        // not print it again, and unconfirmed A001 never prints.
        printer = new KitchenPrinter(port, System.out);
        printer.start();
        waitFor(() -> "1".equals(field("A002", "Print_YN")));
        runFor(4000);
        assertEquals(1, count(printer.text(), "주문 번호:A002"));
        assertEquals(0, count(printer.text(), "주문 번호:A001"));
    }
}
