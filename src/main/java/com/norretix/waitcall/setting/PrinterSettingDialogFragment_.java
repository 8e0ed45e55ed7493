/*
 * Subclass of PrinterSettingDialogFragment that supplies its preference helper and widget fields.
 * onCreate swaps in this fragment's own view-change notifier, lets init_ create DefaultPrefs_ and
 * register this fragment, then restores the previous notifier. Once the view exists, onViewCreated
 * fires that notifier, and onViewChanged assigns the five widget fields by id. onDestroyView
 * clears them, and the nested builder creates instances with their arguments set.
 */
package com.norretix.waitcall.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrinterSettingDialogFragment_
    extends PrinterSettingDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. init_ registers with whichever
        // notifier is current, so this swap must enclose init_ for the listener to land on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // defaultPrefs is already set at this point, so the parent's onCreate can use it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps whatever view the parent inflated, so lookups search that tree; a null view keeps
        // lookups returning null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared after super.onDestroyView, so the parent still sees them there;
        // clearing drops references to the destroyed view tree.
        super.onDestroyView();
        contentView_ = null;
        exitBtn = null;
        btnSubmit = null;
        checkUsePrinter = null;
        edtipaddress = null;
        edtport = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Runs inside onCreate, where the fragment is attached and getActivity returns its host.
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, so the widget fields are still unassigned inside
        // it; this notification is what fills them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Object> T getBean(Class<T> clazz) {
        // A class never stored with putBean yields null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast expects the view type declared in the layout; an id not present in the view
        // yields a null field.
        exitBtn = ((ImageView) hasViews.internalFindViewById(R.id.exitBtn));
        btnSubmit = ((Button) hasViews.internalFindViewById(R.id.btnSubmit));
        checkUsePrinter = ((CheckBox) hasViews.internalFindViewById(R.id.checkUsePrinter));
        edtipaddress = ((EditText) hasViews.internalFindViewById(R.id.edtipaddress));
        edtport = ((EditText) hasViews.internalFindViewById(R.id.edtport));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PrinterSettingDialogFragment>
    {


        @Override
        public PrinterSettingDialogFragment build() {
            PrinterSettingDialogFragment_ fragment_ = new PrinterSettingDialogFragment_();
            // The arguments collected by the builder are attached before the fragment is returned,
            // so they exist by the time it is created.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
