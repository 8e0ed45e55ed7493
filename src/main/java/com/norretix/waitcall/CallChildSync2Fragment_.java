/*
 * Extends CallChildSync2Fragment with the wiring the AndroidAnnotations runtime relies on. During
 * onCreate it creates the preferences and app instance and registers for view-change callbacks.
 * Once the view exists it assigns the status text, tab bar and pager to the inherited fields, and
 * onDestroyView drops them again. The two state setters are posted to the UI thread, while
 * refreshPos and SendPrinter run the superclass bodies on background tasks.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallChildSync2Fragment_
    extends CallChildSync2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public CallChildSync2Fragment_() {
        beans_ = new HashMap<Class<?>, Object>();
    }

    private Map<Class<?> , Object>beans_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is currently
        // installed, so this fragment's own notifier is swapped in first and the previous one
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so lookups yield null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view supplied by the superclass takes precedence; otherwise the call_child_sync2
        // layout is inflated without attaching it, since the fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.call_child_sync2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and the bound widgets releases the destroyed hierarchy while the
        // fragment instance may live on, for example on the back stack.
        contentView_ = null;
        statemsg = null;
        tabs = null;
        viewpager = null;
    }

    private void init_(Bundle savedInstanceState) {
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged, where the widget fields are first assigned, so the
        // superclass's onViewCreated above still sees them unassigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CallChildSync2Fragment_ .FragmentBuilder_ builder() {
        return new CallChildSync2Fragment_ .FragmentBuilder_();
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
        tabs = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        viewpager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
    }

    @Override
    public void setSyncState(final boolean bSync, final int nPerson) {
        // Android widgets may only be changed on the UI thread, so the update is posted with no
        // delay and the caller returns before it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallChildSync2Fragment_ .super.setSyncState(bSync, nPerson);
            }

        }
        , 0L);
    }

    @Override
    public void setPrinterState(final boolean bConnected) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallChildSync2Fragment_ .super.setPrinterState(bConnected);
            }

        }
        , 0L);
    }

    @Override
    public void refreshPos() {
        // The id "refreshPos" is what BackgroundExecutor.cancelAll matches on, so a running
        // refresh can be cancelled by that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("refreshPos", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallChildSync2Fragment_ .super.refreshPos();
                } catch (final Throwable e) {
                    // Errors in the task go to the default uncaught-exception handler, as they
                    // would on an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void SendPrinter(final String msg, final String waitCode) {
        // Printing runs off the UI thread under an empty id, so cancelling "refreshPos" tasks
        // leaves it running.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallChildSync2Fragment_ .super.SendPrinter(msg, waitCode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CallChildSync2Fragment_ .FragmentBuilder_, CallChildSync2Fragment>
    {


        @Override
        public CallChildSync2Fragment build() {
            // Creates this subclass so the wiring above applies, and hands over the arguments
            // collected by the builder.
            CallChildSync2Fragment_ fragment_ = new CallChildSync2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
