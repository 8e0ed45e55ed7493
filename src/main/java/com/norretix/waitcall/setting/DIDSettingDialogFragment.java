/*
 * Shows a settings dialog for the display screen and keeps it in step with stored preferences.
 * init builds the spinner adapters and wires the listeners, then setSettingInfo copies the stored
 * values into the widgets. onClickSubmit writes the widget state back to defaultPrefs and asks the
 * parent CallFragment to push the new settings. It also forwards background file picking and
 * deletion to the parent. While a file upload runs, the dialog registers itself with defaultApp,
 * which lets setBiProgress draw progress and, once done, request the server's file list.
 */
package com.norretix.waitcall.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.guilhe.circularprogressview.CircularProgressView;
import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;
import com.norretix.waitcall.netty.DIDPacket;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Dialog fragment whose content view is inflated once in onCreateDialog and handed back from
 * onCreateView. Most actions reach the outside world through the parent CallFragment set with
 * setParent.
 */
public class DIDSettingDialogFragment extends BaseDialogFragment {

    public static final String TAG = "DIDSetDlgFragment";

    @Pref
    DefaultPrefs_ defaultPrefs;

    @App
    DefaultApp defaultApp;

    RadioGroup rgShoptype;

    RadioButton rbShopAlone, rbFoodCourt;

    RadioGroup rgFontColor;
    RadioButton rbFontColorYellow, rbFontColorWhite, rbFontColorGray, rbFontColorBlack;

    RadioGroup rgFontColor2;
    RadioButton rbFontColorYellow2, rbFontColorWhite2, rbFontColorGray2, rbFontColorBlack2;

    RadioGroup rgMaxCallnumber;
    RadioButton rbThree, rbFour;

    RadioGroup rgBackType;
    RadioButton rbImage, rbVideo;

    RadioGroup rgShowclock;
    RadioButton rbshowclock, rbhideclock;

    Spinner spinnerfontsize;
    EditText editfontsize;

    Spinner spinnerfontsize2;
    EditText editfontsize2;

    AppCompatButton btnSubmit;

    /**
     * Receives the submit, upload and delete requests. It is dereferenced without a null check in
     * checkPermission, setBiProgress and the delayed server check, so setParent must run before
     * those paths.
     */
    CallFragment parent;

    Spinner spinnertype;
    Spinner spinnerbackfile;
    EditText edtshopname;
    /**
     * Wraps defaultApp.backfilelist directly rather than a copy. Changes made to that list show up
     * once notifyNewBackFileList is called.
     */
    ArrayAdapter<String> backfileadapter = null;

    @ViewById(R.id.progressLayout)
    RelativeLayout progressLayout;

    @ViewById
    public CircularProgressView circularProgressBar;

    @ViewById
    public TextView progressTxt;
    boolean bShowProgress = false;

    // ShopAlone
    ArrayAdapter<CharSequence> typeadapter = null;
    // FoodCourt
    ArrayAdapter<CharSequence> typeadapterfc = null;

    TextView btnSendImg;

    View view;
    ImageView exitBtn;

    private String sno = "";

    @Override
    public String getTagText() { return TAG; }
    /**
     * Called once the views exist. The shop type adapter must be chosen before setSettingInfo
     * selects a display type, because swapping a spinner's adapter resets its selection.
     */
    @Override
    public void init() {
        typeadapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.template, R.layout.spinner_layout);
        typeadapter.setDropDownViewResource(R.layout.spinner_layout);

        typeadapterfc = ArrayAdapter.createFromResource(getActivity(),
                R.array.templatefc, R.layout.spinner_layout);
        typeadapterfc.setDropDownViewResource(R.layout.spinner_layout);

        // Stored shop type 1 uses the stand-alone template list, and any other value uses the food
        // court list.
        if (defaultPrefs.shopType().get() == 1)
            spinnertype.setAdapter(typeadapter);
        else
            spinnertype.setAdapter(typeadapterfc);

