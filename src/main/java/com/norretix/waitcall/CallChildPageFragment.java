/*
 * Renders a waiting list into layoutWaitlist, one checkable row per DIDContent, plus an optional
 * count label. setData stores new data, and drawDIDList clears and rebuilds the rows, calling
 * makeBody with a 1-based position for each entry. Tapping a row sets the app's call number to
 * that row's wait code when the row is checked, and clears it otherwise. No sound or screen-size
 * handling is involved.
 */
package com.norretix.waitcall;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDItem;
import com.norretix.waitcall.protocol.DataContent;
import com.norretix.waitcall.util.CheckableLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CallChildPageFragment extends BaseFragment {
    public final static String TAG = "CallChildPageFragment";

    LinearLayout layoutWaitlist;

    TextView waitCnt;

    DefaultApp defaultApp;

    public DefaultPrefs_ defaultPrefs;

    /**
     * setData draws at once, but while layoutWaitlist is still null each makeBody returns early
     * and the data is only stored.
     */
    public static CallChildPageFragment newInstance(DataContent data) {
        CallChildPageFragment_ frag = new CallChildPageFragment_();
        frag.setData(data);
        return frag;
    }


    DataContent data = null;

    @Override
    public void init(){
        drawDIDList();
    }


    public void setData(DataContent Data){
        // Data equal to what is shown (by DataContent.equals) skips the redraw.
        if(data != null && data.equals(Data))return;
        data = Data;
        drawDIDList();
    }

    /**
     * 대기 리스트를 그려준다.
     * */
    public void drawDIDList() {
        // Null data returns before clearing, so rows already on screen stay. Once data is set,
        // getDids must not return null.
        if(data == null)return;
        clearDIDList();/* 현재 리스트를 지우고 */

        int i = 0;

        for(DIDContent d : data.getDids()) {
            i++;
            makeBody(i, d);
        }

        // The label shows the entry count with the 명 suffix, so 5 entries give 5명.
        if(waitCnt != null){
            waitCnt.setText(data.getDids().size() +"명");
        }
    }

    /**
     * 헤더 생성함수
     */
    public LinearLayout makeHeader(DataContent data) {
        if(layoutWaitlist == null){
            return null;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        //레이아웃 설정.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._50sdp), ViewGroup.LayoutParams.MATCH_PARENT);

        //버튼의 부모 컨테이너 설정.
        LinearLayout holder = new LinearLayout(getContext());
        holder.setLayoutParams(layoutParams);
        holder.setOrientation(LinearLayout.VERTICAL);

        //버튼생성.
        LinearLayout btnHeader = (LinearLayout) inflater.inflate(R.layout.call_child_header, null);
        final TextView main = btnHeader.findViewById(R.id.btnMain);
        final TextView sub = btnHeader.findViewById(R.id.btnSub);

        if(main != null) main.setText(data.getTitle());/* 구분 1 */
        if(sub != null) sub.setText(String.valueOf(data.getDids().size()) + "명");/* 구분 2 */

        holder.addView(btnHeader);
        layoutWaitlist.addView(holder);

        return holder;/* 버튼의 모체를 리턴 */
    }

    /**
     * 바디 생성함수
     */
    public void makeBody(int i, DIDContent d) {
        if(layoutWaitlist == null){
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        //레이아웃 설정.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._50sdp));

        //버튼의 부모 컨테이너 설정.
        CheckableLinearLayout holder = (CheckableLinearLayout) (defaultPrefs.menuView().get() == 2 ? inflater.inflate(R.layout.call_child_item_menu, null) : inflater.inflate(R.layout.call_child_item, null));
        holder.setLayoutParams(layoutParams);
        holder.setApp(defaultApp);
        holder.setWaitCode(d.getWaitCode());

        //버튼생성.
        final TextView sno = holder.findViewById(R.id.btnSno);
        final TextView btnMain = holder.findViewById(R.id.btnMain);

        final TextView sub = holder.findViewById(R.id.btnSub);
        final TextView callCnt = holder.findViewById(R.id.btnCallCnt);

        if(sno != null) sno.setText(String.valueOf(i));
        if(btnMain != null) {
            // Leading and trailing spaces are removed before display, and the click handler reads
            // this trimmed text back.
            btnMain.setText(d.getWaitCode().trim());
        }

        if(sub != null) {
            // regDate must have the date and time joined by a literal T and shows as hour:minute;
            // a failed parse logs the error and leaves btnSub unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                try {
                    Date formatDtm = format.parse(d.getRegDate());
                    sub.setText(time.format(formatDtm));
                } catch (ParseException e) {
                    Log.e(TAG, e.getMessage());
                }
        }

        if(callCnt != null){
            if(d.getCallCnt() == null || d.getCallCnt().isEmpty() || d.getCallCnt().equals("0")){/* 콜 횟수가 없으면 비워둔다 */
                callCnt.setText("");
            }else{
                callCnt.setText(d.getCallCnt());
            }
        }

        // Each item adds only its name and quantity; modifiers and memos are not drawn here.
        // layoutMenulist must exist in the chosen layout whenever items are present.
        if(d.getDidisaleH() != null && d.getDidisaleH().getDiditems() != null) {
            LinearLayout menuList = holder.findViewById(R.id.layoutMenulist);
            for (DIDItem didItem : d.getDidisaleH().getDiditems()) {
                LinearLayout menuItem = (LinearLayout) inflater.inflate(R.layout.call_child_item_menuitem, null);
                TextView txtMenuName = menuItem.findViewById(R.id.txtMenuName);
                TextView txtQty = menuItem.findViewById(R.id.txtQty);
                txtMenuName.setText(didItem.getName0());
                txtQty.setText(String.valueOf(didItem.getQty()));
                menuList.addView(menuItem);
            }
        }

        /**
         * 버튼 클릭시 체크 상태에 따라 호출 번호 설정/해제
         */
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checked state when the click runs; a checked row passes its displayed
                // wait code to setCallNumber with false and null as the other arguments.
                boolean bChk = ((CheckableLinearLayout) v).isChecked();
                if(bChk){
                    defaultApp.setCallNumber(btnMain.getText().toString(),false,null);
                }else{
                    defaultApp.clearCallNumber();
                }
            }
        });

        layoutWaitlist.addView(holder);
    }

    /**
     * LinearLayout을 비운다.
     */
    public void clearDIDList() {
        // Only the views are removed, and a null container is ignored.
        if(layoutWaitlist != null){
            layoutWaitlist.removeAllViews();
        }
    }


    @Override
    public String getTagText() {
        return TAG;
    }
}
