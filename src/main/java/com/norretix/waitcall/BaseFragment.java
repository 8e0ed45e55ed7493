/*
 * Base for full-screen fragments, following the same steps as the dialog base. After the activity
 * is created, an OnBackPressedListener fragment registers itself and its tag with MainActivity. It
 * then enables the options menu and calls the subclass's init. The photo and album actions are
 * empty hooks for subclasses to override, and setBackPressed returns true unless overridden.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.util.Log;

import com.annimon.stream.Optional;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 프래그먼트 기반 클래스
 */
public abstract class BaseFragment extends RxFragment {

    public String fromFragmentTag = "";

    public abstract void init();

    public abstract String getTagText();

    public void setFromFragmentTag(String tagText) {
        fromFragmentTag = tagText;
    }

    public MainActivity getBaseActivity() {
        // Null while the fragment is not attached, so callers outside the attached lifecycle must
        // check before dereferencing.
        if ( getActivity() == null ) return null;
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
            Log.d("devlog", "onBackPressedListener instance");
            // Runs inside onActivityCreated, where the activity exists, so the result is not null
            // here.
            getBaseActivity().onBackPressedListener = (OnBackPressedListener) this;
            getBaseActivity().currentFragmentTag = Optional.ofNullable(getTagText());
        }

        setHasOptionsMenu(true);

        init();
    }

    public void doTakePhotoAction(final int Preview) {
    }

    public void doTakeAlbumAction(final int Preview) {
    }

    // onBackPress 발생하였을 때
    public boolean setBackPressed() {
        return true;
    }
}
