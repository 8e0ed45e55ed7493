/*
 * Fragment that shows the POS waiting list in a tabbed pager and keeps it current by polling the
 * server. After views are bound, init creates a CallChildPagerAdapter and starts
 * restartRefreshPos, whose background loop calls refreshDIDList every POS_REFRESH_TIME
 * milliseconds. Each successful reply is merged into an all-entries group at index 0, sorted by
 * date, stored in allListData and drawn by drawDIDList; failures switch to the not-synced message
 * through setSyncState. Call, delete and order updates run on background threads and trigger a
 * refresh on success, and confirmed unprinted entries go to a network printer whose state lives on
 * defaultApp.
 */
package com.norretix.waitcall;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norretix.waitcall.netty.TcpClientInitializer2;
import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDListResponse;
import com.norretix.waitcall.protocol.DataContent;
import com.norretix.waitcall.protocol.DefaultResponse;
import com.norretix.waitcall.util.PrinterUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallChildSync2Fragment extends BaseFragment {
    public static final String TAG = "CallChildSync2Fragment";

    /**
     * Pause in milliseconds between polls. The request itself is asynchronous, so the loop does
     * not wait for a reply before sleeping; 3000 means a new request roughly every three seconds.
     */
    private static int POS_REFRESH_TIME = 3000;       // Pos 서버 refresh 시간

    @Pref
    DefaultPrefs_ defaultPrefs;
    @App
    DefaultApp defaultApp;

    @ViewById  ViewPager viewpager;
    @ViewById  TabLayout tabs;
    @ViewById  TextView statemsg;

    /**
     * Supplied by the host through setTvPerson; setSyncState writes the person count to it only
     * when it has been set.
     */
    TextView tvPerson = null;

    CallChildPagerAdapter mChildPagerAdapter = null;

    /**
     * Latest server list with the all-entries group at index 0. The called-only filter builds
     * copies from it, and getNextDiD reads it directly by tab index.
     */
    List<DataContent> allListData = null;
    boolean bCallOnly = false;  // 호출된 고객만 표시

    @Override
    public String getTagText() {
        return TAG;
    }

    @AfterViews
    public void init() {
        mChildPagerAdapter = new CallChildPagerAdapter(getChildFragmentManager());
        // posSync is read once here, so a later preference change does not reach the adapter until
        // init runs again.
        mChildPagerAdapter.posSync = defaultPrefs.posSync().get();
        viewpager.setAdapter(mChildPagerAdapter);
        tabs.setupWithViewPager(viewpager);

        defaultApp.setnewmsg(null);

        // In the two-tab mode the tab strip gets zero height rather than GONE, because
        // setSyncState toggles its visibility on every reply.
        if( defaultPrefs.posSync().get() == 3 || defaultPrefs.posSync().get() == 4 ) { // CallListMode = Wait Manual Call
            ViewGroup.LayoutParams lp = tabs.getLayoutParams();
            lp.height = 0;
            tabs.setLayoutParams(lp);
        }

        // Polling starts here; the first reply decides whether the pager or the not-synced message
        // is shown.
        restartRefreshPos();
    }

    public void setTvPerson(TextView tvPerson) {
        this.tvPerson = tvPerson;
    }

    private void refreshDIDList() {
        // The first argument is posSync minus 2 as text, e.g. posSync 3 sends "1". bindToLifecycle
        // ties the request to this fragment, and results are handled on the main thread.
        defaultApp.getRestClientPos(false)
                .RxGetAllDIDList( String.valueOf(defaultPrefs.posSync().get() - 2), defaultPrefs.companyID().get(), defaultPrefs.storeCode().get())
                .compose(this.<DIDListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DIDListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!", e);
                        setSyncState(false, 0);
                    }

                    @Override
                    public void onNext(DIDListResponse response) {
                        Log.i(TAG, "refreshDIDList response ok!!");
                        // Only resCode 0 is success; any other code shows the not-synced state and
                        // keeps the previous list.
                        if (response.getResCode() == 0) {
                            // 각 DID에 그룹 제목을 설정하고 전체 목록으로 합침
                            List<DataContent> listGroup = response.getData();
                            List<DIDContent> listAll = new ArrayList<>();
                            for (int i = 0; i < listGroup.size(); i++) {
                                List<DIDContent> listDids = new ArrayList<>();
                                String groupTitle = listGroup.get(i).getTitle();
                                // A group with null dids adds nothing. Each DID is tagged with its
                                // group title so entries in the merged list keep their origin.
                                for (int j = 0; listGroup.get(i).getDids() != null && j < listGroup.get(i).getDids().size(); j++) {
                                    DIDContent didContent = listGroup.get(i).getDids().get(j);
                                    didContent.setGroupTitle(groupTitle);
                                    listDids.add(didContent);
                                }
                                listAll.addAll(listDids);
                            }

                            // Pickup mode is callLIstHoldUse equal to 2; it changes which date
                            // getSortDate returns for each entry.
                            boolean isPickup = defaultPrefs.callLIstHoldUse().get() == 2;

                            // 날자별 정렬 (전체 항목)
                            Collections.sort(listAll, (o1, o2) -> {
                                // A new formatter is made for each comparison. If either date
                                // fails to parse, the comparator returns 0 and treats the pair as
                                // equal.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date date1 = sdf.parse(getSortDate(o1, isPickup));
                                    Date date2 = sdf.parse(getSortDate(o2, isPickup));

                                    // Ascending order, so the earliest date comes first in the
                                    // all-entries tab.
                                    if( date1.getTime() > date2.getTime() ) return 1;
                                    else if( date1.getTime() < date2.getTime() ) return -1;
                                } catch( Exception e ) {
                                    e.printStackTrace();
                                }
                                return 0;
                            });

                            // 전체 항목을 0번에 추가
                            DataContent totalList = new DataContent();
                            totalList.setTitle("전체");
                            totalList.setButtonCode("9999");
                            totalList.setDids(listAll);
                            // The merged group is inserted at index 0, so tab 0 lists every DID
                            // and the server's groups follow from tab 1 on.
                            listGroup.add(0, totalList);

                            allListData = listGroup;
                            drawDIDList();

                            // The person count is the dids size of the first entry of
                            // response.getData(), or 0 when that list is null or empty.
                            setSyncState(true, response.getData() != null && response.getData().size() != 0 ? response.getData().get(0).getDids().size() : 0);
                            if( response.getData().size() > 0) {
                                for( int i = 0 ; i < response.getData().get(0).getDids().size() ; i++ ) {
                                    DIDContent didContent = response.getData().get(0).getDids().get(i);
                                    // Only entries with confirmYn "1" and printYn "0" are printed.
                                    // SendPrinter marks them printed on the server only after the
                                    // message goes out, so after a failed connection they are
                                    // tried again on the next poll.
                                    if (didContent != null && didContent.getConfirmYn() != null && didContent.getConfirmYn().equals("1")
                                            && didContent.getPrintYn() != null && didContent.getPrintYn().equals("0")) {
                                        SendPrinter(PrinterUtil.getPrintData(didContent, false), didContent.getWaitCode());
                                    }
                                }
                            }
                        } else {
                            setSyncState(false, 0);
                        }
                    }
                });
    }

    public void setSyncState(boolean bSync, int personCount) {
        if( statemsg == null ) return;  // 화면이 없어진 뒤에 도착한 응답
        // When synced, tabs and pager are shown and the count is written as the number followed by
        // the man2 string. When not synced, both are hidden, not_sync is shown and the count
        // becomes "-".
        if( bSync ) {
            statemsg.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
            if( tvPerson != null ) tvPerson.setText(String.format("%d%s", personCount, getString(R.string.man2)));
        }
        else {
            tabs.setVisibility(View.GONE);
            statemsg.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
            statemsg.setText(getString(R.string.not_sync) );
            if( tvPerson != null ) tvPerson.setText("-");
        }

        // The adapter is notified only when bSync changes, since its getCount is 0 while bSync is
        // false; routine data updates reach it through drawDIDList.
        if( mChildPagerAdapter != null && mChildPagerAdapter.bSync != bSync ) {
            mChildPagerAdapter.bSync = bSync;
            mChildPagerAdapter.notifyDataSetChanged();
        }
    }

    private String getSortDate(DIDContent content, boolean isPickup) {
        // The DidisaleH date is used only in pickup mode and only when it is non-null and
        // non-empty. Otherwise the entry's own regDate is returned, which can itself be null.
        if( isPickup && content.getDidisaleH() != null && content.getDidisaleH().getRegDate() != null && !content.getDidisaleH().getRegDate().isEmpty() ) {
            return content.getDidisaleH().getRegDate();
        } else {
            return content.getRegDate();
        }
    }

    public void setCallOnly(boolean bCallOnly) {
        // Setting the same value again does nothing, so there is no redraw and no muting.
        if( this.bCallOnly == bCallOnly ) return;

        this.bCallOnly = bCallOnly;
        // Every existing page gets skipNextSound just before the redraw that the filter change
        // causes.
        if( mChildPagerAdapter != null ) mChildPagerAdapter.skipNextSound();
        drawDIDList();
    }
    public boolean isCallOnly() {
        return bCallOnly;
    }

    private void drawDIDList() {
        if( mChildPagerAdapter == null || allListData == null ) return;

        // The filter builds new group objects and leaves allListData untouched, so turning it off
        // restores every entry without a new request.
        List<DataContent> drawData = bCallOnly ? getCalledList(allListData) : allListData;
        mChildPagerAdapter.setData(drawData);
        mChildPagerAdapter.notifyDataSetChanged();
        // viewpager is null-checked because this also runs from network callbacks.
        if( viewpager != null ) viewpager.invalidate();
    }

    /**
     * Every group is kept, even with no called entries, so the number and order of tabs match the
     * unfiltered list.
     */
    private List<DataContent> getCalledList(List<DataContent> listGroup) {
        List<DataContent> result = new ArrayList<>();

        for( int i = 0 ; i < listGroup.size() ; i++ ) {
            DataContent sourceContent = listGroup.get(i);
            List<DIDContent> listCalled = new ArrayList<>();
            if (sourceContent.getDids() != null) {
                for (int j = 0; j < sourceContent.getDids().size(); j++) {
                    DIDContent didContent = sourceContent.getDids().get(j);
                    if (isCalled(didContent)) {
                        listCalled.add(didContent);
                    }
                }
            }

            DataContent calledGroup = new DataContent();
            calledGroup.setTitle(sourceContent.getTitle());
            calledGroup.setButtonCode(sourceContent.getButtonCode());
            calledGroup.setDids(listCalled);
            result.add(calledGroup);
        }

        return result;
    }

    private boolean isCalled(DIDContent didContent) {
        // callCnt is text. Null, empty or non-numeric counts as not called; e.g. " 2 " trims to 2
        // and counts, while "0" does not.
        if( didContent == null || didContent.getCallCnt() == null || didContent.getCallCnt().isEmpty() ) return false;
        int callCnt;
        try {
            callCnt = Integer.parseInt(didContent.getCallCnt().trim());
        } catch (NumberFormatException e) {
            Log.e(TAG, "isCalled parse error : " + didContent.getCallCnt());
            return false;
        }
        return callCnt > 0;
    }

    // wait delete
    @Background
    protected void DeleteWaitPos(final boolean deleteAll, final String waitCode) {
        // deleteAll goes out both as a boolean and as "1" or "0". Success refreshes the list; any
        // other code shows the not-synced state.
        defaultApp.getRestClientPos(false)
                .RxGetDeleteDIDNum(deleteAll, String.valueOf(defaultPrefs.posSync().get() - 2), defaultPrefs.companyID().get(), defaultPrefs.storeCode().get(),
                        deleteAll ? "1" : "0", waitCode)
                .compose(this.<DefaultResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!");
                        setSyncState(false, 0);
                    }

                    @Override
                    public void onNext(DefaultResponse response) {
                        Log.i(TAG, "response ok!! resCode = " + response.getResCode());
                        if (response.getResCode() == 0) {
                            refreshDIDList();
                        } else {
                            setSyncState(false, 0);
                        }
                    }
                });
    }

    // 호출 횟수를 업데이트
    @Background
    protected void UpdateCallCnt(final String waitCode, final Integer callCnt, final boolean deleteFlag, final String callType) {
        // This local value feeds only the log and notiTalkUse; the request argument reads the
        // preference again.
        int posSync = defaultPrefs.posSync().get();

        Log.d(TAG, "UpdateCallCnt: " + "posSync = " + posSync);
        // "1" only when posSync is 3 and the notiTalkUse preference is 2; otherwise "0".
        String notiTalkUse = posSync == 3 && defaultPrefs.notiTalkUse().get() == 2 ? "1" : "0";
        defaultApp.getRestClientPos(false)
                .RxGetUpdateCallCnt(callType, String.valueOf(defaultPrefs.posSync().get() - 2), defaultPrefs.companyID().get(), defaultPrefs.storeCode().get(), waitCode, callCnt, notiTalkUse)
                .compose(this.<DefaultResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!");
                        setSyncState(false, 0);
                    }

                    @Override
                    public void onNext(DefaultResponse response) {
                        Log.i(TAG, "response ok!! resCode = " + response.getResCode());
                        // resCode 500 counts as success here as well and triggers a refresh.
                        if ((response.getResCode() == 0) || (response.getResCode() == 500)) {
                            refreshDIDList();
                        } else {
                            setSyncState(false, 0);
                        }
                        // The delete is sent after any reply, whatever its code; if the request
                        // ends in onError, no delete follows.
                        if( deleteFlag ) {
                            DeleteWaitPos(false, waitCode);
                        }
                    }
                });
    }

    @Background(id = "refreshPos")
    public void restartRefreshPos() {
        // Cancels tasks registered under refreshPos, the id this method also runs under, with
        // interruption allowed, which is what ends a running refreshPos loop.
        BackgroundExecutor.cancelAll("refreshPos", true);

        refreshPos();
    }

    public void refreshPos() {
        try {
            // The loop ends only by interruption: either the flag is seen here, or sleep throws
            // and the catch below ends it.
            while (!Thread.currentThread().isInterrupted() ) {
                refreshDIDList();

                Thread.sleep(POS_REFRESH_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("refreshPos", "Stopped!");
    }

    // 다음에 호출할 고객 정보 한개 리턴
    public DIDContent getNextDiD() {
        // Searches the unfiltered allListData at the pager's current index; e.g. tab 0 searches
        // every entry.
        DataContent dataContent = null;
        int currItem = viewpager.getCurrentItem();
        if (allListData != null && currItem < allListData.size()) {
            dataContent = allListData.get(currItem);
        }

        if (dataContent == null || dataContent.getDids() == null) {
            return null;
        }

        DIDContent didContent = null;
        String oldModDate = "";

        List<DIDContent> listdid = dataContent.getDids();
        for (int i = 0; i < listdid.size(); i++) {
            // Keeps the entry with the smallest regDate by string comparison, which matches time
            // order for the yyyy-MM-dd'T'HH:mm:ss form. On ties the earlier entry in the list
            // stays, and an empty group returns null.
            if (oldModDate.isEmpty() || (oldModDate.compareTo(listdid.get(i).getRegDate()) > 0)) {
                oldModDate = listdid.get(i).getRegDate();
                didContent = listdid.get(i);
            }
        }

        return didContent;
    }

    // 주문 상태를 업데이트
    @Background
    protected void ConfirmCall(final String waitCode, final String isOrderChk) {
        // isOrderChk is passed on unchanged. Success refreshes the list; other codes show the
        // not-synced state.
        defaultApp.getRestClientPos(false)
                .RxGetUpdateOrder(String.valueOf(defaultPrefs.posSync().get() - 2), defaultPrefs.companyID().get(), defaultPrefs.storeCode().get(),
                        waitCode, isOrderChk)
                .compose(this.<DefaultResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!");
                        setSyncState(false, 0);
                    }

                    @Override
                    public void onNext(DefaultResponse response) {
                        Log.i(TAG, "response ok!! resCode = " + response.getResCode());
                        if (response.getResCode() == 0) {
                            refreshDIDList();
                        } else {
                            setSyncState(false, 0);
                        }
                    }
                });
    }

    public void SendPrinter(String msg, String waitCode) {
        // With the printer option off, nothing is printed and nothing is marked as printed.
        if( !defaultPrefs.usePrinter().get() ) return;

        // An open connection is reused; otherwise connectPrinter opens one and hands msg to the
        // new pipeline, so msg is passed on once either way.
        if( defaultApp.bPrinterConnected && defaultApp.printerHandler != null ) {
            defaultApp.printerHandler.sendMsg(msg);
        } else if( !connectPrinter(msg) ) {
            return;     // 프린터에 연결하지 못하면 출력 완료로 표시하지 않는다
        }

        // The kitchen-print flag is updated only after msg was handed over. The reply is only
        // logged and never changes the sync state.
        defaultApp.getRestClientPos(false)
                .RxGetUpdateKitchenPrint(String.valueOf(defaultPrefs.posSync().get() - 2), defaultPrefs.companyID().get(), defaultPrefs.storeCode().get(), waitCode)
                .compose(this.<DefaultResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!");
                    }

                    @Override
                    public void onNext(DefaultResponse response) {
                        Log.i(TAG, "response ok!! resCode = " + response.getResCode());
                    }
                });
    }

    public void setPrinterState(boolean bState) {
        try {
            defaultApp.bPrinterConnected = bState;
        } catch( Exception e ) {
            Log.e(TAG, "setPrinterState Error!");
        }
    }

    // 연결되면 msg를 보내고 true, 연결하지 못하면 false (연결은 끊길 때까지 유지된다)
    public boolean connectPrinter(String msg) {
        // Any previous handler is closed first, so at most one printer connection is kept.
        disconnectPrinter();

        if( getBaseActivity() != null )  getBaseActivity().stopProgress();

        // Each attempt gets its own event loop group, shut down when the channel closes or the
        // connect fails, so its threads do not outlive the connection.
        EventLoopGroup group = new NioEventLoopGroup();

        try {
            Bootstrap b = new Bootstrap();
            // TcpClientInitializer2 receives this fragment and msg for the pipeline it builds;
            // CONNECT_TIMEOUT_MILLIS caps the attempt at 10000 ms.
            b.group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_BACKLOG, 100)
                    .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(4096))
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .option(ChannelOption.SO_SNDBUF, 4096)
                    .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                    .handler(new TcpClientInitializer2(null, this, msg));

            // Start the connection attempt.
            Channel ch = b.connect(defaultPrefs.printerIP().get(), defaultPrefs.printerPort().get()).sync().channel();

            // Clean up when the connection is closed.
            ch.closeFuture().addListener(future -> {
                setPrinterState(false);
                group.shutdownGracefully();
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            setPrinterState(false);
            group.shutdownGracefully();
            return false;
        }
    }

    public void disconnectPrinter() {
        // The connected flag is cleared only when a handler exists; otherwise it is left as it is.
        if( defaultApp.printerHandler != null ) {
            defaultApp.printerHandler.close();
            defaultApp.printerHandler = null;
            defaultApp.bPrinterConnected = false;
        }
    }

    @UiThread
    public void clearDIDList() {
    }
}
