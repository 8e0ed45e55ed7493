/*
 * Runs the call screen of MainActivity_ against a DidDisplay server on loopback. Each test checks
 * both what the app shows and the packets the server received. setUp picks a free UDP port for
 * announcements and starts the server on a free TCP port. It then writes the address, the ports,
 * posSync, group 1 and maxcallnumber 4 into DefaultPrefs before each test starts the app. tearDown
 * stops the server and closes the app's mainHandler. Most steps click and then poll with waitFor,
 * since replies arrive on other threads and reach the screen only through the main looper.
 */
package com.norretix.waitcall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.DidDisplay;

/**
 * The DID link through the call screen against the DID stand-in on loopback: connecting, searching and auto start,
 * calling numbers and menus, next and delete, the screen, alert and caller settings, and background files.
 */
@RunWith(RobolectricTestRunner.class)
public class DidLinkTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DidDisplay did;
    private File didFolder;
    private DefaultPrefs_ prefs;
    private MainActivity_ activity;
    /**
     * This is the CallFragment found after start; connect and the menu call use it directly.
     */
    private CallFragment call;

    @Before
    public void setUp() throws Exception {
        int announcePort;
        // Binding port 0 lets the system pick a free UDP port, and the socket is closed at once so
        // the server can bind that port.
        try (DatagramSocket s = new DatagramSocket(0)) {
            announcePort = s.getLocalPort();
        }
        didFolder = tmp.newFolder("did");
        // Port 0 leaves the choice of TCP port to the server; getPort returns the port in use,
        // which then goes into portNum.
        did = new DidDisplay(0, announcePort, didFolder);
        did.start();
        prefs = new DefaultPrefs_(RuntimeEnvironment.getApplication());
        prefs.dashIP().put("127.0.0.1");
        prefs.portNum().put(did.getPort());
        prefs.commandportNum().put(announcePort);
        prefs.posSync().put(1);
        prefs.groupNum().put(1);
        prefs.maxcallnumber().put(4);
    }

    @After
    public void tearDown() {
        did.stop();
        DefaultApp app = (DefaultApp) RuntimeEnvironment.getApplication();
        // Closes the connection the test left open, if there is one.
        if (app.mainHandler != null) app.mainHandler.close();
    }

    private void startApp() {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Keeps the CallFragment found among the attached fragments; call stays null if there is
        // none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallFragment) call = (CallFragment) f;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s, and idles the main looper each time so
        // posted UI work runs. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean didGot(String packet) {
        return did.packets().contains(packet);
    }

    /**
     * Returns an empty string when the dialog has no message view, so a dialog without text never
     * matches an expected message.
     */
    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Connects as the app does after a scan, then waits until the DID's screen values (R901) are in the prefs. */
    private void connect() throws InterruptedException {
        call.connectServer();
        waitFor(() -> "웨이트콜".equals(prefs.shopName().get()) && text(R.id.statemsg).equals(activity.getString(R.string.connect)));
    }

    @Test
    public void connectDialogSavesAndSearchFindsTheDidByItsAnnounce() throws Exception {
        startApp();
        click(R.id.layConnectDID);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtipaddress)).setText("127.0.0.1");
        ((CheckBox) dialog.findViewById(R.id.checkAutoStart)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkDIDHide)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.edtport)).setText("");
        // An empty port brings up the insertport alert and leaves portNum and autoScan as they
        // were, so the same dialog is submitted again below.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.insertport), message(ShadowDialog.getLatestDialog()));
        assertEquals(did.getPort(), (int) prefs.portNum().get());
        assertFalse(prefs.autoScan().get());
        ((EditText) dialog.findViewById(R.id.edtport)).setText("1");
        // A valid port saves the address, the port and both check boxes.
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("127.0.0.1", prefs.dashIP().get());
        assertEquals(1, (int) prefs.portNum().get());
        assertTrue(prefs.autoScan().get());
        assertTrue(prefs.hideDID().get());

        click(R.id.layConnectDID);
        // Search finds the server through its announce and replaces the saved port 1 with the
        // server's real port.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSearch).performClick();
        waitFor(() -> text(R.id.statemsg).equals(activity.getString(R.string.connect)));
        assertEquals(did.getPort(), (int) prefs.portNum().get());

        // 연결된 채로 주소를 바꾸면 바뀐 주소로 다시 연결한다
        click(R.id.layConnectDID);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtport)).setText("1");
        // Nothing listens on port 1, so the state falls to not connected; putting back the
        // server's port then connects again.
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> text(R.id.statemsg).equals(activity.getString(R.string.not_connect)));
        click(R.id.layConnectDID);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtport)).setText(String.valueOf(did.getPort()));
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> text(R.id.statemsg).equals(activity.getString(R.string.connect)));

        // Stopping the server from its side must also bring back the not-connected state.
        did.stop();
        waitFor(() -> text(R.id.statemsg).equals(activity.getString(R.string.not_connect)));
    }

    @Test
    public void autoStartSearchesForTheDidAtLaunch() throws Exception {
        // An empty address with auto start set makes the app search at launch, and the progress
        // text shows at once, before any answer.
        prefs.dashIP().put("");
        prefs.autoScan().put(true);
        startApp();
        assertEquals(activity.getString(R.string.scanserver), text(R.id.progressTxt));
        waitFor(() -> text(R.id.statemsg).equals(activity.getString(R.string.connect)));
        // The address learned from the announce is saved.
        assertEquals("127.0.0.1", prefs.dashIP().get());
    }

    @Test
    public void searchWithNoDidAnsweringShowsNotFound() throws Exception {
        did.stop();
        prefs.dashIP().put("");
        // AUTO_SCAN_TIMEOUT is a static field, lowered to 1000 so the not-found message comes well
        // within waitFor's 10 s. The finally block writes 10000 back even when the wait fails.
        Field timeout = CallFragment.class.getDeclaredField("AUTO_SCAN_TIMEOUT");
        timeout.setAccessible(true);
        timeout.set(null, 1000);
        try {
            startApp();
            click(R.id.layConnectDID);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSearch).performClick();
            waitFor(() -> message(ShadowDialog.getLatestDialog()).equals(activity.getString(R.string.notfoundserver)));
        } finally {
            timeout.set(null, 10000);
        }
    }

    @Test
    public void callSendsTheNumberAndTheHistoryFollowsTheDid() throws Exception {
        startApp();
        click(R.id.btn1);
        click(R.id.btn2);
        assertEquals("12", text(R.id.newmsg));
        // The toast appears at once, while oldmsg1 changes only after the server's answer comes
        // back, hence the wait.
        click(R.id.btnCall);
        assertEquals(activity.getString(R.string.call_complete), ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(R.id.oldmsg1).equals("12"));
        assertTrue(didGot("C010101|S101|1|12|"));

        click(R.id.btn7);
        click(R.id.btnCall);
        // The history shifts down: the newest call is in oldmsg1 and the earlier one is in
        // oldmsg2.
        waitFor(() -> text(R.id.oldmsg1).equals("7") && text(R.id.oldmsg2).equals("12"));

        // Tapping a history entry puts that number back into newmsg.
        click(R.id.oldmsg2);
        assertEquals("12", text(R.id.newmsg));

        // 번호가 없으면 보내지 않는다
        click(R.id.btnCancel);
        ShadowToast.reset();
        int sent = did.packets().size();
        click(R.id.btnCall);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(sent, did.packets().size());

        // 메뉴 호출: 선택한 메뉴 줄이 번호 뒤에 붙는다
        HashMap<Integer, String> menus = new HashMap<Integer, String>();
        menus.put(2, "콜라\t1");
        menus.put(1, "버거\t2");
        call.defaultApp.setCallNumber("15", false, menus);
        click(R.id.btnCall);
        // With keys 2 and 1, the packet carries 1\t버거\t2 before 2\t콜라\t1, so each line starts with
        // its key and a tab. The history still shows only the number 15.
        waitFor(() -> didGot("C010101|S101|3|15|1\t버거\t2|2\t콜라\t1|") && text(R.id.oldmsg1).equals("15"));
    }

    @Test
    public void nextAndDeleteInManualMode() throws Exception {
        startApp();
        click(R.id.btn5);
        click(R.id.btnCall);
        waitFor(() -> text(R.id.oldmsg1).equals("5"));

        // In this manual mode Next calls the number after the last one, 5 + 1 = 6, and the packet
        // carries NEXT rather than the number.
        click(R.id.btnNext);
        waitFor(() -> text(R.id.oldmsg1).equals("6") && text(R.id.oldmsg2).equals("5"));
        assertTrue(didGot("C010101|S101|1|NEXT|"));

        click(R.id.btn5);
        // Delete sends the typed number and removes it from the history: 6 stays in oldmsg1, and
        // oldmsg2 empties.
        click(R.id.btnDel);
        assertEquals(activity.getString(R.string.delete_complete), ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(R.id.oldmsg1).equals("6") && text(R.id.oldmsg2).isEmpty());
        assertTrue(didGot("C010101|S102|1|5|"));
    }

    @Test
    public void settingDialogsOpenWithTheDidValuesAndSendTheEditedOnes() throws Exception {
        startApp();
        click(R.id.layConnectDID);
        ShadowDialog.getLatestDialog().cancel(); // 뒤로 가기로 닫은 연결 대화상자는 연결 뒤의 설정 요청을 막지 않는다
        shadowOf(getMainLooper()).idle();
        connect();

        // 화면 설정 (S901)
        click(R.id.layChangeDID);
        // The dialog opens with the values the server sent on connect, here the shop name and the
        // rbFour choice.
        Dialog screen = ShadowDialog.getLatestDialog();
        EditText shopName = screen.findViewById(R.id.edtshopname);
        assertEquals("웨이트콜", shopName.getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.rbFour)).isChecked());
        shopName.setText("새 간판");
        for (int id : new int[]{R.id.spinnerfontsize, R.id.spinnerfontsize2}) { // 직접입력을 비워 두면 크기는 그대로다
            Spinner size = screen.findViewById(id);
            size.setSelection(size.getCount() - 1);
        }
        shadowOf(getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editfontsize)).setText("");
        ((EditText) screen.findViewById(R.id.editfontsize2)).setText("");
        screen.findViewById(R.id.btnSubmit).performClick();
        // Only the packet's head and tail are checked; the new shop name travels near its end.
        waitFor(() -> did.packets().stream().anyMatch(p -> p.startsWith("C010101|S901|10|1|4|28|#F8E72D|10|") && p.endsWith("|새 간판|2|")));

        // 알림 설정 (S902)
        click(R.id.layChangeAlert);
        Dialog alert = ShadowDialog.getLatestDialog();
        EditText voice = alert.findViewById(R.id.edtvoice);
        assertEquals("번호표를 확인해 주세요", voice.getText().toString());
        voice.setText("주문하신 음식 나왔습니다");
        Spinner size = alert.findViewById(R.id.spinnerfontsize);
        // The last spinner item is the direct entry, whose field then takes 15.
        size.setSelection(size.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        ((EditText) alert.findViewById(R.id.editfontsize)).setText("15");
        alert.findViewById(R.id.btnSubmit).performClick();
        // Besides the packet, the new size is also kept locally in notisize.
        waitFor(() -> did.packets().stream().anyMatch(p -> p.startsWith("C010101|S902|6|1|주문하신 음식 나왔습니다|어서 오세요|2|15|"))
                && prefs.notisize().get() == 15);
        // 목록에 없는 크기는 직접입력으로 다시 보인다
        click(R.id.layChangeAlert);
        alert = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        size = alert.findViewById(R.id.spinnerfontsize);
        assertEquals(size.getCount() - 1, size.getSelectedItemPosition());
        assertEquals("15", ((EditText) alert.findViewById(R.id.editfontsize)).getText().toString());
        alert.findViewById(R.id.exitBtn).performClick();

        // 매장 이름 (S903): DID 가 R903 으로 돌려준 이름이 prefs 에 들어간다
        click(R.id.layChangeCaller);
        Dialog caller = ShadowDialog.getLatestDialog();
        // The group number shown comes from prefs.groupNum, which setUp sets.
        assertEquals("1", ((TextView) caller.findViewById(R.id.txtGroupNum)).getText().toString());
        ((EditText) caller.findViewById(R.id.edtStorename)).setText("2층 분식");
        caller.findViewById(R.id.btnSubmit).performClick();
        // Both conditions are polled together because the prefs change only once the reply has
        // arrived.
        waitFor(() -> didGot("C010101|S903|1|2층 분식|") && "2층 분식".equals(prefs.shopName().get()));
    }

    /** A media provider's answer for a picked file: its path in the _data column. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This field is static because Robolectric creates the provider instance; each test sets
         * it before registering the provider.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns one row with the file's path in _data, whatever projection is asked for; the
            // last Uri segment names the file inside dir.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{new File(dir, uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the file chooser the call screen opens with a content Uri of the media provider. */
    private void pick(String name) throws Exception {
        Uri uri = Uri.parse("content://media.test/" + name);
        // 제공자의 스트림은 파이프처럼 미리 길이를 알려 주지 않는다
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FilterInputStream(new FileInputStream(new File(MediaProvider.dir, name))) {
            @Override public int available() { return 0; }
        });
        ShadowActivity shadow = shadowOf(activity);
        // This must follow the click that opened the chooser. It takes that request, checks that
        // it is ACTION_GET_CONTENT and answers it with the content Uri.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void backgroundFilesUploadListAndDelete() throws Exception {
        MediaProvider.dir = tmp.newFolder("media");
        // The data is 6000 bytes of i mod 256, so a reordered or truncated copy fails the byte
        // comparison below.
        byte[] image = new byte[6000];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        Files.write(new File(MediaProvider.dir, "back.png").toPath(), image);
        Files.write(new File(MediaProvider.dir, "notes.txt").toPath(), new byte[]{1});
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        startApp();
        connect();

        click(R.id.layChangeDID);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner files = dialog.findViewById(R.id.spinnerbackfile);
        TextView progress = dialog.findViewById(R.id.progressTxt);

        dialog.findViewById(R.id.btnSendImg).performClick();
        pick("back.png");
        // The server is expected to store the upload as 1/back.png inside its folder.
        File stored = new File(didFolder, "1/back.png");
        waitFor(() -> stored.exists() && files.getCount() == 1);
        assertTrue(java.util.Arrays.equals(image, Files.readAllBytes(stored.toPath())));
        assertEquals("back.png", files.getItemAtPosition(0));
        // The 6000 in the packet and the 100.00% progress show that the full size was known,
        // although the stream reports 0 available bytes.
        assertEquals("100.00%", progress.getText().toString());
        assertTrue(didGot("C010101|S201|3|1|back.png|6000|"));

        files.setSelection(0);
        // Delete asks for confirmation first; the positive button sends S203, and then the file
        // and the list entry disappear.
        dialog.findViewById(R.id.btnDeleteImg).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !stored.exists() && files.getCount() == 0);
        assertTrue(didGot("C010101|S203|2|1|back.png|"));

        dialog.findViewById(R.id.btnSendImg).performClick();
        pick("notes.txt");
        // A file that is not an image is refused with an alert, and the test waits for that
        // alert's message.
        waitFor(() -> message(ShadowDialog.getLatestDialog()).equals("Unsupported image file!"));
    }
}
