/*
 * Polls the wait list through defaultApp's POS REST client and draws it as one column per group,
 * each with a header and one row per waiting entry. refreshPos loops on its calling thread,
 * requesting the list and sleeping until interrupted. Each response arrives on the main thread, is
 * stored in listData and drawn through setSyncState, which shows a status message when nothing is
 * listed or a request fails. Tapping a row hands its entry to defaultApp, and DeleteWaitPos
 * removes an entry on the server and then fetches the list again.
 */
package com.norretix.waitcall;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDListResponse;
import com.norretix.waitcall.protocol.DataContent;
import com.norretix.waitcall.protocol.DefaultResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallChildSyncFragment extends BaseFragment {
    public static final String TAG = "CallChildSyncFragment";
    /**
     * Pause between polls in milliseconds, passed straight to Thread.sleep.
     */
    private static int POS_REFRESH_TIME = 3000;

    TextView statemsg;

    LinearLayout layoutWaitlist;

    DefaultPrefs_ defaultPrefs;

    DefaultApp defaultApp;

    /**
     * Groups from the last response with code 0; a failed request leaves both this and the drawn
     * list unchanged.
     */
    List<DataContent> listData;

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void init() {
        // refreshPos loops until interrupted, so unless an override dispatches it elsewhere this
        // call blocks the calling thread.
        defaultApp.setnewmsg(null);
        restartRefreshPos();
    }

    public void setSyncState(boolean bsync) {
        // A count of zero, which includes the case where no data has arrived yet, shows the sync
        // message instead of the list.
        if (bsync) {
            int count = drawDIDList();
            if (count == 0) {
                statemsg.setVisibility(View.VISIBLE);
                statemsg.setText(getString(R.string.sync));
            }
            else
                statemsg.setVisibility(View.GONE);
        }
        else {
            statemsg.setVisibility(View.VISIBLE);
            statemsg.setText(getString(R.string.not_sync));
        }
    }

    private void refreshDIDList() {
        // The request runs on a new thread and is observed on the main thread, so the callbacks
        // can redraw; each poll starts a fresh request without waiting for the previous one.
        defaultApp.getRestClientPos(false).RxGetAllDIDList("0", defaultPrefs.companyID().get(), defaultPrefs.storeCode().get())
                .compose(this.<DIDListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DIDListResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "response fail!!");
                        setSyncState(false);
                        return;
                    }

                    @Override
                    public void onNext(DIDListResponse didListResponse) {
                        Log.i(TAG, "response ok!!"+didListResponse.getData().toString());
                        // Only result code 0 counts as success; any other code shows the
                        // not-synced message and keeps listData.
                        if (didListResponse.getResCode() == 0) {
                            listData = didListResponse.getData();
                            setSyncState(true);
                        } else
                            setSyncState(false);
                    }
                });
    }

    public int drawDIDList() {
        if (listData == null)
            return 0;

        // Old columns are removed first, so each response replaces the list instead of appending
        // to it.
        clearDIDList();

        LinearLayout linearLayout;
        for (int idx = 0; idx < listData.size(); idx++) {
            linearLayout = makeHeader(listData.get(idx));
            List<DIDContent> dids = listData.get(idx).getDids();
            for (int i = 0; i < dids.size(); i++) {
                makeBody(dids.get(i), linearLayout);
            }
        }
        // Counts groups, not entries: two groups holding three and zero entries return 2.
        return listData.size();
    }

    public LinearLayout makeHeader(DataContent dataContent) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Each group is a vertical column 200 pixels wide filling the container's height; the
        // header goes in first, so entry rows stack beneath it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout page = (LinearLayout)inflater.inflate(R.layout.call_child_header, null);
        TextView btnMain = page.findViewById(R.id.btnMain);
        TextView btnSub = page.findViewById(R.id.btnSub);
        if (btnMain != null) {
            btnMain.setText(dataContent.getTitle());
        }

        if (btnSub != null) {
            // The subtitle is the entry count followed by 명, so four entries show 4명.
            btnSub.setText(String.valueOf(dataContent.getDids().size())+"명");
        }
        layout.addView(page);
        layoutWaitlist.addView(layout);

        return layout;
    }

    public void makeBody(final DIDContent didContent, LinearLayout layout) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        final LinearLayout page = (LinearLayout)inflater.inflate(R.layout.call_child_page, null);
        page.setLayoutParams(params);
        TextView btnMain = page.findViewById(R.id.btnMain);
        TextView btnSub = page.findViewById(R.id.btnSub);
        if (btnMain != null) {
            btnMain.setText(didContent.getWaitCode().trim());
        }

        if (btnSub != null) {
            // A regDate ending in T14:05:30 is shown as 14:05; if it does not parse, the error is
            // logged and the subtitle keeps its layout text.
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dtFormat2 = new SimpleDateFormat("HH:mm");
            try {
                Date date = dtFormat.parse(didContent.getRegDate());
                String time = dtFormat2.format(date);
                btnSub.setText(time);
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait code is read back from the row's label at click time, so it is the
                // trimmed text shown, and the whole entry is stored alongside it.
                defaultApp.setCallNumber(btnMain.getText().toString(), false, null);
                defaultApp.setDidContent(didContent);
            }
        });
        layout.addView(page);
    }

    public void clearDIDList() {
        layoutWaitlist.removeAllViews();
    }

    public void refreshPos() {
        try {
            // An interrupt during sleep throws InterruptedException, which the catch below turns
            // into the end of the loop.
            while(!Thread.currentThread().isInterrupted()) {
                refreshDIDList();
                Thread.sleep(POS_REFRESH_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("refreshPos","Stopped!");
    }

    protected void DeleteWaitPos(boolean send_complete, String wait_code) {
        // send_complete is passed both as a flag and as "1" or "0"; on success the list is fetched
        // again, so the removed entry drops out on redraw.
        defaultApp.getRestClientPos(false).RxGetDeleteDIDNum(send_complete, "0", defaultPrefs.companyID().get(), defaultPrefs.storeCode().get(), send_complete ? "1":"0", wait_code)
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
                        setSyncState(false);
                    }

                    @Override
                    public void onNext(DefaultResponse defaultResponse) {
                        Log.i(TAG, "response ok!! resCode = " + defaultResponse.getResCode());
                        if (defaultResponse.getResCode() == 0) {
                            refreshDIDList();
                        } else
                            setSyncState(false);
                    }
                });
    }

    public void restartRefreshPos() {
        // Running tasks with id refreshPos are cancelled with interruption first, so a restart
        // does not leave two polling loops.
        BackgroundExecutor.cancelAll("refreshPos", true);
        refreshPos();
    }
}
