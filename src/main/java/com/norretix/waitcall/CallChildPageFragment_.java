/*
 * Subclass of CallChildPageFragment that wires in preferences, the app instance and two views.
 * onCreate runs init_ before the parent's onCreate, while this fragment's own notifier is
 * installed as the current one. onCreateView keeps the root view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which fills layoutWaitlist and waitCnt through
 * internalFindViewById. onDestroyView clears these references, and FragmentBuilder_ creates
 * instances with the arguments set.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallChildPageFragment_
    extends CallChildPageFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing onViewChangedNotifier_ around init_ makes the registration in init_ attach
        // this fragment to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so any lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins; otherwise call_child_page is inflated without
        // attaching, since the fragment manager adds it to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.call_child_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and view fields lets the old hierarchy be released while the fragment
        // object stays alive.
        contentView_ = null;
        layoutWaitlist = null;
        waitCnt = null;
    }

    private void init_(Bundle savedInstanceState) {
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so layoutWaitlist and waitCnt are still null
        // inside the parent's code.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layoutWaitlist = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutWaitlist));
        waitCnt = ((TextView) hasViews.internalFindViewById(R.id.waitCnt));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CallChildPageFragment_.FragmentBuilder_, CallChildPageFragment>
    {


        @Override
        public CallChildPageFragment build() {
            CallChildPageFragment_ fragment_ = new CallChildPageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
