/*
 * Base for dialog fragments. Once the host activity is created, a fragment that implements
 * OnBackPressedListener registers itself with MainActivity as the back-press listener and records
 * its tag there as the current fragment tag. It then turns on the options menu and calls the
 * subclass's init. Subclasses supply init and getTagText.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.util.Log;

import com.annimon.stream.Optional;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

/**
 * 다이얼로그 기반 프래그먼트 클래스
 */
public abstract class BaseDialogFragment extends RxDialogFragment {

    public String fromFragmentTag = "";

    public abstract void init();

    public abstract String getTagText();

    public void setFromFragmentTag(String tagText) {
        fromFragmentTag = tagText;
    }

    public MainActivity getBaseActivity() {
        // Assumes the host is a MainActivity; any other host activity makes this cast throw
        // ClassCastException.
        return (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this instanceof OnBackPressedListener) {
            Log.d("BaseDialogFragment", "onBackPressedListener instance");
            getBaseActivity().onBackPressedListener = (OnBackPressedListener) this;
            // ofNullable lets getTagText return null without failing.
            getBaseActivity().currentFragmentTag = Optional.ofNullable(getTagText());
        }

        setHasOptionsMenu(true);

        init();
    }
}