        // Switching the shop type radio swaps the template list to match. This fires for
        // programmatic check() calls as well, including the one in setSettingInfo.
        rgShoptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbShopAlone.isChecked() == true)
                    spinnertype.setAdapter(typeadapter);
                else
                    spinnertype.setAdapter(typeadapterfc);

            }
        });
        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // For an ArrayAdapter the item id equals the position, so nTempVal is the
                // zero-based template index.
                int nTempVal = (int)adapterView.getSelectedItemId();

                // Skips the first selection event, which comes from restoring the stored display
                // type, so that stored font sizes and colours are not overwritten on open. Only
                // later user choices load the template defaults.
                if(nSelectedType != -1) {
                    // Uses the same mapping as onClickSubmit: food court checked gives 2,
                    // otherwise 1.
                    int nShopType = rbFoodCourt.isChecked() ? 2 : 1;
                    changeTypeDefaultSize(nShopType, nTempVal);
                }

                nSelectedType = nTempVal;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The background file spinner has no drop-down layout set, so it uses the item layout for
        // both.
        backfileadapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_layout, defaultApp.backfilelist);
        spinnerbackfile.setAdapter(backfileadapter);

        ArrayAdapter<CharSequence> madapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.fontsize, R.layout.spinner_layout);
        madapter.setDropDownViewResource(R.layout.spinner_layout);
        spinnerfontsize.setAdapter(madapter);
        // The last entry of the font size list is the free-entry slot. Choosing it enables
        // editfontsize, while any other entry disables the field and clears it. That cleared text
        // lets onClickSubmit fall back to the spinner value.
        spinnerfontsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //  select others
                if (adapterView.getSelectedItemId() == adapterView.getCount() - 1) {
                    editfontsize.setEnabled(true);
                } else {
                    editfontsize.setEnabled(false);
                    editfontsize.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<CharSequence> madapter2 = ArrayAdapter.createFromResource(getActivity(),
                R.array.fontsize, R.layout.spinner_layout);
        madapter2.setDropDownViewResource(R.layout.spinner_layout);
        spinnerfontsize2.setAdapter(madapter2);
        // Same free-entry rule as the first size spinner, applied to the second size and
        // editfontsize2.
        spinnerfontsize2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //  select others
                if (adapterView.getSelectedItemId() == adapterView.getCount() - 1) {
                    editfontsize2.setEnabled(true);
                } else {
                    editfontsize2.setEnabled(false);
                    editfontsize2.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs before the background type listener is attached below, so restoring the stored
        // background type does not raise the restart prompt.
        setSettingInfo();

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSubmit();
            }
        });
        // Prompts only when the checked radio differs from the stored bgtype. Confirming saves
        // every setting through onClickSubmit. Cancelling re-checks the stored value, which fires
        // this listener again, but the choice now matches so no second prompt appears.
        rgBackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if((rbImage.isChecked() && defaultPrefs.bgtype().get() != 1) ||
                        (rbVideo.isChecked() && defaultPrefs.bgtype().get() != 2))
                {
                    new AlertDialog.Builder(getBaseActivity())
                            .setMessage(getString(R.string.restartdidalert))
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onClickSubmit();
                                }
                            })
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(defaultPrefs.bgtype().get() == 1)
                                        rgBackType.check(R.id.rbImage);
                                    else if(defaultPrefs.bgtype().get() == 2)
                                        rgBackType.check(R.id.rbVideo);

                                }
                            })
                            .show();

                }
            }
        });
    }

    /**
     * Template index from the last selection event, kept as -1 until the first event has passed.
     */
    private long nSelectedType = -1;

    /**
     * Loads the font presets for a template. Both size spinners are moved to the free-entry slot
     * so the edit fields carry the values. A baseline of 28 with yellow and 10 with white2 is set
     * first, and it stays for any index the switch does not list. Shop type 1 knows indexes 0 to
     * 6, and shop type 2 knows 0 and 1. For example, shop type 1 with index 2 gives a first size
     * of 26 in black and a second size of 8 in gray2.
     */
    public void changeTypeDefaultSize(long nShopType, long nType) {

        getResources().getStringArray(R.array.fontsize);
        // The spinner listener enables the edit field for this entry, but it does not clear the
        // field, so the text set below survives.
        spinnerfontsize.setSelection(spinnerfontsize.getCount() - 1);
        spinnerfontsize2.setSelection(spinnerfontsize2.getCount() - 1);

        editfontsize.setText("28");
        rbFontColorYellow.setChecked(true);

        editfontsize2.setText("10");
        rbFontColorWhite2.setChecked(true);

        if(nShopType == 1) {
            switch((int) nType) {
                case 0:
                    editfontsize.setText("28");
                    rbFontColorYellow.setChecked(true);

                    editfontsize2.setText("10");
                    rbFontColorWhite2.setChecked(true);
                    break;

                case 1:
                    editfontsize.setText("18");
                    rbFontColorBlack.setChecked(true);

                    editfontsize2.setText("10");
                    rbFontColorWhite2.setChecked(true);
                    break;

                case 2:
                    editfontsize.setText("26");
                    rbFontColorBlack.setChecked(true);

                    editfontsize2.setText("8");
                    rbFontColorGray2.setChecked(true);
                    break;

                case 3:
                    editfontsize.setText("28");
                    rbFontColorYellow.setChecked(true);

                    editfontsize2.setText("10");
                    rbFontColorWhite2.setChecked(true);
                    break;
                case 4:
                    editfontsize.setText("26");
                    rbFontColorYellow.setChecked(true);

                    editfontsize2.setText("4");
                    rbFontColorBlack2.setChecked(true);
                    break;

                case 5:
                    editfontsize.setText("28");
                    rbFontColorBlack.setChecked(true);

                    editfontsize2.setText("4");
                    rbFontColorBlack2.setChecked(true);
                    break;

                case 6:
                    editfontsize.setText("28");
                    rbFontColorBlack.setChecked(true);

                    editfontsize2.setText("8");
                    rbFontColorGray2.setChecked(true);
                    break;

            }
        } else if (nShopType == 2) {
            // 푸드코트
            switch((int) nType) {
                case 0:
                    editfontsize.setText("20");
                    rbFontColorYellow.setChecked(true);

                    editfontsize2.setText("10");
                    rbFontColorBlack2.setChecked(true);
                    break;
                case 1:
                    editfontsize.setText("18");
                    rbFontColorYellow.setChecked(true);

                    editfontsize2.setText("8");
                    rbFontColorBlack2.setChecked(true);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // View inflate
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog owns the view. The reference is kept
        // for onCreateView.
        view = inflater.inflate(R.layout.did_setting_dialog_fragment, null);
        builder.setView(view);  // Dialog ui 설정
        return builder.create(); // AlertDialog 생성 후 리턴
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view already inflated in onCreateDialog, which runs first in the
        // DialogFragment lifecycle, so the fragment's view and the dialog content are one and the
        // same.
        return view;
    }

    public void setParent(CallFragment p) {
        this.parent = p;
    }

    /**
     * Font colours are stored as these hex strings, and setSettingInfo matches them with exact,
     * case-sensitive equals. A stored value that matches none of them leaves the colour group as
     * it is.
     */
    private static String COLOR_WHITE = "#FFFFFF";
    private static String COLOR_YELLOW = "#F8E72D";
    private static String COLOR_GRAY = "#C0C0BE";
    private static String COLOR_BLACK = "#000000";
    private static String COLOR_BLUE = "#2196F3";

    /**
     * Copies each stored preference into its widget. Values outside the known cases leave the
     * widget untouched rather than failing.
     */
    private void setSettingInfo() {
        // shoptype
        defaultPrefs.shopType().get();
        if (defaultPrefs.shopType().get() == 1)
            rgShoptype.check(R.id.rbShopAlone);
        else if (defaultPrefs.shopType().get() == 2)
            rgShoptype.check(R.id.rbFoodCourt);

        // display type
        int displayType = defaultPrefs.displaytype().get();
        // displaytype is 1-based while spinner positions are 0-based. A stored 3 selects position
        // 2, and only when the current template list has at least 3 entries.
        if(spinnertype.getAdapter().getCount() >= displayType)
            spinnertype.setSelection(displayType - 1);

        // 상호
        edtshopname.setText(defaultPrefs.shopName().get());
        // 시간표시
        if (defaultPrefs.showTime().get())
            rgShowclock.check(R.id.rbshowclock);
        else
            rgShowclock.check(R.id.rbhideclock);

        // 글자크기 및 색상
        String[] fontsizearray = getResources().getStringArray(R.array.fontsize);
        int fontindex = -1;
        // The loop stops before the last entry, the free-entry slot, so only real sizes are
        // compared. When the stored size matches entry i, the spinner shows i and the edit field
        // is cleared. Otherwise the spinner goes to the free-entry slot and the edit field shows
        // the stored number.
        for (int i = 0; i < fontsizearray.length - 1; i++) {
            if (defaultPrefs.serverfontsize().get().equals(Integer.valueOf(fontsizearray[i]))) {
                fontindex = i;
                break;
            }
        }
        if (fontindex == -1) {
            // 직접입력
            spinnerfontsize.setSelection(fontsizearray.length - 1);
            editfontsize.setEnabled(true);
            editfontsize.setText(defaultPrefs.serverfontsize().get().toString());
        } else {
            spinnerfontsize.setSelection(fontindex);
            editfontsize.setEnabled(false);
            editfontsize.setText("");
        }

        if (defaultPrefs.serverfontcolor().get().equals(COLOR_WHITE))
            rgFontColor.check(R.id.rbFontColorWhite);
        else if (defaultPrefs.serverfontcolor().get().equals(COLOR_BLACK))
            rgFontColor.check(R.id.rbFontColorBlack);
        else if (defaultPrefs.serverfontcolor().get().equals(COLOR_GRAY))
            rgFontColor.check(R.id.rbFontColorGray);
        else if (defaultPrefs.serverfontcolor().get().equals(COLOR_YELLOW))
            rgFontColor.check(R.id.rbFontColorYellow);
        else if (defaultPrefs.serverfontcolor().get().equals(COLOR_BLUE))
            rgFontColor.check(R.id.rbFontColorBlue);

        // max call number
        if (defaultPrefs.maxcallnumber().get() == 3)
            rgMaxCallnumber.check(R.id.rbThree);
        else if (defaultPrefs.maxcallnumber().get() == 4)
            rgMaxCallnumber.check(R.id.rbFour);

        // backtype
        if (defaultPrefs.bgtype().get() == 1)
            rgBackType.check(R.id.rbImage);
        else if (defaultPrefs.bgtype().get() == 2)
            rgBackType.check(R.id.rbVideo);

        ////////////  글자크기 및 색상,,,추가

        fontindex = -1;
        // Same matching as above for the second font size, against the same size list.
        for (int i = 0; i < fontsizearray.length - 1; i++) {
            if (defaultPrefs.serverfontsize2().get().equals(Integer.valueOf(fontsizearray[i]))) {
                fontindex = i;
                break;
            }
        }
        if (fontindex == -1) {
            // 직접입력
            spinnerfontsize2.setSelection(fontsizearray.length - 1);
            editfontsize2.setEnabled(true);
            editfontsize2.setText(defaultPrefs.serverfontsize2().get().toString());
        } else {
            spinnerfontsize2.setSelection(fontindex);
            editfontsize2.setEnabled(false);
            editfontsize2.setText("");
        }

        if (defaultPrefs.serverfontcolor2().get().equals(COLOR_WHITE))
            rgFontColor2.check(R.id.rbFontColorWhite2);
        else if (defaultPrefs.serverfontcolor2().get().equals(COLOR_BLACK))
            rgFontColor2.check(R.id.rbFontColorBlack2);
        else if (defaultPrefs.serverfontcolor2().get().equals(COLOR_GRAY))
            rgFontColor2.check(R.id.rbFontColorGray2);
        else if (defaultPrefs.serverfontcolor2().get().equals(COLOR_YELLOW))
            rgFontColor2.check(R.id.rbFontColorYellow2);
        else if (defaultPrefs.serverfontcolor2().get().equals(COLOR_BLUE))
            rgFontColor2.check(R.id.rbFontColorBlue2);
    }
    /**
     * Saves every widget value to defaultPrefs, then asks the parent to push the screen settings
     * and dismisses the dialog. It is reached from the submit button and from confirming a
     * background type change.
     */
    private void onClickSubmit() {
        Log.d(TAG, "onClickSubmit. parent: " + parent);

        int currentShopType = rbFoodCourt.isChecked() ? 2 : 1;
        // Stored display type is the 1-based spinner position.
        int currentDisplayType = spinnertype.getSelectedItemPosition() + 1;
        if ((defaultPrefs.shopType().get() != currentShopType) || (defaultPrefs.displaytype().get() != currentDisplayType) ) {
            // The notification colour is recomputed only when the shop or display type changed. It
            // becomes black for shop type 1 with display type 3 and for any food court, and white
            // otherwise. For example, a stand-alone shop moving from display 1 to 3 gets black,
            // followed by an alert settings push.
            if ((currentShopType == 1 && currentDisplayType  == 3) || currentShopType == 2)
                defaultPrefs.noticolor().put(COLOR_BLACK);
            else
                defaultPrefs.noticolor().put(COLOR_WHITE);

            if (parent != null) {
                parent.sendAlertSetting(true);
            }
        }
        defaultPrefs.shopType().put(currentShopType);
        defaultPrefs.displaytype().put(currentDisplayType);

        // Typed text takes priority. If the field is empty and a listed size is selected, that
        // size is stored. If the field is empty and the free-entry slot is selected, the stored
        // size is kept. Integer.valueOf throws NumberFormatException for text that is not a
        // decimal integer.
        if (editfontsize.getText().toString().isEmpty()) {
            if (spinnerfontsize.getSelectedItemPosition() < spinnerfontsize.getCount() - 1) // 직접입력이 비어 있으면 그대로 둔다
                defaultPrefs.serverfontsize().put(Integer.valueOf(spinnerfontsize.getSelectedItem().toString()));
        } else
            defaultPrefs.serverfontsize().put(Integer.valueOf(editfontsize.getText().toString()));


        // 글자 색상
        int checkedId = rgFontColor.getCheckedRadioButtonId();
        // With no radio checked, getCheckedRadioButtonId returns -1, which falls to default and
        // stores an empty colour.
        switch (checkedId) {
            case R.id.rbFontColorBlack:
                defaultPrefs.serverfontcolor().put(COLOR_BLACK);
                break;
            case R.id.rbFontColorBlue:
                defaultPrefs.serverfontcolor().put(COLOR_BLUE);
                break;
            case R.id.rbFontColorGray:
                defaultPrefs.serverfontcolor().put(COLOR_GRAY);
                break;
            case R.id.rbFontColorWhite:
                defaultPrefs.serverfontcolor().put(COLOR_WHITE);
                break;
            case R.id.rbFontColorYellow:
                defaultPrefs.serverfontcolor().put(COLOR_YELLOW);
                break;
            default:
                defaultPrefs.serverfontcolor().put("");
                break;
        }

        // max call number
        checkedId = rgMaxCallnumber.getCheckedRadioButtonId();
        // Anything other than the four-number button, including no selection, stores 3.
        switch(checkedId) {
            case R.id.rbFour:
                defaultPrefs.maxcallnumber().put(4);
                break;
            case R.id.rbThree:
            default:
                defaultPrefs.maxcallnumber().put(3);
                break;
        }

        // backtype
        checkedId = rgBackType.getCheckedRadioButtonId();
        // Anything other than the video button, including no selection, stores 1, meaning image.
        switch(checkedId) {
            case R.id.rbVideo:
                defaultPrefs.bgtype().put(2);
                break;
            case R.id.rbImage:
            default:
                defaultPrefs.bgtype().put(1);
                break;
        }

        // 상호명
        defaultPrefs.shopName().put(edtshopname.getText().toString());
        defaultPrefs.showTime().put(rbshowclock.isChecked());


        // 글자크기
        if (editfontsize2.getText().toString().isEmpty()) {
            // Same priority rule as the first font size, applied to the second size.
            if (spinnerfontsize2.getSelectedItemPosition() < spinnerfontsize2.getCount() - 1) // 직접입력이 비어 있으면 그대로 둔다
                defaultPrefs.serverfontsize2().put(Integer.valueOf(spinnerfontsize2.getSelectedItem().toString()));
        } else
            defaultPrefs.serverfontsize2().put(Integer.valueOf(editfontsize2.getText().toString()));
        // 글자 색상
        checkedId = rgFontColor2.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rbFontColorBlack2:
                defaultPrefs.serverfontcolor2().put(COLOR_BLACK);
                break;
            case R.id.rbFontColorBlue2:
                defaultPrefs.serverfontcolor2().put(COLOR_BLUE);
                break;
            case R.id.rbFontColorGray2:
                defaultPrefs.serverfontcolor2().put(COLOR_GRAY);
                break;
            case R.id.rbFontColorWhite2:
                defaultPrefs.serverfontcolor2().put(COLOR_WHITE);
                break;
            case R.id.rbFontColorYellow2:
                defaultPrefs.serverfontcolor2().put(COLOR_YELLOW);
                break;
            default:
                defaultPrefs.serverfontcolor2().put("");
                break;
        }

        if (parent != null) {
            parent.sendScreenSetting(true);
        }

        // The Handler is bound to the calling thread's looper and fires 3 seconds later, after the
        // dialog is gone. If the app still reports no server connection, it starts a server scan
        // through the parent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (defaultApp.bServerConnected == false)
                    parent.autoScanServer(false);
            }
        }, 3000);
        dismiss();
    }

    @Click
    void clickSendImgBtn(View view){
        checkPermission();
    }

    @Click
    void clickDeleteImgBtn(View view) {
        // Needs a selected file name and a parent. Deletion goes through parent.deleteFile only
        // after the user confirms the prompt.
        if(spinnerbackfile.getSelectedItem() != null) {
            String filename = spinnerbackfile.getSelectedItem().toString();
            if (parent != null && !filename.isEmpty()) {
                new AlertDialog.Builder(getBaseActivity())
                        .setMessage(filename + " : " + getString(R.string.confirmfiledelete))
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                parent.deleteFile(filename);
                            }
                        })
                        .setNegativeButton("취소", null)
                        .show();
            }
        }
    }

    /**
     * On Android 13 and later, READ_EXTERNAL_STORAGE is not requested and the picker opens at
     * once. On earlier versions without the grant, the permission is requested with code 10 and
     * the method returns without opening the picker. When the picker opens, the dialog registers
     * itself with defaultApp.
     */
    void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            parent.pickFileImageSelect();
            defaultApp.setDIDSettingDlg(this);
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
            return;
        }
        parent.pickFileImageSelect();
        defaultApp.setDIDSettingDlg(this);
    }

    // *************************************************************
    // 파일 업로드 관련
    public void startProgress(String strMsg) {
        // Registers this dialog with the app object before showing the message. stopProgress or a
        // finished upload clears that registration again.
        defaultApp.setDIDSettingDlg(this);
        progressTxt.setText(strMsg);
        progressTxt.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void stopProgress() {
        progressLayout.setVisibility(View.INVISIBLE);
        defaultApp.setDIDSettingDlg(null);
    }
    /**
     * Skips the call when the progress views are not bound, and does nothing while fileTotal is
     * zero or negative.
     */
    public void setBiProgress(long fileTotal, long progressSize, boolean finished) {

        if(circularProgressBar == null)
            return;

        if(fileTotal > 0) {
            if(progressLayout.getVisibility() != View.VISIBLE)
                progressLayout.setVisibility(View.VISIBLE);
            // The product is computed in long before dividing as float. For example, 512 of 2048
            // bytes gives 25.0, shown as "25.00%".
            float per = (float) (progressSize * 100) / fileTotal;
            Log.d(TAG, "total " + fileTotal + " progress " + progressSize + " per " + per);
            circularProgressBar.setProgress(per);
            progressTxt.setText(String.format("%.2f", per) + "%");
            if (finished) { // 끝 구분자까지 보낸 뒤에 목록을 묻는다
                progressLayout.setVisibility(View.INVISIBLE);
                defaultApp.setDIDSettingDlg(null);
                // Once the last part has been sent, the dialog hides, unregisters itself and asks
                // the server for the file list, passing the stored background type as the
                // argument.
                DIDPacket packet = DIDPacket.makeSimplePacket(defaultApp.getAuthCode(), DefaultApp.GET_FILELIST,
                        String.valueOf(defaultPrefs.bgtype().get()));
                parent.sendNetty(packet);

            }
        }
    }

    /**
     * Refreshes the background file spinner after defaultApp.backfilelist has changed. Before init
     * has run, the call does nothing.
     */
    public void notifyNewBackFileList() {
        if(backfileadapter != null)
            backfileadapter.notifyDataSetChanged();
    }


}
