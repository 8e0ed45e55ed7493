/*
 * Extends the settings dialog fragment so that it injects its preference and application objects,
 * finds its widgets once the view exists, and runs four progress and list-refresh methods on the
 * main thread. During onCreate, a private notifier is made current so that init_ can register this
 * instance with it. onViewCreated then fires that notifier, and onViewChanged copies each widget
 * from contentView_ into the inherited fields and attaches two click handlers. onDestroyView
 * clears those fields and the stored view. Instances come from builder(), which attaches the
 * collected arguments.
 */
package com.norretix.waitcall.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.guilhe.circularprogressview.CircularProgressView;
import com.norretix.waitcall.DefaultApp_;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DIDSettingDialogFragment_
    extends DIDSettingDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment. init_ registers the listener on it before any view exists,
     * and onViewCreated fires it later to run the widget lookup.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean. Nothing in this class fills the map, so
     * getBean returns null for any class not stored earlier through putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Root view returned by the superclass, kept so internalFindViewById has something to search.
     * It is null before onCreateView and again after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current means the registration inside init_ lands on
        // onViewChangedNotifier_ and not on whatever notifier was current before. The previous one
        // is put back afterwards so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so defaultPrefs and defaultApp are already set if the
        // superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // With no view yet this returns null, so a lookup made too early would leave every widget
        // field null instead of throwing.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass chooses and inflates the layout; the result is recorded so every later
        // lookup searches inside it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stored view and every widget field are cleared after super.onDestroyView, so the old
        // views are no longer referenced while the fragment object lives on. onViewChanged fills
        // them again when a new view is created.
        contentView_ = null;
        exitBtn = null;
        btnSubmit = null;
        spinnertype = null;
        btnSendImg = null;
        spinnerfontsize = null;
        editfontsize = null;
        rgFontColor = null;
        rbFontColorWhite = null;
        rbFontColorBlack = null;
        rbFontColorGray = null;
        rbFontColorYellow = null;
        rgBackType = null;
        rbImage = null;
        rbVideo = null;
        spinnerbackfile = null;
        rgMaxCallnumber = null;
        rbThree = null;
        rbFour = null;
        spinnerfontsize2 = null;
        editfontsize2 = null;
        rgFontColor2 = null;
        rbFontColorWhite2 = null;
        rbFontColorBlack2 = null;
        rbFontColorGray2 = null;
        rbFontColorYellow2 = null;
        progressLayout = null;
        circularProgressBar = null;
        progressTxt = null;
        rgShoptype = null;
        rbShopAlone = null;
        rbFoodCourt = null;
        edtshopname = null;
        rgShowclock = null;
        rbhideclock = null;
        rbshowclock = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is read here, so the fragment must already be attached when onCreate runs.
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so the widget fields are still null or
        // stale while the superclass version runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DIDSettingDialogFragment_ .FragmentBuilder_ builder() {
        return new DIDSettingDialogFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to the field's declared type. An id that resolves to a different
        // widget class would throw ClassCastException, while an id absent from the layout just
        // leaves the field null.
        exitBtn = ((ImageView) hasViews.internalFindViewById(R.id.exitBtn));
        btnSubmit = ((AppCompatButton) hasViews.internalFindViewById(R.id.btnSubmit));
        spinnertype = ((Spinner) hasViews.internalFindViewById(R.id.spinnertype));
        btnSendImg = ((TextView) hasViews.internalFindViewById(R.id.btnSendImg));
        spinnerfontsize = ((Spinner) hasViews.internalFindViewById(R.id.spinnerfontsize));
        editfontsize = ((EditText) hasViews.internalFindViewById(R.id.editfontsize));
        rgFontColor = ((RadioGroup) hasViews.internalFindViewById(R.id.rgFontColor));
        rbFontColorWhite = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorWhite));
        rbFontColorBlack = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorBlack));
        rbFontColorGray = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorGray));
        rbFontColorYellow = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorYellow));
        rgBackType = ((RadioGroup) hasViews.internalFindViewById(R.id.rgBackType));
        rbImage = ((RadioButton) hasViews.internalFindViewById(R.id.rbImage));
        rbVideo = ((RadioButton) hasViews.internalFindViewById(R.id.rbVideo));
        spinnerbackfile = ((Spinner) hasViews.internalFindViewById(R.id.spinnerbackfile));
        rgMaxCallnumber = ((RadioGroup) hasViews.internalFindViewById(R.id.rgMaxCallnumber));
        rbThree = ((RadioButton) hasViews.internalFindViewById(R.id.rbThree));
        rbFour = ((RadioButton) hasViews.internalFindViewById(R.id.rbFour));
        spinnerfontsize2 = ((Spinner) hasViews.internalFindViewById(R.id.spinnerfontsize2));
        editfontsize2 = ((EditText) hasViews.internalFindViewById(R.id.editfontsize2));
        rgFontColor2 = ((RadioGroup) hasViews.internalFindViewById(R.id.rgFontColor2));
        rbFontColorWhite2 = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorWhite2));
        rbFontColorBlack2 = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorBlack2));
        rbFontColorGray2 = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorGray2));
        rbFontColorYellow2 = ((RadioButton) hasViews.internalFindViewById(R.id.rbFontColorYellow2));
        progressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.progressLayout));
        circularProgressBar = ((CircularProgressView) hasViews.internalFindViewById(R.id.circularProgressBar));
        progressTxt = ((TextView) hasViews.internalFindViewById(R.id.progressTxt));
        rgShoptype = ((RadioGroup) hasViews.internalFindViewById(R.id.rgShoptype));
        rbShopAlone = ((RadioButton) hasViews.internalFindViewById(R.id.rbShopAlone));
        rbFoodCourt = ((RadioButton) hasViews.internalFindViewById(R.id.rbFoodCourt));
        edtshopname = ((EditText) hasViews.internalFindViewById(R.id.edtshopname));
        rgShowclock = ((RadioGroup) hasViews.internalFindViewById(R.id.rgShowclock));
        rbhideclock = ((RadioButton) hasViews.internalFindViewById(R.id.rbhideclock));
        rbshowclock = ((RadioButton) hasViews.internalFindViewById(R.id.rbshowclock));
        // The delete button is looked up only to receive a click handler and is not kept in a
        // field.
        View view_btnDeleteImg = hasViews.internalFindViewById(R.id.btnDeleteImg);
        // Each listener is attached only when its view was found, so a layout lacking one of these
        // ids does not fail here.
        if (btnSendImg != null) {
            btnSendImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The click goes to the superclass handler, which receives the clicked view.
                    DIDSettingDialogFragment_ .this.clickSendImgBtn(view);
                }

            }
            );
        }
        if (view_btnDeleteImg!= null) {
            view_btnDeleteImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DIDSettingDialogFragment_ .this.clickDeleteImgBtn(view);
                }

            }
            );
        }
    }

    public void startProgress(final String strMsg) {
        // The superclass call is handed to UiThreadExecutor with an empty id and zero delay, so
        // callers on other threads can use it. strMsg is final so the runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DIDSettingDialogFragment_ .super.startProgress(strMsg);
            }
        }
        , 0);
    }

    public void stopProgress() {
        // Same hand-off to the main thread as startProgress, with no arguments to capture.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DIDSettingDialogFragment_ .super.stopProgress();
            }
        }
        , 0);
    }

    /**
     * fileTotal, progressSize and finished are captured and passed unchanged to the superclass
     * method when the task runs on the main thread.
     */
    public void setBiProgress(final long fileTotal, final long progressSize, final boolean finished) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DIDSettingDialogFragment_ .super.setBiProgress(fileTotal, progressSize, finished);
            }
        }
        , 0);
    }

    public void notifyNewBackFileList() {
        // The superclass refresh of the background file list runs through the same main-thread
        // hand-off, so it can be called after loading finishes on a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DIDSettingDialogFragment_ .super.notifyNewBackFileList();
            }
        }
        , 0);
    }

    /**
     * Builder that gathers arguments into the inherited args bundle. build returns this subclass,
     * typed as the base fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<DIDSettingDialogFragment_ .FragmentBuilder_, DIDSettingDialogFragment>
    {


        @Override
        public DIDSettingDialogFragment build() {
            DIDSettingDialogFragment_ fragment_ = new DIDSettingDialogFragment_();
            // Arguments are set before the fragment is returned so they are already present when
            // onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
