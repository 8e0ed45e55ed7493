/*
 * Runs a caller screen that sends numbers to a display server and keeps its settings in
 * preferences. Keypad buttons build a number in newmsg; call, next and delete go through SendMsg,
 * which opens a new TCP connection for each message, writes one line, reads one reply line and
 * passes it to setResponse. setResponse turns "OKIMU|size|color|max" replies into preferences and
 * drawer widgets, and turns "L" replies into the nine history views. A background TCP listener on
 * portNum applies "L" lists pushed by the server. Scanning listens on commandportNum for a UDP
 * "OKIMU|port" reply, records it in serverList, and checkServerList2 then picks the server to use.
 */
package com.norretix.waitcall;

import android.content.Context;
import android.graphics.Point;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norretix.waitcall.setting.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.fragment_main)
public class MainActivityFragment extends BaseFragment {

    /**
     * Returned by getTagText and used as the log tag for most messages here.
     */
    public static final String TAG = "MainActivityFragment";

    @ViewById
    DrawerLayout drawerlayout;

    @ViewById
    LinearLayout content_frame;

    @ViewById
    LinearLayout right_drawer;

    @ViewById
    TextView statemsg;

    @ViewById
    TextView newmsg;

    @ViewById
    TextView btnSetting;

    /**
     * oldmsg1 to oldmsg9 form the history list, with oldmsg1 as the newest entry; setMsgHistory
     * fills them in order and addMsgHistory shifts them down by one.
     */
    @ViewById
    TextView oldmsg1;

    @ViewById
    TextView oldmsg2;

    @ViewById
    TextView oldmsg3;

    @ViewById
    TextView oldmsg4;

    @ViewById
    TextView oldmsg5;

    @ViewById
    TextView oldmsg6;

    @ViewById
    TextView oldmsg7;

    @ViewById
    TextView oldmsg8;

    @ViewById
    TextView oldmsg9;

    @ViewById
    Spinner spinnerfontsize;

    @ViewById
    CheckBox checkAutoStart;

    @ViewById
    EditText edtipaddress;

    @ViewById
    EditText edtport;

    /**
     * Each of the four buttons maps to one COLOR_* string, both when saving and when restoring.
     */
    @ViewById
    RadioGroup rgFontColor;

    /**
     * Holds the longest number the keypad may build, either 3 or 4 digits.
     */
    @ViewById
    RadioGroup rgMaxCallnumber;

    @ViewById
    RadioButton rbFontColorWhite;

    @ViewById
    RadioButton rbFontColorBlack;

    @ViewById
    RadioButton rbFontColorRed;

    @ViewById
    RadioButton rbFontColorBlue;

    @ViewById
    RadioButton rbThree;

    @ViewById
    RadioButton rbFour;


    /**
     * Shared by every step here: server IP and ports, auto-scan flag, and the font size, colour
     * and digit limit that are also sent to the server.
     */
    @Pref
    DefaultPrefs_ defaultPrefs;

    @App
    DefaultApp defaultApp;

    /**
     * Replaced on every setSocket call; SendMsg reads networkReader right after setSocket and
     * closes socket in its finally block.
     */
    private Socket socket;
    /**
     * Kept so restartListen can close it, which frees the port and ends the blocked accept.
     */
    private java.net.ServerSocket serverSocket;
    private BufferedReader networkReader;
    private BufferedWriter networkWriter;

    /**
     * Stays false until checkServerList or checkServerList2 ends a scan. While false, a failed
     * send starts a scan instead of showing "not connected", and SendMsg leaves the progress
     * indicator for the scan to stop.
     */
    boolean bServerScanned = false;

    int retryCnt = 0;

    /**
     * These strings are sent to the server as the font colour and compared against the saved value
     * in setSettingInfo.
     */
    private static String COLOR_WHITE = "#FFFFFF";
    private static String COLOR_BLACK = "#000000";
    private static String COLOR_RED = "#F44336";
    private static String COLOR_BLUE = "#2196F3";

    /**
     * SEP joins outgoing fields. RECSEP is the escaped form for String.split, which takes a regex;
     * a bare "|" matches the empty string and would split between every character.
     */
    private static String SEP = "|";
    private static String RECSEP = "\\|";

    /**
     * Milliseconds without a UDP packet before a scan gives up; checkServerList waits one second
     * longer than this.
     */
    private static int AUTO_SCAN_TIMEOUT = 10000;

