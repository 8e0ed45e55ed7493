/*
 * Extends MainActivityFragment with AndroidAnnotations plumbing. onCreate installs a per-instance
 * notifier and registers this fragment on it, and onCreateView keeps the root view. onViewCreated
 * then fires the notifier, so onViewChanged looks up the parent's view fields and attaches click
 * listeners that forward to the parent's click methods. onDestroyView clears those references, and
 * internalFindViewById returns null while no root exists. The overridden methods either post the
 * parent's implementation to the main thread or run it on BackgroundExecutor, and any throwable
 * there goes to the default uncaught-exception handler.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityFragment_ extends MainActivityFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the static current notifier while init_ registers
     * listeners, so only this fragment's onViewCreated call triggers onViewChanged for it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored through putBean, keyed by their class. A second put for the same class replaces
     * the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Root view from onCreateView. It is null before that call and again after onDestroyView, and
     * while it is null internalFindViewById returns null.
     */
    private View contentView_;

    /**
     * Instances made through this builder are the subclass, so they get the view binding, click
     * wiring and thread switching that a plain MainActivityFragment lacks.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back afterwards so
        // that listener registration elsewhere is not redirected to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so defaultPrefs and defaultApp are already set if the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups only succeed while a root view exists. Before onCreateView or after
        // onDestroyView every lookup yields null, so onViewChanged then leaves the fields null and
        // attaches no listeners.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {
        // A non-null root from the parent is kept. Otherwise fragment_main is inflated with
        // attachToRoot false, which leaves attaching it to the container to the fragment manager.
        contentView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every reference bound in onViewChanged is dropped here, so the fragment keeps no part of
        // the destroyed hierarchy. Code that reads these fields after this point sees null until
        // the next onViewCreated.
        contentView_ = null;
        drawerlayout = null;
        content_frame = null;
        right_drawer = null;
        statemsg = null;
        newmsg = null;
        oldmsg1 = null;
        oldmsg2 = null;
        oldmsg3 = null;
        oldmsg4 = null;
        oldmsg5 = null;
        oldmsg6 = null;
        oldmsg7 = null;
        oldmsg8 = null;
        oldmsg9 = null;
        btnSetting = null;
        checkAutoStart = null;
        edtipaddress = null;
        edtport = null;
        spinnerfontsize = null;
        rgFontColor = null;
        rbFontColorWhite = null;
        rbFontColorBlack = null;
        rbFontColorRed = null;
        rbFontColorBlue = null;
        rgMaxCallnumber = null;
        rbThree = null;
        rbFour = null;
    }

    private void init_(Bundle savedInstanceState) {
        defaultPrefs = new DefaultPrefs_(getActivity());
        // Registers on whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_. Called outside that window, it would register on a different
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs first, before the notification below assigns the view
        // fields.
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, so the fields are bound
        // against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MainActivityFragment> {

        @Override
        public MainActivityFragment build() {
            // The arguments gathered by the builder are set before the fragment is returned, so
            // getArguments sees them from creation on.
            MainActivityFragment_ fragment_ = new MainActivityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Called once per onViewCreated. Each call rebinds every field and replaces any earlier click
     * listeners on the views it finds.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerlayout = hasViews.internalFindViewById(R.id.drawerlayout);
        content_frame = hasViews.internalFindViewById(R.id.content_frame);
        right_drawer = hasViews.internalFindViewById(R.id.right_drawer);
        statemsg = hasViews.internalFindViewById(R.id.statemsg);
        newmsg = hasViews.internalFindViewById(R.id.newmsg);
        oldmsg1 = hasViews.internalFindViewById(R.id.oldmsg1);
        oldmsg2 = hasViews.internalFindViewById(R.id.oldmsg2);
        oldmsg3 = hasViews.internalFindViewById(R.id.oldmsg3);
        oldmsg4 = hasViews.internalFindViewById(R.id.oldmsg4);
        oldmsg5 = hasViews.internalFindViewById(R.id.oldmsg5);
        oldmsg6 = hasViews.internalFindViewById(R.id.oldmsg6);
        oldmsg7 = hasViews.internalFindViewById(R.id.oldmsg7);
        oldmsg8 = hasViews.internalFindViewById(R.id.oldmsg8);
        oldmsg9 = hasViews.internalFindViewById(R.id.oldmsg9);
        btnSetting = hasViews.internalFindViewById(R.id.btnSetting);
        checkAutoStart = hasViews.internalFindViewById(R.id.checkAutoStart);
        edtipaddress = hasViews.internalFindViewById(R.id.edtipaddress);
        edtport = hasViews.internalFindViewById(R.id.edtport);
        spinnerfontsize = hasViews.internalFindViewById(R.id.spinnerfontsize);
        rgFontColor = hasViews.internalFindViewById(R.id.rgFontColor);
        rbFontColorWhite = hasViews.internalFindViewById(R.id.rbFontColorWhite);
        rbFontColorBlack = hasViews.internalFindViewById(R.id.rbFontColorBlack);
        rbFontColorRed = hasViews.internalFindViewById(R.id.rbFontColorRed);
        rbFontColorBlue = hasViews.internalFindViewById(R.id.rbFontColorBlue);
        rgMaxCallnumber = hasViews.internalFindViewById(R.id.rgMaxCallnumber);
        rbThree = hasViews.internalFindViewById(R.id.rbThree);
        rbFour = hasViews.internalFindViewById(R.id.rbFour);
        // Views that only need a click handler stay local instead of becoming fields, so
        // onDestroyView has nothing of theirs to clear.
        View view_btn1 = hasViews.internalFindViewById(R.id.btn1);
        View view_btn2 = hasViews.internalFindViewById(R.id.btn2);
        View view_btn3 = hasViews.internalFindViewById(R.id.btn3);
        View view_btn4 = hasViews.internalFindViewById(R.id.btn4);
        View view_btn5 = hasViews.internalFindViewById(R.id.btn5);
        View view_btn6 = hasViews.internalFindViewById(R.id.btn6);
        View view_btn7 = hasViews.internalFindViewById(R.id.btn7);
        View view_btn8 = hasViews.internalFindViewById(R.id.btn8);
        View view_btn9 = hasViews.internalFindViewById(R.id.btn9);
        View view_btn0 = hasViews.internalFindViewById(R.id.btn0);
        View view_btnCall = hasViews.internalFindViewById(R.id.btnCall);
        View view_btnNext = hasViews.internalFindViewById(R.id.btnNext);
        View view_btnDel = hasViews.internalFindViewById(R.id.btnDel);
        View view_btnClose = hasViews.internalFindViewById(R.id.btnClose);
        View view_btnSearch = hasViews.internalFindViewById(R.id.btnSearch);
        View view_btnSubmit = hasViews.internalFindViewById(R.id.btnSubmit);
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        // A listener is attached only if the id exists in the inflated layout. A missing view is
        // skipped silently rather than failing.
        if (view_btn1 != null) {
            view_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All ten digit buttons share clickNumBtn, which receives the clicked view and
                    // so can tell the digits apart. For example, tapping btn7 passes that btn7
                    // view.
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn2 != null) {
            view_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn3 != null) {
            view_btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn4 != null) {
            view_btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn5 != null) {
            view_btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn6 != null) {
            view_btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn7 != null) {
            view_btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn8 != null) {
            view_btn8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn9 != null) {
            view_btn9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        if (view_btn0 != null) {
            view_btn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNumBtn(view);
                }
            });
        }
        // The nine history views are fields, so they are wired through the bound references
        // instead of local lookups. Each one forwards the tapped view to clickoldmsg.
        if (oldmsg1 != null) {
            oldmsg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg2 != null) {
            oldmsg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg3 != null) {
            oldmsg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg4 != null) {
            oldmsg4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg5 != null) {
            oldmsg5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg6 != null) {
            oldmsg6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg7 != null) {
            oldmsg7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg8 != null) {
            oldmsg8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (oldmsg9 != null) {
            oldmsg9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickoldmsg(view);
                }
            });
        }
        if (view_btnCall != null) {
            view_btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickCallBtn(view);
                }
            });
        }
        if (view_btnNext != null) {
            view_btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickNextBtn(view);
                }
            });
        }
        if (view_btnDel != null) {
            view_btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickDel(view);
                }
            });
        }
        // The drawer container itself is clickable and forwards its clicks to clickdrawer.
        if (right_drawer != null) {
            right_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickdrawer(view);
                }
            });
        }
        if (btnSetting != null) {
            btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickSettingBtn(view);
                }
            });
        }
        if (view_btnClose != null) {
            view_btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickCloseBtn(view);
                }
            });
        }
        if (view_btnSearch != null) {
            view_btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickSearchServer(view);
                }
            });
        }
        if (view_btnSubmit != null) {
            view_btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickSubmitBtn(view);
                }
            });
        }
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickBack(view);
                }
            });
        }
        if (view_btnCancel != null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivityFragment_.this.clickCancel(view);
                }
            });
        }
    }

    /**
     * Posts the parent's checkServerList to the main thread with no delay. The call returns before
     * that work runs, so any thread may invoke it.
     */
    @Override
    public void checkServerList() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivityFragment_.super.checkServerList();
            }
        }, 0L);
    }

    /**
     * The same main-thread hop as checkServerList, applied to checkServerList2.
     */
    @Override
    public void checkServerList2() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivityFragment_.super.checkServerList2();
            }
        }, 0L);
    }

    /**
     * The flag is a final parameter, so the posted Runnable can capture it and pass it to the
     * parent when it runs on the main thread.
     */
    @Override
    public void setConnectState(final boolean isconnected) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivityFragment_.super.setConnectState(isconnected);
            }
        }, 0L);
    }

    @Override
    public void setMsgHistory(final String str) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivityFragment_.super.setMsgHistory(str);
            }
        }, 0L);
    }

    /**
     * setMsgHistory and setResponse both hand their string to the main thread. The caller does not
     * wait for the parent's implementation to finish.
     */
    @Override
    public void setResponse(final String str) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivityFragment_.super.setResponse(str);
            }
        }, 0L);
    }

    /**
     * Runs the parent's SendMsg off the main thread. With an empty serial the task is not queued
     * behind other tasks, so two sends can run at the same time.
     */
    @Override
    public void SendMsg(final String str) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivityFragment_.super.SendMsg(str);
                } catch (Throwable e) {
                    // The throwable and the worker thread go to the default uncaught-exception
                    // handler, so a failure surfaces like a crash instead of being lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void TCPReceive() {
        // The non-empty serial "TCPListener" makes repeated TCPReceive calls run one after another
        // rather than concurrently. The matching id lets BackgroundExecutor cancel the task by
        // that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("TCPListener", 0L, "TCPListener") {
            @Override
            public void execute() {
                try {
                    MainActivityFragment_.super.TCPReceive();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void BroadcastReceive() {
        // This task has an id but no serial, so it can be cancelled by id, while a second call
        // would start a parallel task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("BroadcastListener", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivityFragment_.super.BroadcastReceive();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void AlivePacketReceive() {
        // Follows the same pattern as BroadcastReceive, under its own id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("AlivePacketReceive", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivityFragment_.super.AlivePacketReceive();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Like SendMsg, this task is not serialised, and each call captures its own string.
     */
    @Override
    public void sendBroadcast(final String str) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivityFragment_.super.sendBroadcast(str);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
