/*
 * AndroidAnnotations subclass that does the wiring for the keypad fragment. onCreate injects the
 * preferences and DefaultApp and registers for view callbacks. onCreateView inflates
 * call_child_manual when the parent supplies no view. onViewCreated then fires onViewChanged,
 * which binds newmsg and attaches click listeners. New instances come from builder(), which sets
 * the fragment arguments.
 */
package com.norretix.waitcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallChildManualFragment_ extends CallChildManualFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance; onViewCreated fires it, so onViewChanged runs only once a
   * view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current static one, so that the registration in init_
    // attaches to it. The previous notifier is restored afterwards, so other fragments'
    // registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before the base onCreate, so defaultPrefs and defaultApp are set well before init uses
    // defaultApp in onActivityCreated.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups go through the saved content view, so they return null before onCreateView and after
    // onDestroyView. This is why onViewChanged checks each button for null.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by a superclass wins; otherwise the layout is inflated without attaching it
    // to the container, as a fragment view must be.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.call_child_manual, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view references so the destroyed hierarchy is not held while the fragment lives
    // on; onViewChanged binds them again for the next view.
    contentView_ = null;
    newmsg = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Preferences are built from the host activity, which is attached during onCreate.
    defaultPrefs = new DefaultPrefs_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    defaultApp = DefaultApp_.getInstance();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Passes this fragment as the view source, so lookups in onViewChanged use contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast; a class that was never put returns null.
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Null if the layout lacks this id; init passes whatever was found on to DefaultApp.
    this.newmsg = ((TextView) hasViews.internalFindViewById(R.id.newmsg));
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
    View view_btnback = hasViews.internalFindViewById(R.id.btnBack);
    View view_btncancel = hasViews.internalFindViewById(R.id.btnCancel);
    // All ten digit buttons route to clickNumBtn, which reads the digit from the clicked button's
    // own label, so one handler serves them all. Buttons missing from the layout are skipped.
    if (view_btn1 != null) {
      view_btn1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn2 != null) {
      view_btn2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn3 != null) {
      view_btn3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn4 != null) {
      view_btn4.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn5 != null) {
      view_btn5.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn6 != null) {
      view_btn6.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn7 != null) {
      view_btn7.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn8 != null) {
      view_btn8.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn9 != null) {
      view_btn9.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    if (view_btn0 != null) {
      view_btn0.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickNumBtn(view);
        }
      });
    }
    
    // Back and cancel get their own handlers, because their labels are not digits to append.
    if (view_btnback != null) {
      view_btnback.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickBack(view);
        }
      });
    }
    
    if (view_btncancel != null) {
      view_btncancel.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          CallChildManualFragment_.this.clickCancel(view);
        }
      });
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CallChildManualFragment> {

    @Override
    public CallChildManualFragment build() {
      // The arguments collected on the builder are set before the fragment is returned, so they
      // survive when the system recreates the fragment.
      CallChildManualFragment_ fragment_ = new CallChildManualFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
