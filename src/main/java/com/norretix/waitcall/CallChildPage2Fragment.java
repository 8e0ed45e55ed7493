/*
 * Renders a vertical waiting list into layoutWaitlist, one row per DIDContent in the current
 * DataContent, and plays a chime when a new data set has more entries than the previous one.
 * setData stores the data and redraws through drawDIDList, which clears the container and calls
 * makeBody for each entry with a 1-based position. makeBody builds each row from the menuView,
 * callType and busiSection preferences, and can nest order items, modifiers and kitchen memos
 * beneath it. init creates the SoundPool, computes screenRatio and redraws; onDestroy releases the
 * pool. Until layoutWaitlist is bound, drawing calls leave the screen untouched.
 */
package com.norretix.waitcall;

import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDItem;
import com.norretix.waitcall.protocol.DIDKitchenMemo;
import com.norretix.waitcall.protocol.DIDModifiers;
import com.norretix.waitcall.protocol.DataContent;
import com.norretix.waitcall.util.CheckableLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class CallChildPage2Fragment extends BaseFragment {
    public final static String TAG = "CallChildPage2Fragment";

    /**
     * Container that receives every row; while it is null, makeBody and clearDIDList do nothing.
     */
    LinearLayout layoutWaitlist;

    DefaultApp defaultApp;

    public DefaultPrefs_ defaultPrefs;

    /**
     * Single-stream pool for the chime; null until init and again after onDestroy, and setData
     * checks it before playing.
     */
    public SoundPool pool;
    /**
     * Sound id returned by SoundPool.load; stays -1 until init loads the sound.
     */
    public int dingdong = -1;
    /**
     * Display width-to-height ratio scaled by 1.75, passed to DIDContent.getHeight when menuView
     * is 2; stays 1 until init runs.
     */
    public float screenRatio = 1;

    /**
     * setData runs right away, but layoutWaitlist and pool are still null, so no rows are drawn
     * and no chime plays; the data is only stored until init redraws it.
     */
    public static CallChildPage2Fragment newInstance(DataContent data) {
        CallChildPage2Fragment_ frag = new CallChildPage2Fragment_();
        frag.setData(data);
        return frag;
    }

    /**
     * Last data set drawn; incoming data is compared with it to skip redundant redraws and to
     * count new entries.
     */
    DataContent data = null;

    @Override
    public void init() {
        // Any earlier pool is released first, so repeated init calls do not keep several pools
        // alive.
        if (pool != null) pool.release();
        // Allows one simultaneous stream on the music stream type; the last argument is the
        // sample-rate quality.
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        dingdong = pool.load(getContext(), R.raw.dingdong, 1);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Example: a 1920x1080 display gives 1920/1080*1.75 ≈ 3.11, and a 1080x1920 one about
        // 0.98; the float cast keeps the integer division from truncating.
        screenRatio = (float) size.x / size.y * 1.75f;

        drawDIDList();
    }


    /**
     * One-shot flag: the next setData call reads and clears it, so it silences at most one chime.
     */
    boolean bSkipSound = false;
    public void skipNextSound(){
        bSkipSound = true;
    }


    public void setData(DataContent Data) {
        // The flag is captured and reset before the equality check, so it is used up even when the
        // data is unchanged and nothing is redrawn.
        boolean bPass = bSkipSound;
        bSkipSound = false;

        // Data equal to what is shown (by DataContent.equals) skips both the chime and the redraw.
        if (data != null && data.equals(Data)) {
            return;
        }

        /* 대기 건수가 늘어나면 알림음 재생 */
        int curSize = (data != null && data.getDids() != null) ? data.getDids().size() : 0;
        int newSize = (Data != null && Data.getDids() != null) ? Data.getDids().size() : 0;
        // Only growth plays the chime: 3 entries followed by 4 plays it, while 4 followed by 4 or
        // 2 does not. A null list counts as 0, and init must have created the pool.
        if (curSize < newSize && pool != null && !bPass) {
            // Plays at full left and right volume, priority 0, no loop, normal rate.
            pool.play(dingdong, 1, 1, 0, 0, 1);
        }

        data = Data;
        drawDIDList();
    }

    /* *
     * 대기 리스트를 그려준다.
     * */
    public void drawDIDList() {
        clearDIDList();/* 현재 리스트를 지우고 */

        // The container was cleared first, so null data or a null entry list leaves an empty list
        // on screen.
        if (data == null || data.getDids() == null) {
            return;
        }

        // Counter is incremented before each call, so the first entry is numbered 1.
        int i = 0;

        for (DIDContent d : data.getDids()) {
            i++;

            makeBody(i, d);
        }
    }

    /**
     * 헤더 생성함수
     */
    public LinearLayout makeHeader(DataContent data) {
        // Builds a fixed-width column holding the data title and the entry count with the 명
        // suffix, and appends it to the container; without a bound container it returns null.
        if (layoutWaitlist == null) {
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

        if (main != null) main.setText(data.getTitle());/* 구분 1 */
        if (sub != null) sub.setText(String.valueOf(data.getDids().size()) + "명");/* 구분 2 */

        holder.addView(btnHeader);
        layoutWaitlist.addView(holder);

        return holder;/* 버튼의 모체를 리턴 */
    }

    /*
     * 바디 생성함수
     * */
    public void makeBody(int i, DIDContent d) {
        // Rows cannot be attached without the container, so the entry is skipped while the view is
        // unbound.
        if (layoutWaitlist == null) {
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        //레이아웃 설정.
        LinearLayout.LayoutParams layoutParams = null;/* 전체 */


        //높이 설정.
        if (defaultPrefs.menuView().get() == 2) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, d.getHeight(getResources(), screenRatio));
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._50sdp));
        }


        LinearLayout itemMenu = null;/* 아이템 메뉴는 상위 메뉴 */
        // With menuView 2 the row is wrapped in call_child_item_menu: the checkable holder is its
        // btnFrame child, and the wrapper is what is added to the list.
        if (defaultPrefs.menuView().get() == 2) {
            itemMenu = (LinearLayout) inflater.inflate(R.layout.call_child_item_menu, null);
            // Only the first row's wrapper gets 10-pixel padding on every side.
            if (i == 1) {
                itemMenu.setPadding(10, 10, 10, 10);
            }
        }

        //버튼의 부모 컨테이너 설정.
        final CheckableLinearLayout holder = (CheckableLinearLayout) (defaultPrefs.menuView().get() == 2 ? itemMenu.findViewById(R.id.btnFrame) : inflater.inflate(R.layout.call_child_item, null));
        // The holder fills the width and wraps its content height.
        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.setApp(defaultApp);
        // The holder receives the wait code and the DIDContent for this row, along with
        // defaultApp.
        holder.setWaitCode(d.getWaitCode());
        holder.setDidContent(d);

        final TextView sno = holder.findViewById(R.id.btnSno);
        final TextView main = holder.findViewById(R.id.btnMain);
        final TextView groupTitle = holder.findViewById(R.id.group_title_text);
        final TextView sub = holder.findViewById(R.id.btnSub);
        final TextView callCnt = holder.findViewById(R.id.btnCallCnt);
        final TextView busiSection = holder.findViewById(R.id.busiSectionTxt);
        final TextView confirmYn = holder.findViewById(R.id.orderStateTxt);

        if (sno != null) sno.setText(String.valueOf(i));
        if (main != null) {
            // Leading and trailing spaces are removed from the wait code before display.
            main.setText(d.getWaitCode().trim());
            /* 그룹 타이틀 표시 */
            if (groupTitle != null) {
                groupTitle.setVisibility(View.GONE);
                // The group title shows in parentheses only when the data's button code is "9999"
                // and the entry's group title is non-empty; otherwise it stays hidden. Both
                // getters must return non-null here.
                if (data.getButtonCode().equals("9999") && d.getGroupTitle().length() > 0) {
                    groupTitle.setText("(" + d.getGroupTitle() + ")");
                    groupTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        if (sub != null) {
            // regDate must have the date and time joined by a literal T; a value ending in
            // T14:05:30 shows as 14:05. If parsing fails, the error is logged and btnSub keeps its
            // layout text.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            try {
                Date formatDtm = format.parse(d.getRegDate());
                sub.setText(time.format(formatDtm));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        if (callCnt != null) {
            // A count is shown only when it is non-null, non-empty and not exactly "0": "2" shows
            // 2, while "0" or null leaves the text blank.
            boolean bCnt = (d.getCallCnt() == null || d.getCallCnt().isEmpty() || d.getCallCnt().equals("0")) ? false : true;
            callCnt.setText(bCnt ? d.getCallCnt() : "");
            View callCntContainer = holder.findViewById(R.id.btnCallCntLayout);
            if (callCntContainer != null) {
                // When menuView and callType are both 2, the count container is removed from
                // layout. Otherwise it is only made INVISIBLE, so the row keeps its space when
                // there is no count.
                if(defaultPrefs.menuView().get() == 2 && defaultPrefs.callType().get() == 2){
                    callCntContainer.setVisibility(View.GONE);
                }else {
                    callCntContainer.setVisibility(bCnt ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }


        // The business-section badge is handled only when the entry carries sale data, and
        // busiSectionTxt must then exist in the inflated layout.
        if (d.getDidisaleH() != null) {
            String str = "";
            String section = d.getDidisaleH().getBusiSection();
            // Each known section code picks a label and a badge color; any other code leaves the
            // label empty.
            if ("BS103".equals(section)) {
                /* 포장 */
                str = getString(R.string.packing);
                busiSection.setBackgroundColor(Color.parseColor("#f56c00"));
            } else if ("BS104".equals(section)) {
                /* 매장식사 */
                str = getString(R.string.eatin);
                busiSection.setBackgroundColor(Color.parseColor("#469ae4"));
            } else if ("BS105".equals(section)) {
                /* 배달 */
                str = getString(R.string.delivery);
                busiSection.setBackgroundColor(Color.parseColor("#00C853"));
            }

            // The badge is visible only when the busiSection preference is 2 and a label was
            // chosen; any other case hides it and empties its text.
            if (defaultPrefs.busiSection().get() == 2 && StringUtils.isNoneEmpty(str)) {
                busiSection.setVisibility(View.VISIBLE);
                busiSection.setText(str);
            } else {
                busiSection.setVisibility(View.GONE);
                busiSection.setText("");
            }
        }

        try {
            // A confirmed entry shows the confirmed label, switched to the call label and another
            // color when callCnt parses above zero. If callCnt is null or not a number, parseInt
            // throws, the catch absorbs it, and the confirmed label stays.
            if (d.getConfirmYn() != null && d.getConfirmYn().equals("1")) {/* 확인완료 된 주문 */
                confirmYn.setText(getString(R.string.stateconfirm));/* 확인 완료 */
                confirmYn.setBackgroundColor(Color.parseColor("#469ae4"));
                if (Integer.parseInt(d.getCallCnt()) > 0) {/* 확인 + 콜 주문 */
                    confirmYn.setText(getString(R.string.statecall));
                    confirmYn.setBackgroundColor(Color.parseColor("#eea507"));
                }
            } else if (d.getConfirmYn() != null && d.getConfirmYn().equals("0")) {/* 신규 등록 주문 */
                confirmYn.setText(getString(R.string.statenew));/* 신규 */
                confirmYn.setBackgroundColor(Color.parseColor("#469ae4"));
            }
        } catch (Exception ex) {
        }

        // Item details are drawn only in menuView 2, and only when the sale data has an item list.
        if (defaultPrefs.menuView().get() == 2) {
            if (d.getDidisaleH() != null && d.getDidisaleH().getDiditems() != null) {
                if (defaultPrefs.callType().get() == 2) {
                    // Each item becomes its own checkable row, tied to the holder through
                    // setParentLayout and addChildLayout, on a fixed dark list background.
                    final CheckableLinearLayout menuList = holder.findViewById(R.id.layoutMenulist);
                    /* 콜 타입일 경우는 부모 메뉴를 그리지 않고, 아이템만 그린다. */
                    menuList.setBackgroundColor(Color.parseColor("#595757"));
                    // idx is the insert position in menuList; each row after the first shows its
                    // separator line.
                    int idx = 0;
                    for (DIDItem didItem : d.getDidisaleH().getDiditems()) {
                        CheckableLinearLayout itemMenu1 = (CheckableLinearLayout) inflater.inflate(R.layout.call_child_item_call_menuitem, null);
                        itemMenu1.setParentLayout(holder);
                        holder.addChildLayout(itemMenu1);
                        if (idx > 0) itemMenu1.findViewById(R.id.itemline).setVisibility(View.VISIBLE);
                        LinearLayout layoutItem = itemMenu1.findViewById(R.id.layoutItem);
                        TextView txtSno = itemMenu1.findViewById(R.id.txtSno);
                        TextView txtMenuName = itemMenu1.findViewById(R.id.txtMenuName);
                        TextView txtQty = itemMenu1.findViewById(R.id.txtQty);
                        txtSno.setText(didItem.getSno());
                        txtMenuName.setText(didItem.getName0());
                        txtQty.setText(String.valueOf(didItem.getQty()));

                        // Items with callcnt above zero get the selector_btn_check_blackblue
                        // background.
                        if (didItem.getCallcnt() > 0) {
                            itemMenu1.setBackground(getResources().getDrawable(R.drawable.selector_btn_check_blackblue));
                        }
                        /* 옵션 메뉴 추가 */
                        if (didItem.getModifiers() != null && didItem.getModifiers().size() > 0) {
                            for (DIDModifiers modifiers : didItem.getModifiers()) {
                                LinearLayout layout_subItem = (LinearLayout) inflater.inflate(R.layout.call_child_item_call_menuitem_sub, null);
                                TextView txtSubMenuName = layout_subItem.findViewById(R.id.txtSubMenuName);
                                txtSubMenuName.setText(" " + modifiers.getName());
                                layoutItem.addView(layout_subItem, layoutItem.getChildCount());
                            }
                        }
                        menuList.addView(itemMenu1, idx++);
                    }
                    /* 메모는 맨 아래 attach */
                    DIDItem itemFirst = d.getDidisaleH().getDiditems().isEmpty() ? null : d.getDidisaleH().getDiditems().get(0);
                    if (itemFirst != null && itemFirst.getKitchenmemos() != null && itemFirst.getKitchenmemos().size() > 0) {
                        CheckableLinearLayout itemMenu1 = (CheckableLinearLayout) inflater.inflate(R.layout.call_child_item_call_menuitem, null);
                        // The memo row has check mode off and, unlike the item rows, is not added
                        // to the holder through addChildLayout.
                        itemMenu1.setCheckMode(false);
                        itemMenu1.setBackgroundColor(Color.parseColor("#595757"));
                        if (idx > 0) {
                            itemMenu1.findViewById(R.id.itemline).setVisibility(View.VISIBLE);
                        }
                        LinearLayout layoutItem = itemMenu1.findViewById(R.id.layoutItem);
                        // Hiding menuLayout leaves only the memo lines, each wrapped as "< note
                        // >".
                        LinearLayout menuLayout = layoutItem.findViewById(R.id.menuLayout);
                        if (menuLayout != null) {
                            menuLayout.setVisibility(View.GONE);
                        }
                        for (DIDKitchenMemo memo : itemFirst.getKitchenmemos()) {
                            LinearLayout layout_subItem = (LinearLayout) inflater.inflate(R.layout.call_child_item_call_menuitem_memo, null);
                            TextView txtMemo = layout_subItem.findViewById(R.id.txtMemo);
                            txtMemo.setText("< " + memo.getNote() + " >");
                            layoutItem.addView(layout_subItem, layoutItem.getChildCount());
                        }
                        menuList.addView(itemMenu1, idx);
                    }
                } else {
                    /* 오더번호 타입일 경우엔 메뉴 부모까지 붙여서 표시한다. */
                    final CheckableLinearLayout menuList = holder.findViewById(R.id.layoutMenulist);
                    menuList.setParentLayout(holder);
                    holder.addChildLayout(menuList);
                    int idx = 0;
                    for (DIDItem didItem : d.getDidisaleH().getDiditems()) {
                        LinearLayout itemMenu1 = (LinearLayout) inflater.inflate(R.layout.call_child_item_menuitem, null);
                        if (idx > 0) itemMenu1.findViewById(R.id.itemline).setVisibility(View.VISIBLE);
                        LinearLayout layoutItem = itemMenu1.findViewById(R.id.layoutItem);
                        TextView txtMenuName = itemMenu1.findViewById(R.id.txtMenuName);
                        TextView txtQty = itemMenu1.findViewById(R.id.txtQty);
                        txtMenuName.setText(didItem.getName0());
                        txtQty.setText(String.valueOf(didItem.getQty()));
                        if (didItem.getModifiers() != null && didItem.getModifiers().size() > 0) {
                            for (DIDModifiers modifiers : didItem.getModifiers()) {
                                LinearLayout layout_subItem = (LinearLayout) inflater.inflate(R.layout.call_child_item_menuitem_sub, null);
                                TextView txtSubMenuName = layout_subItem.findViewById(R.id.txtSubMenuName);
                                txtSubMenuName.setText(" " + modifiers.getName());
                                layoutItem.addView(layout_subItem, layoutItem.getChildCount());
                            }
                        }
                        menuList.addView(itemMenu1, idx++);
                    }
                    /* 메모는 맨 아래 attach */
                    DIDItem itemFirst = d.getDidisaleH().getDiditems().isEmpty() ? null : d.getDidisaleH().getDiditems().get(0);
                    if (itemFirst != null && itemFirst.getKitchenmemos() != null && itemFirst.getKitchenmemos().size() > 0) {
                        LinearLayout itemMenu1 = (LinearLayout) inflater.inflate(R.layout.call_child_item_menuitem, null);
                        if (idx > 0) itemMenu1.findViewById(R.id.itemline).setVisibility(View.VISIBLE);
                        LinearLayout layoutItem = itemMenu1.findViewById(R.id.layoutItem);
                        LinearLayout menuLayout = layoutItem.findViewById(R.id.menuLayout);
                        if (menuLayout != null) {
                            menuLayout.setVisibility(View.GONE);
                        }
                        for (DIDKitchenMemo memo : itemFirst.getKitchenmemos()) {
                            LinearLayout layout_subItem = (LinearLayout) inflater.inflate(R.layout.call_child_item_menuitem_memo, null);
                            TextView txtMemo = layout_subItem.findViewById(R.id.txtMemo);
                            txtMemo.setText("< " + memo.getNote() + " >");
                            layoutItem.addView(layout_subItem, layoutItem.getChildCount());
                        }
                        menuList.addView(itemMenu1, idx);
                    }
                }
            }
        }

        /* 클릭 시 별도 동작 없음 */
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // With menuView 2 the wrapper, which contains the holder, is added; otherwise the holder
        // itself.
        if (defaultPrefs.menuView().get() == 2) {
            layoutWaitlist.addView(itemMenu);
        } else {
            layoutWaitlist.addView(holder);
        }
    }

    /**
     * LinearLayout을 비운다.
     */
    public void clearDIDList() {
        // Resets the app's selected layout, but only when one is set, before the rows are removed.
        if (defaultApp != null) {
            if (defaultApp.selectedLayout != null) {
                defaultApp.setSelectedLayout(null);
            }
        }

        if (layoutWaitlist != null) {
            layoutWaitlist.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is set to null after release, so a later setData skips the chime.
        if (pool != null) pool.release();
        pool = null;
    }

    @Override
    public String getTagText() {
        return TAG;
    }
}
