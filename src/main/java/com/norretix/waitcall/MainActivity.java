/*
 * Hosts the call screen, shows a progress overlay on request and checks once at start whether a
 * newer app version exists. init puts a CallFragment_ into fragmentArea and starts the check on a
 * background thread. checkAppVersion asks the REST client and repeats at most once when the server
 * asks for a retry. When the reported version is higher, it shows the store dialog on the UI
 * thread. Back presses go first to onBackPressedListener, then to the current BaseFragment, and
 * only then to the default handling.
 */
package com.norretix.waitcall;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.norretix.waitcall.protocol.CheckAppVersionResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscriber;

/**
 * 메인 화면: 호출 화면(CallFragment)을 담고 진행 표시와 버전 확인을 맡는다.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    @ViewById CoordinatorLayout mainLayout;
    @ViewById FrameLayout fragmentArea;
    @ViewById RelativeLayout progressLayout;
    @ViewById CircularProgressView progressView;
    @ViewById TextView progressTxt;

    @Pref DefaultPrefs_ defaultPrefs;
    @App DefaultApp defaultApp;

    /**
     * When set, this takes every back press, and both the fragment and the default handling are
     * skipped.
     */
    public OnBackPressedListener onBackPressedListener = null;
    public Optional<String> currentFragmentTag = Optional.empty();

    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentArea, CallFragment_.builder().build())
                .commit();

        getNewVersionAvailable();
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
            return;
        }
        // 현재 화면이 먼저 처리한다 (열린 메뉴를 닫는 등)
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragmentArea);
        // A BaseFragment that returns false from setBackPressed has consumed the press, so the
        // activity stays; true falls through to the default back handling.
        if (current instanceof BaseFragment && !((BaseFragment) current).setBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @UiThread
    public void startProgress(String str) {
        progressTxt.setText(str);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void stopProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Background
    public void getNewVersionAvailable() {
        checkAppVersion(true);
    }

    // 서버가 다시 확인을 요청한 경우의 두 번째 확인
    @Background
    public void getNewVersionAvailable2() {
        checkAppVersion(false);
    }

    /**
     * bRetry is true only for the first request, so the chain ends after one repeat; errors are
     * only logged, and no prompt appears.
     */
    private void checkAppVersion(final boolean bRetry) {
        defaultApp.getRestClient().RxCheckAppVersion()
                .subscribe(new Subscriber<CheckAppVersionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "check version fail!!", e);
                    }

                    @Override
                    public void onNext(CheckAppVersionResponse response) {
                        // On the first response a positive retry count starts the second check
                        // instead of comparing; on the second response the retry field is ignored.
                        if (bRetry && response.getRetry() > 0) {
                            getNewVersionAvailable2();
                        } else if (response.getData() != null && isNewer(response.getData(), BuildConfig.VERSION_NAME)) {
                            upateNewVersion();
                        }
                    }
                });
    }

    /**
     * Compares dot-separated numbers part by part and pads the shorter one with zeros. For
     * example, "1.7.0" against "1.6.9" gives 7 > 6, so true; "1.7" against "1.7.0" is equal
     * throughout, so false, and the same version never prompts.
     */
    private static boolean isNewer(String version, String current) {
        String[] v = version.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(v.length, c.length); i++) {
            int a = i < v.length ? Integer.parseInt(v[i].trim()) : 0;
            int b = i < c.length ? Integer.parseInt(c[i].trim()) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    @UiThread
    public void upateNewVersion() {
        // The dialog is not cancelable, so only a button closes it; Cancel just dismisses it, and
        // OK opens this app's store page through a market: URI.
        new AlertDialog.Builder(this).setMessage(getString(R.string.new_version)).setCancelable(false)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                    }
                }).setNegativeButton(getString(R.string.CANCEL), null).show();
    }
}
