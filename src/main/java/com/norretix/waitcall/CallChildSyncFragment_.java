/*
 * Extends CallChildSyncFragment with the runtime wiring it depends on. onCreate creates the
 * preferences and app instance and registers for view callbacks, onViewCreated binds the status
 * text and wait-list container into the inherited fields, and onDestroyView clears them.
 * setSyncState is redirected to the UI thread and refreshPos to a background task named
 * "refreshPos". That lets the inherited restartRefreshPos cancel an earlier polling loop and start
 * a new one without blocking.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallChildSyncFragment_
    extends CallChildSyncFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public CallChildSyncFragment_() {
        beans_ = new HashMap<Class<?>, Object>();
    }

    private Map<Class<?> , Object>beans_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to the currently installed notifier,
        // hence the temporary swap to this fragment's own notifier and the restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating call_child_sync when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.call_child_sync, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment instance may live on.
        contentView_ = null;
        statemsg = null;
        layoutWaitlist = null;
    }

    private void init_(Bundle savedInstanceState) {
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is where onViewChanged assigns statemsg and layoutWaitlist.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CallChildSyncFragment_ .FragmentBuilder_ builder() {
        return new CallChildSyncFragment_ .FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statemsg = hasViews.internalFindViewById(R.id.statemsg);
        layoutWaitlist = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutWaitlist));
    }

    @Override
    public void setSyncState(final boolean bsync) {
        // Response callbacks and the polling loop may call this, and widgets may only change on
        // the UI thread, so the update is posted with no delay and the caller does not wait for
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallChildSyncFragment_ .super.setSyncState(bsync);
            }

        }
        , 0L);
    }

    @Override
    public void refreshPos() {
        // Runs the endless loop on an executor thread under id refreshPos; cancelAll("refreshPos",
        // true) in restartRefreshPos interrupts it, which ends the loop.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("refreshPos", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallChildSyncFragment_ .super.refreshPos();
                } catch (final Throwable e) {
                    // Failures go to the default uncaught-exception handler, as on an ordinary
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CallChildSyncFragment_ .FragmentBuilder_, CallChildSyncFragment>
    {


        @Override
        public CallChildSyncFragment build() {
            // Creates this subclass so the wiring above applies, and passes on the builder's
            // arguments.
            CallChildSyncFragment_ fragment_ = new CallChildSyncFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
