/*
 * A LinearLayout row that acts as a checkable item in a parent/child tree. Checking or unchecking
 * a row updates its checked drawable state, reports it to the DefaultApp as the selected layout,
 * and passes the change one level up to its parent and one level down to its children. When a row
 * is checked, setCalcCallNumber collects the serial, menu name and quantity of its checked
 * children and hands them to the app, together with the row's btnMain text and DIDContent, as the
 * call number. Unchecking clears that call number only if it still matches. setApp must be called
 * first, because every app update is skipped while defaultApp is null.
 */
package com.norretix.waitcall.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.R;
import com.norretix.waitcall.protocol.DIDContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    /**
     * Merged into the drawable state while the row is checked, so state-list drawables can show
     * the checked look.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    private boolean mChecked = false;
    /**
     * When false, setChecked and toggle leave mChecked unchanged and publish no call number for
     * this row.
     */
    private boolean mCheckMode = true;
    private DefaultApp defaultApp = null;
    private String waitCode = "";
    private DIDContent didContent = null;
    private CheckableLinearLayout parentLayout = null;
    /**
     * Rows toggled along with this one; addChildLayout keeps each child in the list only once.
     */
    private List<CheckableLinearLayout> childLayoutList = new ArrayList<>();

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setCheckMode(boolean checkMode) {
        this.mCheckMode = checkMode;
    }

    public void setParentLayout(CheckableLinearLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    public CheckableLinearLayout getParentLayout() {
        return this.parentLayout;
    }

    public void addChildLayout(CheckableLinearLayout childLayout) {

        if(childLayoutList != null) {
            if(childLayoutList.contains(childLayout) == false) {
                childLayoutList.add(childLayout);
            }
        }

    }

    public List<CheckableLinearLayout> getChildLayout() {
        return childLayoutList;
    }

    /**
     * iteration true means the change started on this row and must spread to its parent and
     * children. False marks a propagated call that spreads no further, so the tree is walked only
     * one level in each direction.
     */
    public void setChecked(boolean checked, boolean iteration) {

        // A parent being unchecked by one child stays checked while any other child is still
        // checked, and only rebuilds the call list from the children that remain. Example: a
        // parent has children A and B, both checked. Unchecking A calls parent.setChecked(false,
        // false); B is still checked, so the parent keeps its state.
        if(checked == false && iteration == false) {
            for(int i = 0; i < childLayoutList.size(); i++) {
                if(childLayoutList.get(i).isChecked()) {
                    setCalcCallNumber(true); // 남은 메뉴로 호출 목록을 다시 만든다
                    return;
                }
            }
        }

        if(mCheckMode) {
            // A call with the current state skips the redraw, the app notification and
            // propagation, which also stops parent and child calls from echoing back and forth.
            if (checked != mChecked) {
                mChecked = checked;
                refreshDrawableState();

                if (defaultApp != null) {
                    // The last change wins: checking makes this row the app's selection, and
                    // unchecking clears the selection even if another row had been selected.
                    defaultApp.setSelectedLayout(checked ? this : null);
                }

                if (iteration) {
                    if(parentLayout != null) {
                        parentLayout.setChecked(checked, false);
                    }
                    for(int i = 0; i < childLayoutList.size(); i++) {
                        childLayoutList.get(i).setChecked(checked, false);
                    }
                }
            }
        }

        // Runs even when the state did not change, so the call number is republished or cleared on
        // every call in check mode.
        if(mCheckMode) {
            setCalcCallNumber(checked);
        }

    }

    /**
     * Only a checked call builds the list. An unchecked call clears the app's call number only
     * when it equals this row's btnMain text, so a call number belonging to another row is left in
     * place.
     */
    public void setCalcCallNumber(boolean checked) {
        if (defaultApp != null) {

            TextView btnMain = findViewById(R.id.btnMain);
            if (btnMain != null && checked) {
                List<CheckableLinearLayout> childLayout = getChildLayout();
                // Keys are the integers parsed from txtSno and values are "name\tqty". A duplicate
                // serial overwrites the earlier entry, and a non-numeric txtSno throws
                // NumberFormatException.
                HashMap<Integer, String> meuns = new HashMap<>();
                if (btnMain != null && childLayout != null) {


                    for(int i = 0; i < childLayout.size(); i ++) {
                        if(childLayout.get(i).isChecked()) {

                            TextView sno = childLayout.get(i).findViewById(R.id.txtSno);
                            TextView menuName = childLayout.get(i).findViewById(R.id.txtMenuName);
                            TextView qty = childLayout.get(i).findViewById(R.id.txtQty);

                            if(menuName  != null && qty != null && sno != null) {
                                meuns.put(Integer.parseInt(sno.getText().toString()), menuName.getText().toString() + "\t" + qty.getText().toString());
                            }

                        }
                    }
                }

                // Published even as an empty map when no child is checked.
                defaultApp.setCallNumber(btnMain.getText().toString(), false, meuns);
                defaultApp.setDidContent(didContent);

            }
            else if (btnMain != null && defaultApp.getCallNumber().equals(btnMain.getText().toString())) {
                defaultApp.clearCallNumber();
            }
        }
    }

    @Override
    public void toggle() {

        if(mCheckMode) {
            setChecked(!mChecked, true);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the checked state merged in below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Toggles before the base click handling, so click listeners already see the new state.
     */
    @Override
    public boolean performClick() {

        toggle();

        return super.performClick();
    }

    public void setApp(DefaultApp defaultApp) {
        this.defaultApp = defaultApp;
    }

    public void setWaitCode(String waitCode) {
        this.waitCode = waitCode;
    }

    public String getWaitCode() {
        return waitCode;
    }


    public void setDidContent(DIDContent didContent) {
        this.didContent = didContent;
    }

    public DIDContent getDidContent() {
        return this.didContent;
    }


    /**
     * Returns 0 when the btnCallCnt view is absent or its text is not an integer.
     */
    public int getCallCnt() {

        TextView callCnt = findViewById(R.id.btnCallCnt);
        if(callCnt != null) {
            try {
                return Integer.parseInt(callCnt.getText().toString());
            }
            catch(Exception e) {}
        }

        return 0;
    }


}