    /**
     * Maps a server IP to the port it reported; cleared at the start of each scan.
     */
    HashMap<String, Integer> serverList = new HashMap<>();

    @Override
    public String getTagText() {
        return TAG;
    }

    /**
     * The listener starts first so pushed lists arrive whatever happens next. checkServer sends
     * nothing when no IP is saved.
     */
    @Override
    public void init() {
        restartListen();

        if(defaultPrefs.dashIP().get().isEmpty() && defaultPrefs.autoScan().get()) {
            // 서버를 찾지 못한 경우 서버를 검색한다.
            autoScanServer();
        } else {
            checkServer();
        }

        setDrawerWidth();
    }

    void clickdrawer(View view) {
    }

    /**
     * Makes the settings drawer cover the screen width minus the action bar inset.
     */
    private void setDrawerWidth(){
        //Setting width size of Drawer => [width - action bar content inset]
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ViewGroup.LayoutParams params = right_drawer.getLayoutParams();
        // For example, a 1080 px wide display and a 72 px inset give a drawer 1008 px wide.
        params.width = size.x - getResources().getDimensionPixelSize(R.dimen.abc_action_bar_content_inset_with_nav);
        right_drawer.setLayoutParams(params);
    }

    /**
     * Returns false after closing an open drawer, and true when the drawer was already closed.
     */
    @Override
    public boolean setBackPressed() {
        if(drawerlayout.isDrawerOpen(right_drawer)) {
            drawerlayout.closeDrawer(right_drawer);
            return false;
        } else
            return true;
    }

    @Click
    void clickSearchServer(View view) {
        autoScanServer();
    }

    @Click
    void clickSubmitBtn(View view) {

        // When Utils.getPort returns null, nothing is saved and the drawer stays open.
        Integer port = Utils.getPort(getBaseActivity(), edtport);
        if (port == null) return;
        defaultPrefs.autoScan().put(checkAutoStart.isChecked());
        defaultPrefs.dashIP().put(edtipaddress.getText().toString());
        defaultPrefs.portNum().put(port);
        if(spinnerfontsize.getSelectedItemPosition() < spinnerfontsize.getCount() - 1) // 마지막 항목(직접입력)은 크기가 아니다
            defaultPrefs.serverfontsize().put(Integer.valueOf(spinnerfontsize.getSelectedItem().toString()));

        // When no colour button is checked, an empty colour string is stored and sent.
        switch(rgFontColor.getCheckedRadioButtonId()) {
            case R.id.rbFontColorWhite:
                defaultPrefs.serverfontcolor().put(COLOR_WHITE);
                break;
            case R.id.rbFontColorBlack:
                defaultPrefs.serverfontcolor().put(COLOR_BLACK);
                break;
            case R.id.rbFontColorRed:
                defaultPrefs.serverfontcolor().put(COLOR_RED);
                break;
            case R.id.rbFontColorBlue:
                defaultPrefs.serverfontcolor().put(COLOR_BLUE);
                break;
            default:
                defaultPrefs.serverfontcolor().put("");
                break;
        }

        // With no button checked the limit falls back to 3.
        switch(rgMaxCallnumber.getCheckedRadioButtonId()) {
            case R.id.rbThree:
                defaultPrefs.maxcallnumber().put(3);
                break;
            case R.id.rbFour:
                defaultPrefs.maxcallnumber().put(4);
                break;
            default:
                defaultPrefs.maxcallnumber().put(3);
                break;
        }

        // 설정값을 서버로 전달한다.
        saveServerSetting();

        // Restarting rebinds the TCP listener, because the port just saved may differ from the one
        // the old server socket holds.
        restartListen();

        drawerlayout.closeDrawer(right_drawer);
    }

    /**
     * The progress shown here is stopped either by checkServerList2 when nothing is found, or by
     * SendMsg once bServerScanned is true.
     */
    public void autoScanServer() {
        getBaseActivity().startProgress(getString(R.string.scanserver));
        checkSignal();
    }

    private void checkSignal() {
        // Cancels pending work filed under the scan's name before queuing a new scan on the same
        // serial queue, so scans run one after another on the command port.
        BackgroundExecutor.cancelAll("AlivePacketReceive", true);
        AlivePacketReceive();
    }

