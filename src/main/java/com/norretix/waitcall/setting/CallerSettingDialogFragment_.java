/*
 * Subclass that supplies the preferences, app instance and widget references the caller-setting
 * dialog needs, using the androidannotations runtime. onCreate builds the preferences object and
 * registers this fragment on its own notifier. onViewCreated then triggers onViewChanged, which
 * finds the widgets by id and attaches click listeners to the two group-number buttons. Those
 * listeners call the base class's package-private click handlers, which this subclass can reach
 * from the same package. builder() creates this subclass but returns it typed as the base class.
 */
package com.norretix.waitcall.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.norretix.waitcall.DefaultApp_;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallerSettingDialogFragment_
    extends CallerSettingDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while init_ runs, so only this fragment's registration is
        // routed to it. Afterwards the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view yet, or after destruction, lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is the layout inflated in the base onCreateDialog.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Set before the base onCreate, so preference access in base code that runs later finds an
        // object.
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        exitBtn = ((ImageView) hasViews.internalFindViewById(R.id.exitBtn));
        btnSubmit = ((AppCompatButton) hasViews.internalFindViewById(R.id.btnSubmit));
        txtGroupNum = ((TextView) hasViews.internalFindViewById(R.id.txtGroupNum));
        edtStorename = ((EditText) hasViews.internalFindViewById(R.id.edtStorename));
        // The two group-number buttons are only looked up here to attach listeners. They are never
        // stored in fields.
        View view_btnDownGroupNum = hasViews.internalFindViewById(R.id.btnDownGroupNum);
        View view_btnUpGroupNum = hasViews.internalFindViewById(R.id.btnUpGroupNum);
        // A layout without this id simply gets no down handler, and no error is raised.
        if (view_btnDownGroupNum!= null) {
            view_btnDownGroupNum.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Hands over the clicked view, although the handler reads only the label.
                    clickDownGroupNumBtn(view);
                }

            }
            );
        }
        if (view_btnUpGroupNum!= null) {
            view_btnUpGroupNum.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickUpGroupNumBtn(view);
                }

            }
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widget lookup and listener wiring happen only after the base onViewCreated returns.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The button views are not held in fields, so only these four references and the root need
        // clearing. The button listeners go away with the view.
        contentView_ = null;
        exitBtn = null;
        btnSubmit = null;
        txtGroupNum = null;
        edtStorename = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // Keyed by class, so a repeated put for the same class overwrites the earlier one.
        beans_.put(key, value);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: returns null when nothing was put for that key.
        return ((T) beans_.get(key));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CallerSettingDialogFragment>
    {


        @Override
        public CallerSettingDialogFragment build() {
            // Always builds the subclass so that onCreate performs the setup above. The arguments
            // come from the builder.
            CallerSettingDialogFragment_ fragment_ = new CallerSettingDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
