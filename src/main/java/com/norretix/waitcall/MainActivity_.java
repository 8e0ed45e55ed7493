/*
 * Extends MainActivity with AndroidAnnotations plumbing. onCreate registers this activity on its
 * own notifier and then sets activity_main. Every setContentView overload fires that notifier, so
 * onViewChanged binds the layout fields and calls init(). Progress and update methods are posted
 * to the main thread, version checks run on BackgroundExecutor, and IntentBuilder_ starts the
 * activity from either a context or a support fragment.
 */
package com.norretix.waitcall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Follows the fragment's onCreate pattern, but setContentView is called after the old
        // notifier is restored. The overrides below notify onViewChangedNotifier_ directly, so the
        // listener registered in init_ still fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no null guard here. Before a layout is set, or for an id absent from it,
        // findViewById returns null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        defaultPrefs = new DefaultPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent has installed the layout, so the lookups in onViewChanged find
        // the new views. Any later setContentView call, through any overload, repeats the binding
        // and init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = hasViews.internalFindViewById(R.id.mainLayout);
        fragmentArea = hasViews.internalFindViewById(R.id.fragmentArea);
        progressLayout = hasViews.internalFindViewById(R.id.progressLayout);
        progressView = hasViews.internalFindViewById(R.id.progressView);
        progressTxt = hasViews.internalFindViewById(R.id.progressTxt);
        // init() is called only after all five fields are bound, so it can use them when they are
        // present in the layout.
        init();
    }

    @Override
    public void startProgress(final String str) {
        // Posted to the main thread because it changes views. A caller on another thread gets an
        // immediate return.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity_.super.startProgress(str);
            }
        }, 0L);
    }

    @Override
    public void stopProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity_.super.stopProgress();
            }
        }, 0L);
    }

    @Override
    public void upateNewVersion() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity_.super.upateNewVersion();
            }
        }, 0L);
    }

    @Override
    public void getNewVersionAvailable() {
        // The version check runs off the main thread without a serial, so repeated calls may
        // overlap. Failures go to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivity_.super.getNewVersionAvailable();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getNewVersionAvailable2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivity_.super.getNewVersionAvailable2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment, so the result
            // can be routed back to it.
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment. With an Activity context, it
            // goes to that activity together with lastOptions. Any other context just starts the
            // activity, and requestCode has no effect.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