    /**
     * Copies the preferences into the drawer widgets. An unknown font size selects index 0, and an
     * unknown colour or digit limit leaves its radio group as it was.
     */
    private void setSettingInfo() {
        checkAutoStart.setChecked(defaultPrefs.autoScan().get());

        edtipaddress.setText(defaultPrefs.dashIP().get());
        edtport.setText(String.valueOf(defaultPrefs.portNum().get()));

        String[] ary = getResources().getStringArray(R.array.fontsize);
        int default_size = 0;
        // The loop stops before the last entry, which is not a size, so Integer.valueOf is never
        // called on it.
        for(int i=0;i<ary.length-1;i++) {
            if(defaultPrefs.serverfontsize().get().equals(Integer.valueOf(ary[i]))) {
                default_size = i;
                break;
            }
        }
        spinnerfontsize.setSelection(default_size);
        if(defaultPrefs.serverfontcolor().get().equals(COLOR_WHITE))
            rgFontColor.check(R.id.rbFontColorWhite);
        else if(defaultPrefs.serverfontcolor().get().equals(COLOR_BLACK))
            rgFontColor.check(R.id.rbFontColorBlack);
        else if(defaultPrefs.serverfontcolor().get().equals(COLOR_RED))
            rgFontColor.check(R.id.rbFontColorRed);
        else if(defaultPrefs.serverfontcolor().get().equals(COLOR_BLUE))
            rgFontColor.check(R.id.rbFontColorBlue);

        if(defaultPrefs.maxcallnumber().get() == 3) {
            rgMaxCallnumber.check(R.id.rbThree);
        } else if(defaultPrefs.maxcallnumber().get() == 4) {
            rgMaxCallnumber.check(R.id.rbFour);
        }
    }

