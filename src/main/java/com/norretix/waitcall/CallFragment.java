/*
 * Runs the staff-side caller screen: it keeps the number being called in the shared DefaultApp
 * state, sends it to a display server as DIDPacket commands over a Netty TCP connection, and
 * mirrors confirm, call, delete and next actions into a child list fragment when one is active.
 * The posSync preference chooses the mode. Mode 1 uses a manual child fragment, mode 5 shows the
 * upgraded waiting-call screen, and other values use CallChildSync2Fragment. To find the server it
 * listens on UDP for an alive broadcast, records the sender's IP and port in serverList, and then
 * connects. Replies come back through setResponse, which routes them to call history, the
 * background file list, or the saved screen and alert settings.
 */
package com.norretix.waitcall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.norretix.waitcall.netty.DIDPacket;
import com.norretix.waitcall.netty.TcpClientInitializer;
import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDItem;
import com.norretix.waitcall.setting.AlertSettingDialogFragment;
import com.norretix.waitcall.setting.AlertSettingDialogFragment_;
import com.norretix.waitcall.setting.CallerSettingDialogFragment;
import com.norretix.waitcall.setting.CallerSettingDialogFragment_;
import com.norretix.waitcall.setting.DIDConnectDialogFragment;
import com.norretix.waitcall.setting.DIDConnectDialogFragment_;
import com.norretix.waitcall.setting.DIDSettingDialogFragment;
import com.norretix.waitcall.setting.DIDSettingDialogFragment_;
import com.norretix.waitcall.setting.PosSettingDialogFragment;
import com.norretix.waitcall.setting.PosSettingDialogFragment_;
import com.norretix.waitcall.setting.PrinterSettingDialogFragment;
import com.norretix.waitcall.setting.PrinterSettingDialogFragment_;
import com.norretix.waitcall.setting.Utils;
import com.norretix.waitcall.util.PathUtil;
import com.norretix.waitcall.util.PrinterUtil;
import com.norretix.waitcall.waitingcall.WaitingCallFragment;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.fragment_call)
public class CallFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * getClass() returns the runtime class, so when this runs in the generated subclass the tag is
     * that subclass's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public String getTagText(){
        return TAG;
    }

    @ViewById(R.id.drawerlayout) DrawerLayout drawerlayout;
    @ViewById(R.id.right_drawer) LinearLayout right_drawer;

    /**
     * Shows the connected or not-connected text that setConnectState writes.
     */
    @ViewById(R.id.statemsg) TextView statemsg;
    /**
     * oldmsg1 to oldmsg9 hold the call history from newest to oldest. addMsgHistory and
     * setMsgHistory fill them, and tapping one reloads its number.
     */
    @ViewById(R.id.oldmsg1) TextView oldmsg1;
    @ViewById(R.id.oldmsg2) TextView oldmsg2;
    @ViewById(R.id.oldmsg3) TextView oldmsg3;
    @ViewById(R.id.oldmsg4) TextView oldmsg4;
    @ViewById(R.id.oldmsg5) TextView oldmsg5;
    @ViewById(R.id.oldmsg6) TextView oldmsg6;
    @ViewById(R.id.oldmsg7) TextView oldmsg7;
    @ViewById(R.id.oldmsg8) TextView oldmsg8;
    @ViewById(R.id.oldmsg9) TextView oldmsg9;

    @ViewById(R.id.layoutMsg8) LinearLayout layoutMsg8;
    @ViewById(R.id.layoutCallInfo) LinearLayout layoutCallInfo;

    @ViewById(R.id.call_list_filter_layout)
    LinearLayout call_list_filter_layout;
    @ViewById(R.id.call_list_filter_check)
    CheckBox call_list_filter_check;
    @ViewById(R.id.call_list_filter_line)
    View call_list_filter_line;

    @ViewById(R.id.btnSetting) TextView btnSetting;
    @ViewById(R.id.btnPeople) TextView btnPeople;

    @ViewById(R.id.btnConfirm) Button btnConfirm;
    @ViewById(R.id.btnCall) Button btnCall;
    @ViewById(R.id.btnDel) Button btnDel;
    @ViewById(R.id.btnNext) Button btnNext;
    @ViewById(R.id.layoutPeople) LinearLayout layoutPeople;

    @ViewById(R.id.content_frame) LinearLayout content_frame;
    @ViewById(R.id.childArea) FrameLayout childArea;

    @ViewById(R.id.layChangeCaller) LinearLayout layChangeCaller;
    @ViewById(R.id.layChangePrinter) LinearLayout layChangePrinter;

    @ViewById(R.id.call_layout)
    LinearLayout call_layout;

    @ViewById(R.id.container)
    FrameLayout container;

    /**
     * Application-wide state that is shared with the child fragments and the Netty handler: the
     * current call number, the selected list row, connection flags and the file list.
     */
    @App DefaultApp defaultApp;
    @Pref DefaultPrefs_ defaultPrefs;

    /**
     * init builds this pool and loads the click sound into it. Each button handler plays clickwav
     * through it.
     */
    public SoundPool pool;
    /**
     * Holds the sound id that SoundPool.load returns. It stays -1 until init has run.
     */
    public int clickwav=-1;

    /**
     * Kept so that setConnectState and setSettingInfo can refresh the connection dialog while it
     * is open.
     */
    public DIDConnectDialogFragment connectDlg=null;
    /**
     * Kept so that setFileInfo can tell an open settings dialog that a new background file list
     * has arrived.
     */
    public DIDSettingDialogFragment didsettingDlg=null;
    /**
     * Non-null only in the sync modes set by changeMode. Every list-related action checks it
     * before delegating.
     */
    public CallChildSync2Fragment childSyncFragment=null;

    /**
     * Set to true once a scan result has been checked, whether or not a server was found.
     */
    boolean bServerScanned=false;

    private final static String SEP = "|";
    /**
     * String.split takes a regular expression, so the pipe is escaped. A bare "|" would match the
     * empty string and split between every character.
     */
    private final static String RECSEP = "\\|";
    /**
     * Read timeout, in milliseconds, that setSocket applies to its socket.
     */
    private static int RECEIVE_TIMEOUT = 3000; //milliseconds
    /**
     * Each UDP receive in AlivePacketReceive waits up to this many milliseconds. checkServerList
     * waits one second longer than this before reading the results.
     */
    private static int AUTO_SCAN_TIMEOUT = 10000;

    //파일 업로드 관련 설정값
    public final static int PICK_FILE = 20;
    public final static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;

    private Socket socket;
    private ServerSocket tcpListenSocket = null;

    private BufferedReader networkReader;

    private BufferedWriter networkWriter;

    /**
     * Maps a scanned server's IP address to the port announced in its alive packet.
     * AlivePacketReceive clears it at the start of each scan.
     */
    HashMap<String, Integer> serverList = new HashMap<String, Integer>();

    int retryCnt =0;

    @Override
    public void init(){
        // changeMode runs first because it creates childSyncFragment, which later actions depend
        // on.
        changeMode(defaultPrefs.posSync().get());

        // When callLIstHoldUse is 2 the Next button is hidden.
        if (defaultPrefs.callLIstHoldUse().get() ==2)
            btnNext.setVisibility(View.GONE);
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerClosed(View drawerView) {
                // Hides the soft keyboard that text input inside the drawer may have left open.
                getBaseActivity().hideKeyboard();
            }

            public void onDrawerOpened(View drawerView) {
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            public void onDrawerStateChanged(int newState) {
            }
        });

        // The caller-setting entry appears only for shopType 2, and the printer entry only for
        // posSync 4. sendScreenSetting shows or hides the caller entry again after shopType
        // changes.
        if (defaultPrefs.shopType().get() !=2)
            layChangeCaller.setVisibility(View.GONE);

        if (defaultPrefs.posSync().get()!=4)
            layChangePrinter.setVisibility(View.GONE);

        // Releases any pool from an earlier init before replacing it, so repeated init calls do
        // not leak SoundPool instances. The pool allows one stream at a time.
        if (pool != null) pool.release();
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);

        clickwav = pool.load(getContext(), R.raw.click08, 1);

        // Scans automatically only when no server IP is saved and auto-scan is on. Passing false
        // shows the scanning progress dialog.
        if (defaultPrefs.dashIP().get().isEmpty() && defaultPrefs.autoScan().get())
            autoScanServer(false);

        setDrawerWidth();

    }


    /**
     * Sets the drawer width to the screen width minus the action-bar inset dimension. For example,
     * a 1080-pixel screen with a 72-pixel inset gives a 1008-pixel drawer, which leaves a strip of
     * the content visible.
     */
    private void setDrawerWidth(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = right_drawer.getLayoutParams();
        layoutParams.width = size.x-getResources().getDimensionPixelSize(R.dimen.abc_action_bar_content_inset_with_nav);
        right_drawer.setLayoutParams(layoutParams);
    }

    /**
     * Returning false tells the caller that this back press was used up by closing the drawer.
     * Returning true lets normal back handling continue.
     */
    @Override
    public boolean setBackPressed(){
        if (drawerlayout.isDrawerOpen(right_drawer)) {
            drawerlayout.closeDrawer(right_drawer);
            return false;
        } else {
            return true;
        }
    }


    /**
     * An empty handler on the drawer itself, so taps on its blank area are caught there and do not
     * pass to the content behind it.
     */
    @Click(R.id.right_drawer)
    void clickdrawer(View v){
    }

    @Click({R.id.oldmsg1, R.id.oldmsg2, R.id.oldmsg3, R.id.oldmsg4, R.id.oldmsg5, R.id.oldmsg6, R.id.oldmsg7, R.id.oldmsg8, R.id.oldmsg9})
    void clickoldmsg(View v){
        String msg = ((TextView)v).getText().toString();
        // Empty history slots are ignored. A non-empty slot becomes the current call number with
        // no menu list.
        if (!msg.isEmpty()) {
            // 목록에서 고른 손님이 아니므로 그 선택과 주문 정보를 버린다
            defaultApp.setSelectedLayout(null);
            defaultApp.setDidContent(null);
            defaultApp.setCallNumber(msg, false, null);
        }
    }

    @Click({R.id.btnConfirm})
    void clickConfirmBtn(View v){
        pool.play(clickwav, 1.0f, 1.0f, 0, 0, 1.0f);
        confirmNumber();
    }

    /**
     * Needs a current call number. In the sync modes it confirms the number with status "1" in the
     * child list and, when order content is attached, prints it with the cancel flag set to false.
     */
    public void confirmNumber(){
        String msg = defaultApp.getCallNumber();

        if (msg.isEmpty()){
            Log.d(TAG, "Confirm : no msg");
            return;
        }


        if (defaultPrefs.posSync().get()!=1&& childSyncFragment!=null){
            try {
                childSyncFragment.ConfirmCall(msg, "1");

                if (defaultApp.getDidContent() != null)
                    childSyncFragment.SendPrinter(PrinterUtil.getPrintData(defaultApp.getDidContent(), false), defaultApp.getDidContent().getWaitCode());
            }
            catch (Exception e){
                // A failure in the child list or the printer is only logged, so the selection and
                // the number below are still cleared.
                e.printStackTrace();
            }
        }

        defaultApp.setSelectedLayout(null);
        defaultApp.clearCallNumber();
    }

    @Click({R.id.btnCall})
    void clickCallBtn(View v){
        pool.play(clickwav, 1.0f, 1.0f, 0, 0, 1.0f);
        callNumber("0");
    }

    /**
     * Sends an S101 call packet, with the menu list when one is set, then updates the child list's
     * call count. sCallCnt is the count before this call. It is replaced by the selected row's
     * count whenever a row is selected.
     */
    public void callNumber(String sCallCnt){
        String msg = defaultApp.getCallNumber();

        if (msg.isEmpty()){
            Log.d(TAG, "Call : no msg");
            return;
        }

        HashMap<Integer, String> callMenuList = defaultApp.getCallMenuList();

        if (callMenuList !=null)
            sendNetty(DIDPacket.makemenulistPacket(defaultApp.getAuthCode(), "S101", msg, callMenuList));
        else
            sendNetty(DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), "S101", msg));

        Toast.makeText(getContext(), getString(R.string.call_complete), Toast.LENGTH_SHORT).show();

        // The sale key is the concatenation of hdate, salenum and poscode. It stays empty when no
        // row is selected or any part is null.
        String saleKey="";
        if (defaultApp.getSelectedLayout()!=null){
            sCallCnt=String.valueOf(defaultApp.getSelectedLayout().getCallCnt());
            try{
                DIDContent didContent = defaultApp.getSelectedLayout().getDidContent();
                if (didContent!=null && didContent.getDidisaleH()!=null && didContent.getDidisaleH().getHdate()!=null && didContent.getDidisaleH().getSalenum()!=null && didContent.getDidisaleH().getPoscode()!=null){
                    saleKey=didContent.getDidisaleH().getHdate()+didContent.getDidisaleH().getSalenum()+didContent.getDidisaleH().getPoscode();
                    Log.d(TAG, "callNumber: saleKey ="+ saleKey);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        if (defaultPrefs.posSync().get()!=1&& childSyncFragment!=null){
            try{
                // A recallDeleteCnt of 1 or less is treated as 2. With a setting of 3, a previous
                // count of 2 or more reaches delCnt-1, so UpdateCallCnt gets true as its third
                // argument. Lower counts get false.
                int delCnt=defaultPrefs.recallDeleteCnt().get();
                if (delCnt <=1) delCnt=2;
                if (Integer.parseInt(sCallCnt)>=(delCnt-1)){
                    childSyncFragment.UpdateCallCnt(msg, null, true, saleKey);
                }
                else{
                    // With callType 2 and a non-empty menu list, the count is updated once for
                    // each menu line's sno. Otherwise it is updated once with a null sno.
                    if (defaultPrefs.callType().get() == 2 && callMenuList != null && callMenuList.size()>0){
                        for(Integer sno:callMenuList.keySet()){
                            childSyncFragment.UpdateCallCnt(msg, sno, false, saleKey);
                        }
                    }
                    else {
                        childSyncFragment.UpdateCallCnt(msg, null, false,saleKey);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        defaultApp.clearCallNumber();
    }

    /**
     * posSync 1 sends "NEXT" as an S101 payload. posSync 4 asks before confirming the current
     * number with status "2" and printing it with the cancel flag true. Other sync modes clear the
     * selection and call the next waiting entry.
     */
    @Click({R.id.btnNext})
    void clickNextBtn(View v){

        pool.play(clickwav, 1.0f, 1.0f, 0, 0, 1.0f);

        if (defaultPrefs.posSync().get()==1){
            sendNetty(DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), "S101", "NEXT"));
            defaultApp.clearCallNumber();
        }
        else if (defaultPrefs.posSync().get()!=1&& childSyncFragment!=null){
            if (defaultPrefs.posSync().get()==4) {
                // msg is final so the dialog callback, which runs after this method returns, still
                // sees the number that was current when the button was pressed.
                final String msg = defaultApp.getCallNumber();
                if (msg.isEmpty()){
                    Log.d(TAG, "cancel : no msg");
                    return;
                }
                new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.cancelyn)).setCancelable(false)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        childSyncFragment.ConfirmCall(msg, "2");
                        if (defaultApp.getDidContent()!=null)
                            childSyncFragment.SendPrinter(PrinterUtil.getPrintData(defaultApp.getDidContent(), true), defaultApp.getDidContent().getWaitCode());
                    }
                }).setNegativeButton(getString(R.string.CANCEL), null).show();
            }
            else {
                // The selection is cleared first so that callNumber uses the count that
                // callNextData passes instead of a stale row's count.
                defaultApp.setSelectedLayout(null);
                callNextData();
            }
        }
    }

    private void showDeleteToast(){
        Toast.makeText(getContext(), getString(R.string.delete_complete), Toast.LENGTH_SHORT).show();
    }

    @Click({R.id.btnDel})
    void clickDel(View v){
        pool.play(clickwav, 1.0f, 1.0f, 0, 0, 1.0f);

        // Captured as final because the dialog callbacks below run later. Clearing the call number
        // at the end of this method therefore does not change what they delete.
        final String msg = defaultApp.getCallNumber();

        if (msg.isEmpty()){

            if (defaultPrefs.posSync().get()!=1 && defaultPrefs.posSync().get()!=4 && childSyncFragment!=null) {
                new AlertDialog.Builder(getBaseActivity()).setMessage(getString(R.string.delnumall)).setCancelable(false)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        childSyncFragment.DeleteWaitPos(true, msg);
                        showDeleteToast();
                    }
                }).setNegativeButton(getString(R.string.CANCEL), null).show();
                Log.d(TAG, "Del : Delete All");

            }

            Log.d(TAG, "Del : no msg");
            return;
        }

        if (defaultPrefs.posSync().get()!=1 && childSyncFragment!=null) {
            new AlertDialog.Builder(getBaseActivity()).setMessage(getString(R.string.delnumsel)).setCancelable(false)
            .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    sendNetty(DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), "S102", msg));
                    if (defaultPrefs.posSync().get()!=1 && childSyncFragment!=null)
                        childSyncFragment.DeleteWaitPos(false, msg);
                    showDeleteToast();
                }
            }).setNegativeButton(getString(R.string.CANCEL), null).show();
            Log.d(TAG, "Del : Delete One");
        }
        else {
            sendNetty(DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), "S102", msg));
            showDeleteToast();
        }
        Log.d(TAG, "Del : msg");
        // This runs as soon as the dialog is shown, before the user answers. The dialog still
        // works on the captured msg.
        defaultApp.clearCallNumber();
    }

    @Click({R.id.btnSetting})
    void clickSettingBtn(View v){
        drawerlayout.openDrawer(right_drawer);
    }
    @Click({R.id.btnClose})
    void clickCloseBtn(View v){
        drawerlayout.closeDrawer(right_drawer);
    }

    @Click({R.id.layConnectDID})
    void clickConnectDID(View v){
        // The dialog is kept in connectDlg so that later connection events can refresh what it
        // shows.
        connectDlg = DIDConnectDialogFragment_.builder().build();
        connectDlg.setParent(this);
        connectDlg.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    @Click({R.id.layChangeDID})
    void clickChangeDID(View v){
        // The DID, alert and caller dialogs open only while connected, because their settings are
        // exchanged with the server. The connection, POS and printer dialogs open at any time.
        if (!defaultApp.bServerConnected) {
            Toast.makeText(getContext(), "Server is not connected.", Toast.LENGTH_SHORT).show();
            return;
        }

        didsettingDlg = DIDSettingDialogFragment_.builder().build();
        didsettingDlg.setParent(this);
        didsettingDlg.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    @Click({R.id.layChangeAlert})
    void clickChangeAlert(View v){

        if (!defaultApp.bServerConnected) {
            Toast.makeText(getContext(), "Server is not connected.", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertSettingDialogFragment alertsettingDlg = AlertSettingDialogFragment_.builder().build();
        alertsettingDlg.setParent(this);
        alertsettingDlg.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    @Click({R.id.layChangePOS})
    void clickChangePOS(View v){
        PosSettingDialogFragment posSetting = PosSettingDialogFragment_.builder().build();
        posSetting.setParent(this);
        posSetting.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }


    @Click({R.id.layChangeCaller})
    void clickChangeCaller(View v){
        if (!defaultApp.bServerConnected) {
            Toast.makeText(getContext(), "Server is not connected.", Toast.LENGTH_SHORT).show();
            return;
        }

        CallerSettingDialogFragment callerSetting = CallerSettingDialogFragment_.builder().build();
        callerSetting.setParent(this);
        callerSetting.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    @Click({R.id.layChangePrinter})
    void clickChangePrinter(View v){
        PrinterSettingDialogFragment printerSetting = PrinterSettingDialogFragment_.builder().build();
        printerSetting.setParent(this);
        printerSetting.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * bQuite set to true skips the progress dialog. getActivity() null means the fragment is
     * detached, so there is nothing to show progress on.
     */
    public void autoScanServer(boolean bQuite) {
        if (getActivity() == null) {
            return;
        }
        if (!bQuite)
            getBaseActivity().startProgress(getString(R.string.scanserver));
        checkSignal();
    }

    private void checkSignal() {
        // Cancels any BackgroundExecutor task with the id AlivePacketReceive before the scan below
        // runs, so that earlier scans stop.
        BackgroundExecutor.cancelAll("AlivePacketReceive", true);
        AlivePacketReceive();
    }

    /**
     * When the connection dialog is open it refreshes that dialog. Otherwise it closes the
     * progress dialog that autoScanServer started.
     */
    private void setSettingInfo(){
        if (getBaseActivity()!=null){
            try {
                if (connectDlg != null)
                    connectDlg.setSettingInfo();
                else
                    getBaseActivity().stopProgress();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void checkServerList(){
        // new Handler() binds to the calling thread's looper, so run() executes on that thread
        // after AUTO_SCAN_TIMEOUT + 1000 = 11000 ms.
        new Handler().postDelayed(new Runnable() {
            // 10초 정도 지나서 받은 Serverlist를 확인한다.
            @Override
            public void run() {
                    if (serverList.size() > 0) {
                        applyScanServer();
                    } else {
                        // The not-found dialog appears only when no server IP was ever saved. A
                        // device with a stored address keeps it without complaint.
                        if (defaultPrefs.dashIP().get().isEmpty())
                            new AlertDialog.Builder(getBaseActivity()).setMessage(getString(R.string.notfoundserver)).setPositiveButton(getString(R.string.close), null).setCancelable(true).show();
                        setSettingInfo();
                    }
                    bServerScanned = true;
            }
        }, (AUTO_SCAN_TIMEOUT + 1000));
    }

    /**
     * Checks the scan result at once rather than after a delay. It also closes the progress dialog
     * itself on failure, because setSettingInfo does not close it while the connection dialog is
     * open.
     */
    public void checkServerList2(){
        if (serverList.size()>0){
            applyScanServer();
        } else {
            if (defaultPrefs.dashIP().get().isEmpty())
                new AlertDialog.Builder(getBaseActivity()).setMessage(getString(R.string.notfoundserver)).setPositiveButton(getString(R.string.close), null).setCancelable(true).show();
            setSettingInfo();
            if(getBaseActivity()!=null) {
                getBaseActivity().stopProgress();
            }
        }
        bServerScanned=true;
    }

    /**
     * Keeps the saved IP when it was found in the scan, and only updates its port. Otherwise it
     * saves the first IP from the map's iteration, together with its port. AlivePacketReceive
     * leaves at most one entry, so that first IP is the server that answered.
     */
    public void applyScanServer(){
        if (serverList.size()>0){

            String ip = defaultPrefs.dashIP().get();
            if (serverList.get(ip)!=null){
                defaultPrefs.portNum().put(serverList.get(ip));
            }
            else {
                Iterator<String> itr = serverList.keySet().iterator();
                //Use hasnext() and next() methods of Iterator to iterate through the elements
                if(itr.hasNext()){
                    ip = itr.next();
                    defaultPrefs.dashIP().put(ip);
                    defaultPrefs.portNum().put(serverList.get(ip));
                }
            }

            connectServer();
        }
    }

    /**
     * With IsSending true it sends the ten local screen fields in this order, with showTime coded
     * as "2" or "1". With false it sends the bare command with no data. setSetting reads the
     * fields back in the same order.
     */
    public void sendScreenSetting(boolean IsSending) {

        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(defaultApp.getAuthCode());
        packet.setCommcode(DefaultApp.SETTING_SCREEN); //화면
        if (IsSending) {
            packet.setData(new String[]{String.valueOf(defaultPrefs.displaytype().get()), String.valueOf(defaultPrefs.maxcallnumber().get()),
                String.valueOf(defaultPrefs.serverfontsize().get()), defaultPrefs.serverfontcolor().get(),
                String.valueOf(defaultPrefs.serverfontsize2().get()), defaultPrefs.serverfontcolor2().get(),
                String.valueOf(defaultPrefs.bgtype().get()), String.valueOf(defaultPrefs.shopType().get()), defaultPrefs.shopName().get(), defaultPrefs.showTime().get()?"2":"1"});
            // The caller-setting entry depends on shopType, which may just have been changed.
            layChangeCaller.setVisibility(defaultPrefs.shopType().get() == 2 ? View.VISIBLE : View.GONE);
        }


        sendNetty(packet);
    }

    /**
     * With IsSending true it sends six alert fields in the order that setSetting's alert branch
     * reads them. With false the packet carries no data.
     */
    public void sendAlertSetting(boolean IsSending) {
        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(defaultApp.getAuthCode());
        packet.setCommcode(DefaultApp.SETTING_ALERT); //알림문구

        if (IsSending) {
            packet.setData(new String[]{String.valueOf(defaultPrefs.alertType().get()), defaultPrefs.alertMessage().get(),
                defaultPrefs.notimsg().get(), String.valueOf(defaultPrefs.notispeed().get()),
                String.valueOf(defaultPrefs.notisize().get()), defaultPrefs.noticolor().get()});
        }

        sendNetty(packet);

    }

    public void sendCallerSetting(boolean IsSending) {

        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(defaultApp.getAuthCode());
        packet.setCommcode(DefaultApp.SETTING_CALLER); //매장 리스트

        if (IsSending) {

        String storeName;
        // groupNum 2 and 3 select store2Name and store3Name. Any other value falls back to
        // store1Name.
        if (defaultPrefs.groupNum().get()==2)
            storeName = String.valueOf(defaultPrefs.store2Name().get());
        else if (defaultPrefs.groupNum().get()==3)
            storeName = String.valueOf(defaultPrefs.store3Name().get());
        else
            storeName = String.valueOf(defaultPrefs.store1Name().get());
            packet.setData(new String[]{storeName});

        }

        sendNetty(packet);
    }

    /**
     * The file list depends on bgtype, and deleteFile also sends bgtype, so it names the file
     * within the same category.
     */
    public void getFileList() {
        //가져와야 할 bgtype을 전송
        sendNetty(DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), DefaultApp.GET_FILELIST, String.valueOf(defaultPrefs.bgtype().get()))); //filelist
    }

    public void deleteFile(String filename) {
        sendNetty(DIDPacket.makeDoublePacket(defaultApp.getAuthCode(), DefaultApp.DEL_FILE, String.valueOf(defaultPrefs.bgtype().get()), filename)); //파일삭제
    }

    public void addMsgHistory() {
        // The copies run from the bottom up so that each slot is read before it is overwritten.
        // The oldest entry in oldmsg9 is dropped, and the current number goes into oldmsg1.
        oldmsg9.setText(oldmsg8.getText());
        oldmsg8.setText(oldmsg7.getText());
        oldmsg7.setText(oldmsg6.getText());
        oldmsg6.setText(oldmsg5.getText());
        oldmsg5.setText(oldmsg4.getText());
        oldmsg4.setText(oldmsg3.getText());
        oldmsg3.setText(oldmsg2.getText());
        oldmsg2.setText(oldmsg1.getText());
        oldmsg1.setText(defaultApp.getCallNumber());
        defaultApp.clearCallNumber();
    }

    /**
     * Records the flag that sendNetty and the settings dialogs check. On connect it refreshes the
     * connection dialog and sends data-less screen, alert and file-list packets. Exceptions, such
     * as views not yet bound, are only logged.
     */
    public void setConnectState(boolean bConnected){
        try {
            defaultApp.bServerConnected = bConnected;
            if (bConnected) {
                statemsg.setText(getString(R.string.connect));
                if (connectDlg != null) connectDlg.setSettingInfo();
                sendScreenSetting(false);
                sendAlertSetting(false);
                getFileList();
            }
            else {
                statemsg.setText(getString(R.string.not_connect));
            }
        }
        catch (Exception e){
            Log.e(TAG, "setConnectState Error!");
        }
    }


    public void connectServer() {
        connectServer(null);
    }
    /**
     * Closes any existing handler, then opens a new Netty client to the saved IP and port. It
     * blocks the calling thread until that channel closes, because of closeFuture().sync().
     * sendPacket is passed to TcpClientInitializer for the new channel.
     */
    public void connectServer(DIDPacket sendPacket) {

        disconnectServer();
        if (getBaseActivity()!=null)
            getBaseActivity().stopProgress();

        // Each connection gets its own event loop group. The finally block shuts it down once the
        // channel closes or the connect fails.
        EventLoopGroup group = new NioEventLoopGroup();

        try {
            Bootstrap b = new Bootstrap();
            b.group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_BACKLOG, 100)
                    .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(4096))
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .option(ChannelOption.SO_SNDBUF, 4096)
                    .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                    .handler(new TcpClientInitializer(sslCtx, this, sendPacket));

            // The address is read from preferences at this point, so values saved by
            // applyScanServer or a settings dialog take effect on the next connect.
            ChannelFuture future=b.connect(defaultPrefs.dashIP().get(), defaultPrefs.portNum().get()).sync();

            future.channel().closeFuture().sync();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the connect failed or the channel closed normally, so the screen falls
            // back to the not-connected state.
            setConnectState(false);
            group.shutdownGracefully();
        }
    }

    public void disconnectServer() {

        // Both the handler and the connection flag are reset only when a handler exists. With no
        // handler this does nothing.
        if (defaultApp.mainHandler != null) {
            defaultApp.mainHandler.close();

            defaultApp.mainHandler = null;
            defaultApp.bServerConnected=false;
        }
    }


    /**
     * Fills up to nine slots from the list and blanks the rest. Entries past the ninth are
     * ignored. A null list, or unbound views shown by a null oldmsg1, leaves the history
     * unchanged.
     */
    public void setMsgHistory(String[] sCallList) {
        if (sCallList != null && oldmsg1 != null) {
            oldmsg1.setText(sCallList.length > 0 ? sCallList[0] : "");
            oldmsg2.setText(sCallList.length > 1 ? sCallList[1] : "");
            oldmsg3.setText(sCallList.length > 2 ? sCallList[2] : "");
            oldmsg4.setText(sCallList.length > 3 ? sCallList[3] : "");
            oldmsg5.setText(sCallList.length > 4 ? sCallList[4] : "");
            oldmsg6.setText(sCallList.length > 5 ? sCallList[5] : "");
            oldmsg7.setText(sCallList.length > 6 ? sCallList[6] : "");
            oldmsg8.setText(sCallList.length > 7 ? sCallList[7] : "");
            oldmsg9.setText(sCallList.length > 8 ? sCallList[8] : "");
        }
    }

    /**
     * Writes through the live handler when connected. Otherwise it opens a new connection and
     * hands it the packet, which blocks the caller until that connection closes.
     */
    public void sendNetty(DIDPacket packet) {

        if (defaultApp.bServerConnected && defaultApp.mainHandler!=null){
            defaultApp.mainHandler.sendMsg(packet);
        }
        else {
            connectServer(packet);
        }
    }


    /**
     * Needs a saved server IP. The picked URI must resolve to a path containing a slash and having
     * an allowed extension: mp4 for bgtype 2, otherwise png, jpg or gif. The endsWith checks are
     * case-sensitive, so "clip.MP4" is rejected.
     */
    public void sendNewFile(Uri pickedImage) {


        String filename="";
        String daship=defaultPrefs.dashIP().get();
        if (daship.isEmpty()) return;

        try {
            filename = PathUtil.getPath(getContext(), pickedImage);
        } catch (URISyntaxException e) {
            Log.e(TAG, "URI Error : "+e.toString());
            alertMessage("File uri SyntaxError!");
            return;
        }

        if (filename==null || filename.lastIndexOf("/")<0){
            Log.d(TAG, "filename error! ");
            alertMessage("Wrong image file path!");
            return;
        }

        if (defaultPrefs.bgtype().get()==2){
            if (!filename.endsWith("mp4")){
                Log.d(TAG, "file ext error! ");
                alertMessage("Unsupported video file!");
                return;
            }
        }
        else {
            if (filename.endsWith("png")||filename.endsWith("jpg")||filename.endsWith("gif")){
                //
            }
            else {
                Log.d(TAG, "file ext error! ");
                alertMessage("Unsupported image file!");
                return;
            }
        }

        long filesize=0;

        try {
            // Opening and closing the stream checks that the URI is readable. The size comes from
            // the resolved file path instead.
            InputStream in  = getContext().getContentResolver().openInputStream(pickedImage);
            filesize = new File(filename).length();
            in.close();

            // For the path "/sdcard/DCIM/a.jpg" the packet carries bgtype, "a.jpg" and the byte
            // size. setFilename keeps the full path on the packet.
            DIDPacket packet = DIDPacket.makeTriplePacket(defaultApp.getAuthCode(), DefaultApp.SEND_IMAGE, String.valueOf(defaultPrefs.bgtype().get()), filename.substring(filename.lastIndexOf("/")+1), String.valueOf(filesize));

            packet.setFilename(filename);

            sendNetty(packet);
        }
        catch (Exception e){
            Log.e(TAG, "file send error!!");
            alertMessage("File send error!");
            return;
        }
    }


    //이미 포트가 사용중..
    public void alertPortUsed() {
        new AlertDialog.Builder(getActivity()).setMessage("포트가 사용중입니다.")
                .setCancelable(false).setPositiveButton(R.string.OK, null).show();
    }


    /**
     * The dialog cannot be cancelled by tapping outside it, so it stays until Close is pressed.
     */
    public void alertMessage(String msg) {
        new AlertDialog.Builder(getActivity()).setMessage(msg)
                .setCancelable(false).setPositiveButton(R.string.close, null).show();
    }

    //서버로부터 오는 alive 패킷을 수신한다.
    public void AlivePacketReceive() {

        DatagramSocket socket = null;
        try {

            serverList.clear();
            int listenPort = defaultPrefs.commandportNum().get();
            // Binds the command port on every interface and waits for broadcasts.
            socket = new DatagramSocket(listenPort, InetAddress.getByName("0.0.0.0"));
            socket.setBroadcast(true);
            // The timeout applies to each receive call, so every packet that is not accepted
            // restarts the 10-second wait. A receive that gets no packet ends the scan.
            socket.setSoTimeout(AUTO_SCAN_TIMEOUT);
            while (!Thread.currentThread().isInterrupted()) {
                byte[] recvBuf = new byte[1024];
                DatagramPacket packet = new DatagramPacket(recvBuf, recvBuf.length);
                try {
                    socket.receive(packet);
                    Log.i(TAG, "Packet received from: " + packet.getAddress().getHostAddress());
                    // Packets sent from this device's own address are skipped.
                    if (packet.getAddress().getHostAddress().equals(Utils.getIPAddress(true))) {
                        continue;
                    }

                    String data = new String(packet.getData(), 0, packet.getLength());
                    Log.i(TAG, "Packet received; data: " + data);

                    // For data "OKIMU|9100" the split gives the port 9100. With no pipe the port
                    // is 0. A non-numeric port throws NumberFormatException, which is swallowed,
                    // and listening continues. The first accepted server ends the loop.
                    if (data.startsWith("OKIMU")) {

                        try {
                            String [] arrdata = data.split(RECSEP);
                            Integer telnetport = Integer.valueOf((arrdata.length>1)?arrdata[1]:"0");
                            serverList.put(packet.getAddress().getHostAddress(), telnetport);
                            break;

                        } catch (NumberFormatException nfe) {
                        }
                    }
                } catch (SocketTimeoutException ste) {
                    Log.d("AlivePacketReceive", "Timeout");
                    break;
                }
            }
            socket.close();
            // Reached after a timeout or the first accepted server, and it decides whether to
            // connect. When setup or a receive throws anything other than a timeout, the catch
            // below closes the socket and this check is skipped.
            checkServerList2();
        } catch (Exception e) {
            e.printStackTrace();
            if (socket != null) socket.close();
        }

        Log.d("AlivePacketReceive", "Stopped!");
    }

    public void restartListen() {

        // Stops any BackgroundExecutor task with the id TCPListener, then reconnects to whatever
        // address is now saved.
        BackgroundExecutor.cancelAll("TCPListener", true);
        connectServer(); // 바뀐 주소로 다시 연결한다
    }

    //소켓과 리더를 붙이는 작업 수행
    public PrintWriter setSocket(String ip, int port) throws Exception {
        InetSocketAddress sockaddress = new InetSocketAddress(ip, port);
        socket = new Socket();
        socket.connect(sockaddress, 3000);
        networkWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
        networkReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

        socket.setSoTimeout(RECEIVE_TIMEOUT);
        return new PrintWriter(networkWriter, true);
    }

    public void startTcpReceive() {
    }

    /**
     * The switch is on the value returned by getSCommcode(1): "1" call history, "2" file info, "9"
     * settings, "0" connection state. In the "0" branch, a value of "1" or "2" from
     * getSCommcode(3) marks the connection as up or down, and any other value is ignored.
     */
    public void setResponse(DIDPacket response) {

        if (response == null) {
            Log.d(TAG, "response is null");
            return;
        }

        switch (response.getSCommcode(1)){
            case "1":
                // History updates apply in shopType 1, or when the packet's group code matches
                // this device's groupNum.
                if (defaultPrefs.shopType().get()==1 || response.getGroupCode()==defaultPrefs.groupNum().get())
                    setMsgHistory(response.getData());
                break;
            case "2":
                setFileInfo(response);
                break;
            case "9":
                setSetting(response);
                break;
            case "0":
                if (response.getSCommcode(3).equals("1"))
                    setConnectState(true);
                else if(response.getSCommcode(3).equals("2"))
                    setConnectState(false);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the message once as a UDP broadcast to the saved portNum on the Wi-Fi subnet. IO
     * errors are only printed.
     */
    public void sendBroadcast(String message) {
        try {
            DatagramSocket udpSocket = new DatagramSocket();
            udpSocket.setBroadcast(true);
            byte[] buf = message.getBytes();
            DatagramPacket packet = new DatagramPacket(buf, buf.length, getBroadcastAddress(), defaultPrefs.portNum().get());
            udpSocket.send(packet);
            System.out.println(getClass().getName() + "Broadcast packet sent to: " + getBroadcastAddress().getHostAddress());
            udpSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    InetAddress getBroadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];

        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) (broadcast >> k * 8 & 0xff);
        }
        return InetAddress.getByAddress(quads);
    }



    /**
     * Mode 1 hides the people count and filter and uses the manual child with no sync fragment.
     * Mode 5 swaps in the waiting-call screen. Any other value creates the sync child, applies the
     * menuView, hideDID and posSync-4 layout options, and resets the filter to show all entries.
     */
    public void changeMode(int nType){
        Log.d(TAG, "changeMode is called. nType = "+nType);
        if (nType==1){
            layoutPeople.setVisibility(View.INVISIBLE);
            setCallListFilterVisible(false);
            childSyncFragment = null;
            setFragment(CallChildManualFragment_.builder().build());
        }
        else if (nType==5){
            // 대기번호호출 업그레이드 버전
            showUPWaitingCall();
        }
        else {
            layoutPeople.setVisibility(View.VISIBLE);
            // The all or calls-only filter is shown only when listFilterUse is 2. It always starts
            // unchecked so that the text and the child's state agree.
            setCallListFilterVisible(defaultPrefs.listFilterUse().get() == 2);
            call_list_filter_check.setChecked(false);
            setCallListFilterText(false);
            childSyncFragment = CallChildSync2Fragment_.builder().build();
            childSyncFragment.setTvPerson(btnPeople);
            setFragment(childSyncFragment);

            //대기창 메뉴 보기 설정에 따라 변경
            if (defaultPrefs.menuView().get() == 2){
                //대기현황 창 크기 변경
                LinearLayout.LayoutParams Param = (LinearLayout.LayoutParams)layoutCallInfo.getLayoutParams();
                Param.weight = 3;
                layoutCallInfo.setLayoutParams(Param);

                //대기창 메뉴키 고정값 layoutMsg8 => 사용안함
                layoutMsg8.setVisibility(View.GONE);
                //확인, 호출, 삭제, 호출 버튼 컬러 변경
                btnConfirm.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_btn_click_smart_blue));
                btnConfirm.setTextColor(Color.parseColor("#FFFFFF"));

                btnCall.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_btn_click_smart_yellow));
                btnCall.setTextColor(Color.parseColor("#FFFFFF"));

                btnDel.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_btn_click_smart_red));
                btnDel.setTextColor(Color.parseColor("#FFFFFF"));

                btnNext.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_btn_click_smart_green));
                btnNext.setTextColor(Color.parseColor("#FFFFFF"));

            }

            //전화번호 숨기기 설정일 경우
            if (defaultPrefs.hideDID().get()){
                layoutCallInfo.setVisibility(View.GONE);
            }

            //posSync 값이 4일 경우
            if (defaultPrefs.posSync().get()==4){
                //확인, 호출, 삭제, 호출 버튼 문구 변경 및 비율 변경
                if (defaultPrefs.confirmbtn().get()==2) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText(getString(R.string.confirmbtnso));
                }
                btnCall.setText(getString(R.string.callbtnso));

                btnDel.setText(getString(R.string.delbtnso));
                btnNext.setText(getString(R.string.nextbtnso));

                // In posSync 4 the Delete and Next buttons are relabelled and given weights 3 and
                // 2, so Delete takes the larger share of their row.
                LinearLayout.LayoutParams Param = (LinearLayout.LayoutParams)btnDel.getLayoutParams();
                Param.weight = 3;
                btnDel.setLayoutParams(Param);
                Param = (LinearLayout.LayoutParams)btnNext.getLayoutParams();
                Param.weight = 2;
                btnNext.setLayoutParams(Param);
            }
        }

    }

    // 전체보기, 호출내역만 보기 버튼의 가시성 변경.
    private void setCallListFilterVisible(boolean isVisible) {
        call_list_filter_layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        call_list_filter_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // 전체보기 / 호출내역 보기 버튼 클릭시
    @CheckedChange(R.id.call_list_filter_check)
    void changeCallListFilter(CompoundButton buttonView, boolean isChecked) {
        // The label and the child list's calls-only filter change together. The list part is
        // skipped when no sync fragment exists.
        setCallListFilterText(isChecked);
        if (childSyncFragment != null) {
            childSyncFragment.setCallOnly(isChecked);
        }
    }

    // 전체보기 / 호출내역 보기 버튼의 텍스트 변경.
    private void setCallListFilterText(boolean isCallOnly) {
        call_list_filter_check.setText(isCallOnly ? R.string.call_list_filter_call_only : R.string.call_list_filter_all);
    }

    protected void setFragment(BaseFragment fragment)
    {
        // replace removes whatever child fragment is in childArea, so switching modes never leaves
        // two list fragments in place.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // 필요없는 기존 fragment 제거.
        ft.replace(R.id.childArea, fragment);

        ft.commit();
    }


    /**
     * Finishes this activity, starts the launcher activity in a fresh task, then ends the process
     * so all static and application state is rebuilt.
     */
    public void restartApp() {
        try {
            getActivity().finish();
            Intent i = Intent.makeRestartActivityTask(getActivity().getPackageManager()
                    .getLaunchIntentForPackage(getActivity().getPackageName()).getComponent());
            getActivity().startActivity(i);
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the next entry from the sync list and makes its wait code the current number. With
     * callType 2 it attaches a menu map from sno to name, a tab and qty. It then calls with that
     * entry's call count. Nothing happens without a sync fragment or a next entry.
     */
    public void callNextData(){
        if (childSyncFragment!=null){
            DIDContent didContent = childSyncFragment.getNextDiD();
            if (didContent !=null){

                HashMap<Integer, String> callMenuList=null;

                if (defaultPrefs.callType().get() == 2 ) {
                    callMenuList = new HashMap<Integer, String>();
                    List<DIDItem> itemlist = didContent.getDidisaleH().getDiditems();
                    for (int i = 0; i < itemlist.size(); i++) {
                        // sno must be numeric, because parseInt throws on anything else.
                        callMenuList.put(Integer.parseInt(itemlist.get(i).getSno()), itemlist.get(i).getName0() + "\t" + itemlist.get(i).getQty());
                    }
                }

                defaultApp.setCallNumber(didContent.getWaitCode(), false, callMenuList);
                callNumber(didContent.getCallCnt());
            }
        }
    }

    /**
     * For bgtype 2 the picker asks for video, otherwise for images. The result comes back through
     * onActivityResult with PICK_FILE.
     */
    public void pickFileImageSelect(){

        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Set type to image
        if (defaultPrefs.bgtype().get() == 2)
            pickImageIntent.setType("video/*");
        else
            pickImageIntent.setType("image/*");

        startActivityForResult(pickImageIntent, PICK_FILE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        switch (requestCode){
            case PICK_FILE: {
                // Cancelled picks are ignored. Only RESULT_OK passes the content URI on for
                // upload.
                if(resultCode == Activity.RESULT_OK){
                    //data.getData returns the content URI for the selected Image
                    Uri selectedImage = returnIntent.getData();
                    sendNewFile(selectedImage);
                }
                break;
            }
        }
    }


    /**
     * Handles the "9" command. Sub-code "3" needs at least one field and the others need at least
     * six. Screen data is stored in the order that sendScreenSetting writes it, and fields 6 to 9
     * are optional. For example, an 8-field packet updates bgtype and shopType but not shopName or
     * showTime.
     */
    public void setSetting(DIDPacket response) {

        if (response.getSCommcode(1).equals("9")){

            String [] data = response.getData();
            if (data==null || data.length<(response.getSCommcode(3).equals("3")?1:6)){
                Log.e(TAG, response.getCommcode()+" datasize is wrong!!");
                return;
            }

            //화면설정
            if (response.getSCommcode(3).equals("1")) {
                defaultPrefs.displaytype().put(Integer.parseInt(data[0]));
                defaultPrefs.maxcallnumber().put(Integer.parseInt(data[1]));
                defaultPrefs.serverfontsize().put(Integer.parseInt(data[2]));
                defaultPrefs.serverfontcolor().put(data[3]);
                defaultPrefs.serverfontsize2().put(Integer.parseInt(data[4]));
                defaultPrefs.serverfontcolor2().put(data[5]);
                if (data.length>6) defaultPrefs.bgtype().put(Integer.parseInt(data[6]));
                if (data.length>7) defaultPrefs.shopType().put(Integer.parseInt(data[7]));
                if (data.length>8) defaultPrefs.shopName().put(data[8]);
                if (data.length>9) defaultPrefs.showTime().put(data[9].equals("2"));
            }
            //알림설정
            else if (response.getSCommcode(3).equals("2")) {
                defaultPrefs.alertType().put(Integer.parseInt(data[0]));
                defaultPrefs.alertMessage().put(data[1]);
                defaultPrefs.notimsg().put(data[2]);
                defaultPrefs.notispeed().put(Integer.parseInt(data[3]));
                defaultPrefs.notisize().put(Integer.parseInt(data[4]));
                defaultPrefs.noticolor().put(data[5]);
            }
            //매장이름
            else if (response.getSCommcode(3).equals("3")) {
                defaultPrefs.shopName().put(data[0]);
            }
        }
    }

    /**
     * For the file-info command with sub-code "2" it replaces defaultApp.backfilelist with the
     * packet's data, up to getDatasize entries, and refreshes the settings dialog if one has been
     * opened.
     */
    public void setFileInfo(DIDPacket packet) {
        if (packet.getSCommcode(1).equals("2")){
             //getfilelist
            if (packet.getSCommcode(3).equals("2")){
                //리스트 다시 담기
                defaultApp.backfilelist.clear();
                for(int i=0;i<packet.getDatasize();i++)
                    defaultApp.backfilelist.add(packet.getData()[i]);

                //setting창이 열려있을 경우
                if (didsettingDlg !=null)
                    didsettingDlg.notifyNewBackFileList();
            }
        }
    }

    /**
     * Puts WaitingCallFragment into container, links it to the people-count view, and hides the
     * call-info and call-button areas that the other modes use.
     */
    private void showUPWaitingCall() {
        WaitingCallFragment waitingCallFragment = WaitingCallFragment.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.container, waitingCallFragment).commit();
        waitingCallFragment.setTotalTextView(btnPeople);
        layoutCallInfo.setVisibility(View.GONE);
        call_layout.setVisibility(View.GONE);
        layoutPeople.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Passed to TcpClientInitializer on every connect. It is declared final with the value null.
     */
    final SslContext sslCtx = null;


}
