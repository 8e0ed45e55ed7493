/*
 * Extends CallFragment with view wiring and thread routing. onCreate registers the fragment as a
 * view-change listener, and onCreateView keeps or inflates the layout. onViewCreated then triggers
 * onViewChanged, which looks up each widget field by id and attaches click and check listeners
 * that call the parent's handlers. Several overridden parent methods are rerouted: UI-facing ones
 * go to the main thread through UiThreadExecutor, and network-facing ones go to
 * BackgroundExecutor, each wrapper calling the parent's implementation. onDestroyView clears the
 * same fields, so they hold views only between onViewChanged and onDestroyView. Instances come
 * from builder(), which hands the builder's arguments to the new fragment.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norretix.waitcall.netty.DIDPacket;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Also serves as a BeanHolder backed by beans_, and as the HasViews source that onViewChanged
 * searches through internalFindViewById.
 */
public final class CallFragment_
    extends CallFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This fragment's own notifier is made the current one only during onCreate, so the listener
     * registration in init_ lands here and not on whatever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class, holding one object per key; putBean with an existing key
     * replaces the earlier object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, which is
     * why internalFindViewById returns null in those periods.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds the listener
        // to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before the parent's onCreate, so defaultPrefs and defaultApp are already set
        // when the parent's code runs.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no content view there is nothing to search, so every lookup yields null and
        // onViewChanged skips the matching listeners.
        if (contentView_ == null) {
            return null;
        }
        // The cast to T is unchecked, so a widget of the wrong type fails with ClassCastException
        // at the caller's own cast, not here.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence, and fragment_call is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_call, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared only after the parent's onDestroyView, so the parent can still use
        // them while tearing down; they stay null until the next onViewChanged.
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be released while the
        // fragment instance lives on, for example on the back stack.
        contentView_ = null;
        layoutPeople = null;
        btnPeople = null;
        layoutCallInfo = null;
        call_layout = null;
        call_list_filter_layout = null;
        call_list_filter_line = null;
        call_list_filter_check = null;
        drawerlayout = null;
        content_frame = null;
        right_drawer = null;
        statemsg = null;
        oldmsg1 = null;
        oldmsg2 = null;
        oldmsg3 = null;
        oldmsg4 = null;
        oldmsg5 = null;
        oldmsg6 = null;
        oldmsg7 = null;
        layoutMsg8 = null;
        oldmsg8 = null;
        oldmsg9 = null;
        btnSetting = null;
        btnConfirm = null;
        btnCall = null;
        btnDel = null;
        btnNext = null;
        layChangeCaller = null;
        layChangePrinter = null;
        container = null;
        childArea = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The preference wrapper is built from the host activity, so init_ must run while the
        // fragment is attached, as it is during onCreate.
        defaultPrefs = new DefaultPrefs_(getActivity());
        // Registers on the current notifier, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widget fields are bound only after the parent's onViewCreated returns, so code there
        // cannot rely on this class having set them yet.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        // Each call returns a fresh builder, and the arguments set on it go to the fragment that
        // build() creates.
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never registered; the cast is unchecked, so a
        // mismatched object fails at the caller.
        return ((T) beans_.get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each widget is looked up in the content view by id and cast to its field type. An id
        // missing from the layout leaves the field null, and a widget of a different type throws
        // ClassCastException.
        layoutPeople = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutPeople));
        btnPeople = ((TextView) hasViews.internalFindViewById(R.id.btnPeople));
        layoutCallInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutCallInfo));
        call_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.call_layout));
        call_list_filter_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.call_list_filter_layout));
        call_list_filter_line = hasViews.internalFindViewById(R.id.call_list_filter_line);
        call_list_filter_check = ((CheckBox) hasViews.internalFindViewById(R.id.call_list_filter_check));
        drawerlayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerlayout));
        content_frame = ((LinearLayout) hasViews.internalFindViewById(R.id.content_frame));
        right_drawer = ((LinearLayout) hasViews.internalFindViewById(R.id.right_drawer));
        statemsg = ((TextView) hasViews.internalFindViewById(R.id.statemsg));
        oldmsg1 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg1));
        oldmsg2 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg2));
        oldmsg3 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg3));
        oldmsg4 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg4));
        oldmsg5 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg5));
        oldmsg6 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg6));
        oldmsg7 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg7));
        layoutMsg8 = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutMsg8));
        oldmsg8 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg8));
        oldmsg9 = ((TextView) hasViews.internalFindViewById(R.id.oldmsg9));
        btnSetting = ((TextView) hasViews.internalFindViewById(R.id.btnSetting));
        btnConfirm = ((Button) hasViews.internalFindViewById(R.id.btnConfirm));
        btnCall = ((Button) hasViews.internalFindViewById(R.id.btnCall));
        btnDel = ((Button) hasViews.internalFindViewById(R.id.btnDel));
        btnNext = ((Button) hasViews.internalFindViewById(R.id.btnNext));
        layChangeCaller = ((LinearLayout) hasViews.internalFindViewById(R.id.layChangeCaller));
        layChangePrinter = ((LinearLayout) hasViews.internalFindViewById(R.id.layChangePrinter));
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        childArea = ((FrameLayout) hasViews.internalFindViewById(R.id.childArea));
        // These five views get click handlers but are not kept in fields, so the parent cannot
        // reach them after this method returns.
        View view_btnClose = hasViews.internalFindViewById(R.id.btnClose);
        View view_layConnectDID = hasViews.internalFindViewById(R.id.layConnectDID);
        View view_layChangeDID = hasViews.internalFindViewById(R.id.layChangeDID);
        View view_layChangeAlert = hasViews.internalFindViewById(R.id.layChangeAlert);
        View view_layChangePOS = hasViews.internalFindViewById(R.id.layChangePOS);
        // Each listener is guarded by a null check, so a layout lacking one of these ids still
        // loads and that control simply gets no handler.
        if (oldmsg1!= null) {
            // All nine history views share clickoldmsg, which receives the clicked view as its
            // only way to tell them apart.
            oldmsg1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg2 != null) {
            oldmsg2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg3 != null) {
            oldmsg3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg4 != null) {
            oldmsg4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg5 != null) {
            oldmsg5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg6 != null) {
            oldmsg6 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg7 != null) {
            oldmsg7 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg8 != null) {
            oldmsg8 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (oldmsg9 != null) {
            oldmsg9 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickoldmsg(view);
                }

            }
            );
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickConfirmBtn(view);
                }

            }
            );
        }
        if (btnCall != null) {
            btnCall.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickCallBtn(view);
                }

            }
            );
        }
        if (btnNext!= null) {
            btnNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickNextBtn(view);
                }

            }
            );
        }
        if (btnDel != null) {
            btnDel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickDel(view);
                }

            }
            );
        }
        // Attaching a listener makes the drawer panel consume taps itself and route them to
        // clickdrawer.
        if (right_drawer!= null) {
            right_drawer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickdrawer(view);
                }

            }
            );
        }
        if (btnSetting!= null) {
            btnSetting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickSettingBtn(view);
                }

            }
            );
        }
        if (view_btnClose!= null) {
            view_btnClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickCloseBtn(view);
                }

            }
            );
        }
        if (view_layConnectDID!= null) {
            view_layConnectDID.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickConnectDID(view);
                }

            }
            );
        }
        if (view_layChangeDID!= null) {
            view_layChangeDID.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickChangeDID(view);
                }

            }
            );
        }
        if (view_layChangeAlert!= null) {
            view_layChangeAlert.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickChangeAlert(view);
                }

            }
            );
        }
        if (view_layChangePOS!= null) {
            view_layChangePOS.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickChangePOS(view);
                }

            }
            );
        }
        if (layChangeCaller != null) {
            layChangeCaller.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickChangeCaller(view);
                }

            }
            );
        }
        if (layChangePrinter!= null) {
            layChangePrinter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallFragment_.this.clickChangePrinter(view);
                }

            }
            );
        }
        if (call_list_filter_check!= null) {
            // A checked-change listener is used instead of a click listener, so
            // changeCallListFilter also runs when the box is checked from code, not only when it
            // is tapped.
            call_list_filter_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    CallFragment_.this.changeCallListFilter(compoundButton, isChecked);
                }

            }
            );
        }
    }

    @Override
    public void checkServerList() {
        // Each UI-facing method below is rerouted the same way: UiThreadExecutor queues a task on
        // the main thread with no delay, and that task runs the parent's implementation. This lets
        // these methods be called from network or worker threads.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.checkServerList();
            }

        }
        , 0L);
    }

    @Override
    public void checkServerList2() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.checkServerList2();
            }

        }
        , 0L);
    }

    /**
     * Arguments are captured as final, so the queued task sees the value passed at call time.
     */
    @Override
    public void setConnectState(final boolean bConnected) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.setConnectState(bConnected);
            }

        }
        , 0L);
    }

    /**
     * The task receives the array reference, not a copy, so changes the caller makes before the
     * task runs are visible to it.
     */
    @Override
    public void setMsgHistory(final String[] data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.setMsgHistory(data);
            }

        }
        , 0L);
    }

    @Override
    public void startTcpReceive() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.startTcpReceive();
            }

        }
        , 0L);
    }

    @Override
    public void alertPortUsed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.alertPortUsed();
            }

        }
        , 0L);
    }

    @Override
    public void alertMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.alertMessage(msg);
            }

        }
        , 0L);
    }

    @Override
    public void setResponse(final DIDPacket response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallFragment_.super.setResponse(response);
            }

        }
        , 0L);
    }

    @Override
    public void connectServer(final DIDPacket postMsg) {
        // Each network-facing method below instead runs the parent's implementation on a
        // BackgroundExecutor worker, and the caller returns without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallFragment_.super.connectServer(postMsg);
                } catch (Throwable e) {
                    // Any Throwable from the parent goes to the default uncaught-exception
                    // handler, so the failure surfaces as if it were uncaught on that thread
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendNetty(final DIDPacket msg) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallFragment_.super.sendNetty(msg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void AlivePacketReceive() {
        // Only this task has an id, which lets BackgroundExecutor.cancelAll cancel it under the
        // name AlivePacketReceive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("AlivePacketReceive", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallFragment_.super.AlivePacketReceive();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendBroadcast(final String messageStr) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CallFragment_.super.sendBroadcast(messageStr);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CallFragment>
    {


        @Override
        public CallFragment build() {
            // build() returns a CallFragment_, not a bare CallFragment, so fragments made this way
            // get the view wiring and thread routing above.
            CallFragment_ fragment_ = new CallFragment_();
            // args is the Bundle the builder has accumulated; setArguments has to happen before
            // the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