    /**
     * Does the same as checkServerList2, but only after a delay, on a Handler bound to the calling
     * thread's looper.
     */
    public void checkServerList() {
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                // 검색된 서버가 있는 경우
                if(serverList.size() > 0) {
                    applyScanServer();
                } else {
                    if(defaultPrefs.dashIP().get().isEmpty()) {
                        new AlertDialog.Builder(getBaseActivity())
                                .setMessage(getString(R.string.notfoundserver))
                                .setPositiveButton(getString(R.string.close), null)
                                .setCancelable(true)
                                .show();
                    }
                    setSettingInfo();
                    getBaseActivity().stopProgress();
                }
                bServerScanned = true;
            }
        }, AUTO_SCAN_TIMEOUT+1000);
    }

    /**
     * Called from AlivePacketReceive on its background thread, once the scan socket is closed.
     */
    public void checkServerList2() {
        // 검색된 서버가 있는 경우
        if (serverList.size() > 0) {
            applyScanServer();
        } else {
            // The "not found" alert appears only when no IP was saved; with a saved IP that server
            // is kept without notice.
            if (defaultPrefs.dashIP().get().isEmpty()) {
                new AlertDialog.Builder(getBaseActivity())
                        .setMessage(getString(R.string.notfoundserver))
                        .setPositiveButton(getString(R.string.close), null)
                        .setCancelable(true)
                        .show();
            }
            setSettingInfo();
            getBaseActivity().stopProgress();
        }
        bServerScanned = true;
    }

    /**
     * Keeps the saved IP when the scan found it and only updates its port. Otherwise it takes the
     * first key of the HashMap, whose iteration order is not defined, although a scan stops after
     * its first valid reply. Either way it then confirms the choice with checkServer.
     */
    public void applyScanServer() {
        if( serverList.size() > 0 ){
            String ipaddr = defaultPrefs.dashIP().get();
            // 이전 서버 IP가 있으면 그걸로 설정
            if( serverList.get(ipaddr) != null ){
                defaultPrefs.portNum().put( serverList.get(ipaddr) );
            }
            // 이전 서버 IP를 찾을 수 없는 경우
            else {
                ipaddr = serverList.keySet().iterator().next();
                defaultPrefs.dashIP().put( ipaddr );
                defaultPrefs.portNum().put( serverList.get(ipaddr) );
            }
            // 연결확인
            checkServer();
        }
    }

    /**
     * With size 40, colour #FFFFFF and limit 3 the message is "IMU|40|#FFFFFF|3"; the reply is
     * handled like any other by setResponse.
     */
    public void saveServerSetting() {
        SendMsg("IMU" + SEP
                + defaultPrefs.serverfontsize().get() + SEP
                + defaultPrefs.serverfontcolor().get() + SEP
                + defaultPrefs.maxcallnumber().get());
    }

    /**
     * A bare "IMU" asks for the current settings; an "OKIMU..." reply marks the screen connected
     * and refreshes the drawer.
     */
    public void checkServer() {
        SendMsg("IMU");
    }

    @Click
    void clickNumBtn(View view) {
        // Appends the pressed button's label until the length reaches maxcallnumber. For example,
        // with a limit of 3, "12" plus "5" becomes "125", and later presses are ignored.
        String msg = newmsg.getText().toString();
        if(msg.length() == defaultPrefs.maxcallnumber().get())
            return;
        String strnum = ((Button) view).getText().toString();
        newmsg.setText( msg + strnum);
    }

    @Click
    void clickBack(View view) {
        // Removes the last digit; an empty entry is left as it is.
        String msg = newmsg.getText().toString();
        if(msg.length() > 0)
            newmsg.setText( msg.substring(0, msg.length()-1));
    }

    @Click
    void clickCancel(View view) {
        newmsg.setText("");
    }

    @Click
    void clickoldmsg(View view) {
        // Copies a history entry into the entry field; empty history slots are ignored.
        String msg = ((TextView) view).getText().toString();
        if(msg.isEmpty()) return;
        newmsg.setText(msg);
    }

    @Click
    void clickCallBtn(View view) {
        // The number is sent as is with no prefix, while "N" means next and "D" plus a number
        // means delete.
        String msg = newmsg.getText().toString();
        if(msg.isEmpty()) {
            Log.d(TAG, "Call : no msg");
            return;
        }

        SendMsg(msg);
        newmsg.setText("");
    }

    @Click
    void clickNextBtn(View view) {
        SendMsg("N");
        newmsg.setText("");
    }

    @Click
    void clickDel(View view) {
        String msg = newmsg.getText().toString();
        if(msg.isEmpty()) {
            Log.d(TAG, "Del : no msg");
            return;
        }
        // For example, deleting 125 sends "D125".
        SendMsg("D" + msg);
        newmsg.setText("");
    }

    /**
     * Copies from the bottom up so each value is read before it is overwritten; whatever oldmsg9
     * held is dropped.
     */
    public void addMsgHistory() {
        oldmsg9.setText(oldmsg8.getText());
        oldmsg8.setText(oldmsg7.getText());
        oldmsg7.setText(oldmsg6.getText());
        oldmsg6.setText(oldmsg5.getText());
        oldmsg5.setText(oldmsg4.getText());
        oldmsg4.setText(oldmsg3.getText());
        oldmsg3.setText(oldmsg2.getText());
        oldmsg2.setText(oldmsg1.getText());
        oldmsg1.setText(newmsg.getText());
        newmsg.setText("");
    }

    @Click
    void clickSettingBtn(View view) {
        drawerlayout.openDrawer(right_drawer);
    }

    @Click
    void clickCloseBtn(View view) {
        drawerlayout.closeDrawer(right_drawer);
    }

    public void setConnectState(boolean connected) {
        if(connected)
            statemsg.setText(getString(R.string.connect));
        else
            statemsg.setText(getString(R.string.not_connect));
    }

    /**
     * Splits a "/"-separated list across the nine views and clears the rest. For example, "125/7"
     * puts "125" in oldmsg1 and "7" in oldmsg2 and clears the other seven; entries past the ninth
     * are ignored.
     */
    public void setMsgHistory(String msgstr) {
        // 내역 설정 : 9개 설정
        String[] msgary = msgstr.split("/");
        if(msgary == null) return;

        // Does nothing before the views are bound, because the injected fields are still null
        // then.
        if(oldmsg1 == null) return;

        oldmsg1.setText(msgary.length > 0 ? msgary[0] : "");
        oldmsg2.setText(msgary.length > 1 ? msgary[1] : "");
        oldmsg3.setText(msgary.length > 2 ? msgary[2] : "");
        oldmsg4.setText(msgary.length > 3 ? msgary[3] : "");
        oldmsg5.setText(msgary.length > 4 ? msgary[4] : "");
        oldmsg6.setText(msgary.length > 5 ? msgary[5] : "");
        oldmsg7.setText(msgary.length > 6 ? msgary[6] : "");
        oldmsg8.setText(msgary.length > 7 ? msgary[7] : "");
        oldmsg9.setText(msgary.length > 8 ? msgary[8] : "");

    }

    /**
     * Each message uses its own short connection. The call blocks the calling thread for up to
     * 1000 ms to connect and 3000 ms to read, and returns at once when no IP is saved.
     */
    public void SendMsg(String str) {

        if(defaultPrefs.dashIP().get().isEmpty())
            return;

        try {
            PrintWriter out = setSocket(defaultPrefs.dashIP().get(), defaultPrefs.portNum().get());
            out.println(str);

            // Only the first reply line is read. readLine returns null when the server closes
            // without replying, which setResponse logs, and a read timeout goes to the catch
            // block.
            String response = networkReader.readLine();
            setResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            // The first failure before any scan has finished starts a scan; later failures only
            // show "not connected".
            if(!bServerScanned)
                autoScanServer();
            else
                setConnectState(false);
        }
        finally {
            try {
                if( socket != null )
                    socket.close();
                if( getBaseActivity() != null && bServerScanned ) // 검색을 시작했으면 검색이 끝날 때 닫는다
                    getBaseActivity().stopProgress();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Runs on the "TCPListener" serial queue under an id, so restartListen can cancel it. It binds
     * a server socket on portNum, reads one line per incoming connection and applies lines that
     * start with "L".
     */
    @Background(id = "TCPListener", serial = "TCPListener")
    public void TCPReceive() {

        try {
            System.out.println("C: Connecting...");
            serverSocket = new java.net.ServerSocket(defaultPrefs.portNum().get());

            // The loop also ends when accept throws after restartListen closes serverSocket; the
            // outer catch logs that case.
            while (!Thread.currentThread().isInterrupted()) {
                java.net.Socket client = serverSocket.accept();
                System.out.println("C: Receiving...");

                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String str = in.readLine();
                    System.out.println("C: Received: '" + str + "'");

                    // str is null when a client closes without sending a line; the resulting
                    // exception is caught just below and the client is still closed.
                    if (str.startsWith("L")) {
                        // 수신 메시지를 설정한다.
                        setMsgHistory(str.substring(1));
                    }
                } catch (Exception e) {
                    System.out.println("C: Error");
                    e.printStackTrace();
                } finally {
                    client.close();
                    System.out.println("C: Done.");
                }
            }
        } catch (Exception e) {
            System.out.println("C: Error");
            e.printStackTrace();
        }

        Log.d("TCPListener", "Stopped!");

    }

    /**
     * Listens for UDP datagrams on portNum from any local address. "OKIMU" followed directly by a
     * number, such as "OKIMU9000", records port 9000 for the sender, and "L" lists update the
     * history.
     */
    @Background(serial = "BroadcastListener")
    public void BroadcastReceive() {

        try {
            int port = defaultPrefs.portNum().get();
            DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName("0.0.0.0"));

            socket.setBroadcast(true);
            // The 60000 ms timeout only makes receive return now and then, so the loop can check
            // the interrupt flag.
            socket.setSoTimeout(60000);

            while (!Thread.currentThread().isInterrupted()) {
                byte[] buffer = new byte[1024];
                DatagramPacket pack = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(pack);

                    Log.i(TAG, "Packet received from: " + pack.getAddress().getHostAddress());

                    // if this is packet from me, ignore
                    if( pack.getAddress().getHostAddress().equals(Utils.getIPAddress(true)) )
                        continue;

                    String data = new String(pack.getData(), 0, pack.getLength());
                    Log.i(TAG, "Packet received; data: " + data);
                    if( data.startsWith("OKIMU") ) {
                        try{
                            // A text after "OKIMU" that is not a number is ignored and the packet
                            // is dropped.
                            Integer portnum = Integer.valueOf(data.substring(5));
                            serverList.put(pack.getAddress().getHostAddress(), portnum);
                        } catch (NumberFormatException ex){
                        }

                    } else if (data.startsWith("L")) {
                        // 수신 메시지를 설정한다.
                        setMsgHistory(data.substring(1));
                    }

                } catch (SocketTimeoutException ex){
                    Log.d("UPDListener", "Timeout");
                }
            }
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("BroadcastListener", "Stopped!");
    }

    /**
     * Runs one scan: waits for the first valid server reply on the command port, or for a timeout,
     * then hands the result to checkServerList2.
     */
    @Background(serial = "AlivePacketReceive")
    public void AlivePacketReceive() {

        try {
            serverList.clear();

            // Listens on commandportNum, not on the port used for messages.
            int port = defaultPrefs.commandportNum().get();
            DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName("0.0.0.0"));

            socket.setBroadcast(true);
            // A quiet period of 10000 ms ends the scan through the timeout branch below.
            socket.setSoTimeout(AUTO_SCAN_TIMEOUT);

            while (!Thread.currentThread().isInterrupted()) {
                byte[] buffer = new byte[1024];
                DatagramPacket pack = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(pack);

                    Log.i(TAG, "Packet received from: " + pack.getAddress().getHostAddress());

                    // if this is packet from me, ignore
                    if( pack.getAddress().getHostAddress().equals(Utils.getIPAddress(true)) )
                        continue;

                    String data = new String(pack.getData(), 0, pack.getLength());
                    Log.i(TAG, "Packet received; data: " + data);
                    if( data.startsWith("OKIMU") ) {
                        try{
                            // "OKIMU|9000" splits into "OKIMU" and "9000", giving port 9000; a
                            // reply with no second field records port 0.
                            String recs[] = data.split(RECSEP);
                            // 뒤의 값이 포트번호이다.
                            String portstr = (recs.length > 1 ? recs[1] : "0");
                            Integer portnum = Integer.valueOf(portstr);
                            serverList.put(pack.getAddress().getHostAddress(), portnum);
                            // The scan ends on the first valid reply, so serverList holds at most
                            // one server afterwards.
                            break;
                        } catch (NumberFormatException ex){
                        }
                    }

                } catch (SocketTimeoutException ex){
                    Log.d("AlivePacketReceive", "Timeout");
                    break;
                }
            }
            socket.close();

            // Runs after both a reply and a timeout, but is skipped when an exception reaches the
            // outer catch.
            checkServerList2();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("AlivePacketReceive", "Stopped!");
    }

    /**
     * Cancels the listener task by id and closes its socket, then queues a new listener on the
     * same serial queue, which starts once the old task has exited.
     */
    public void restartListen() {
        BackgroundExecutor.cancelAll("TCPListener", true);
        try {
            if( serverSocket != null )
                serverSocket.close(); // accept 는 인터럽트로 멈추지 않으므로 소켓을 닫아 포트를 놓아준다
        } catch (IOException e) {
        }
        TCPReceive();
    }

    /**
     * Connects with a 1000 ms timeout and wraps the streams in the shared fields. The returned
     * PrintWriter flushes on println, so each message leaves at once.
     */
    public PrintWriter setSocket(String ip, int port) throws Exception {
        SocketAddress sockaddr = new InetSocketAddress(ip, port);

        socket = new Socket();
        socket.connect(sockaddr, 1000);
        networkWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        networkReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Set after connecting, so it limits only the reads SendMsg makes.
        socket.setSoTimeout(3000);
        return new PrintWriter(networkWriter, true);
    }

    /**
     * "OKIMU|40|#FFFFFF|3" saves size 40, colour #FFFFFF and limit 3, then refreshes the drawer. A
     * non-numeric size or limit makes parseInt throw, and the exception reaches SendMsg's catch.
     */
    public void setResponse(String msgstr) {
        if( msgstr == null ){
            Log.d(TAG, "response is null");
            return;
        }

        if(msgstr.startsWith("OKIMU")) {
            String recs[] = msgstr.split(RECSEP);
            if( recs.length > 0 ) {
                setConnectState(true);
            }
            if( recs.length > 1 ) {
                defaultPrefs.serverfontsize().put(Integer.parseInt(recs[1]));
            }
            if( recs.length > 2 ) {
                defaultPrefs.serverfontcolor().put(recs[2]);
            }
            if( recs.length > 3 ) {
                defaultPrefs.maxcallnumber().put(Integer.parseInt(recs[3]));
            }
            // 설정 정보를 보여준다.
            setSettingInfo();

        }
        else if (msgstr.startsWith("L")) { // List
            // update 내역
            setConnectState(true);
            setMsgHistory(msgstr.substring(1));
        }
        else {
            // Any other reply is shown as a short toast.
            Toast.makeText(getContext(), "Coming word: " + msgstr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one datagram from a temporary port to the Wi-Fi subnet's broadcast address, on
     * portNum.
     */
    public void sendBroadcast(String messageStr) {

        try {
            //Open a random port to send the package
            DatagramSocket socket = new DatagramSocket();
            socket.setBroadcast(true);
            byte[] sendData = messageStr.getBytes();
            DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, getBroadcastAddress(), defaultPrefs.portNum().get());
            socket.send(sendPacket);
            System.out.println(getClass().getName() + "Broadcast packet sent to: " + getBroadcastAddress().getHostAddress());
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    InetAddress getBroadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

}
