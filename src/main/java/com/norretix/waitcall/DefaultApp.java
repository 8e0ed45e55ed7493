/*
 * Application object that acts as the process-wide hub. onCreate publishes the instance for
 * getInstance, initialises PreferenceManager and builds the Retrofit client for SERVER_URL, while
 * getRestClientPos builds and caches a second client whose address comes from the stored POS
 * settings. Screens also read and write shared state through it: the number being entered and its
 * menu map (mirrored into a registered TextView), the current DIDContent, the single selected
 * CheckableLinearLayout, the netty handlers with their connection flags, and the settings dialog
 * that receives progress reports.
 */
package com.norretix.waitcall;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.norretix.waitcall.netty.EchoClientHandler;
import com.norretix.waitcall.netty.EchoClientHandler2;
import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.service.RestClient;
import com.norretix.waitcall.setting.DIDSettingDialogFragment;
import com.norretix.waitcall.util.CheckableLinearLayout;
import com.norretix.waitcall.util.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@EApplication
public class DefaultApp extends Application {
    /**
     * The waitcall.server system property overrides the base URL; without it the default shown
     * here is used.
     */
    public final static  String SERVER_URL = System.getProperty("waitcall.server", "http://api.waitcall.example");
    /**
     * These formats are filled with the stored posIP in getRestClientPos; the https form is chosen
     * for an online-order address that has no scheme.
     */
    public static final String PAGER_URL_FORMAT = "http://%s:15959";
    public static final String TICKET_URL_FORMAT = "http://%s:18282";
    public static final String ONLINEORDER_URL_FORMAT = "%s";
    public static final String ONLINEORDER_URL_FORMAT_HTTPS = "https://%s";

    public static final String SEND_IMAGE = "S201";
    public static final String GET_FILELIST = "S202";
    public static final String DEL_FILE = "S203";
    public static final String SETTING_SCREEN = "S901";
    public static final String SETTING_ALERT = "S902";
    public static final String SETTING_CALLER = "S903";

    @Pref
    public DefaultPrefs_ defaultPrefs;

    private RestClient restClient;
    private RestClient restClientPOS;
    private Retrofit retrofit;
    private Retrofit retrofitPOS;

    public static boolean IsCheckLicense = false;
    public static String LAST_UPDATE = "1990-06-22T16:09:21";
    public static String BACK_IMG = "/BACK_IMG/";
    public static String BACK_VID = "/BACK_VID/";
    public List<String> backfilelist = new ArrayList<String>();

    public static final String ONLINEORDER_URL = "https://order.waitcall.example:8443";

    public static final String AUTH_CODE_APOS = "P000101";

    private static final String TAG = "DefaultApp";
    private DIDContent mCurrentDIDContent = null;

    private String mCallNumber = "";  // 저장할 변수를 선언합니다.
    private HashMap<Integer, String> callMenuList = new HashMap<Integer, String>();
    TextView newmsg = null;
    CheckableLinearLayout selectedLayout = null;
    public EchoClientHandler mainHandler = null;
    public boolean bServerConnected = false;

    public EchoClientHandler2 printerHandler = null;
    public boolean bPrinterConnected = false;

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static DefaultApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        PreferenceManager.init(this);

        initRetrofit();

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded once onCreate starts.
        MultiDex.install(this);
    }
    public DIDSettingDialogFragment didsettingdlg = null;
    private void initRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the full request and response bodies of every call made through this
        // client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // 모델간에 동일한 필드명 규칙을 적용하기 위해 ObjectMapper의 명명 규칙을 지정한다.
        JacksonConverterFactory jacksonConverterFactory =
                JacksonConverterFactory.create(new ObjectMapper()
                        .setPropertyNamingStrategy(PropertyNamingStrategy.LOWER_CAMEL_CASE));
        // Unlike the POS client, this one is built only once, during onCreate.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(jacksonConverterFactory)
                .client(client)
                .baseUrl(SERVER_URL)
                .build();

        // 각 service model별로 service를 정의한다.
        restClient = retrofit.create(RestClient.class);

    }

    public RestClient getRestClient() {
        return this.restClient;
    }
    public RestClient getRestClientPos(Boolean bchange) {
        // The POS client is cached; pass true after posSync or posIP changes so it is rebuilt with
        // the new address.
        if(restClientPOS == null || bchange) {
          String url = "";
            if (defaultPrefs.posSync().get() == 4) {
                if(defaultPrefs.posIP().get().startsWith("http")) {
                    url =  String.format(ONLINEORDER_URL_FORMAT, defaultPrefs.posIP().get());
                }else {
                    url =  String.format(ONLINEORDER_URL_FORMAT_HTTPS, defaultPrefs.posIP().get());
                }
            }else if (defaultPrefs.posSync().get() == 3) {
                url =  String.format(PAGER_URL_FORMAT, defaultPrefs.posIP().get());
            } else {
                url = String.format(TICKET_URL_FORMAT, defaultPrefs.posIP().get());
            }

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();

            // 모델간에 동일한 필드명 규칙을 적용하기 위해 ObjectMapper의 명명 규칙을 지정한다.
            JacksonConverterFactory jacksonConverterFactory =
                    JacksonConverterFactory.create(new ObjectMapper()
                            .setPropertyNamingStrategy(PropertyNamingStrategy.LOWER_CAMEL_CASE));
            // Retrofit rejects a base URL it cannot parse, so a posIP that does not form a valid
            // URL makes this throw before retrofitPOS and restClientPOS are reassigned.
            retrofitPOS = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(jacksonConverterFactory)
                    .client(client)
                    .baseUrl(url)
                    .build();

            // 각 service model별로 service를 정의한다.
            restClientPOS = retrofitPOS.create(RestClient.class);
        }

        return this.restClientPOS;
    }

    private Map getMapFromTime(String time) {
        return Collections.unmodifiableMap(new HashMap<String, Object>(){{
            put("LAST_UPDATE", time);
        }});
    }
    public void setnewmsg(TextView newmsg) {
        this.newmsg = newmsg;
    }
    public void setCallNumber(String number, boolean bAddToCurrent, HashMap<Integer, String> callList) { // 값을 설정하는 메서드입니다.
        // With mCallNumber 12 and number 3, appending gives 123 and replacing gives 3.
        if(bAddToCurrent) {
            this.mCallNumber += number;  // 전달받은 값을 기존 값 뒤에 붙입니다.
        }else {
            this.mCallNumber = number;  // 전달받은 값을 멤버 변수에 저장합니다.
        }
        // The registered TextView is updated directly, so while one is set this method must be
        // called on the main thread.
        if(newmsg!= null) {
            newmsg.setText(mCallNumber);
        }
        // The menu map is replaced, not merged: entries are copied from callList, and a null
        // callList leaves the map empty.
        callMenuList.clear();
        if(callList != null) {
            callMenuList.putAll(callList);
        }
    }

    public String getCallNumber() {
        return mCallNumber;  // 저장된 값을 반환합니다.
    }

    public void setDidContent(DIDContent content) { // 값을 설정하는 메서드입니다.
        this.mCurrentDIDContent = content;
    }

    public DIDContent getDidContent() {
        return mCurrentDIDContent;  // 저장된 값을 반환합니다.
    }

    /**
     * Returns the live map, so changes made by callers alter the shared state and are wiped by the
     * next setCallNumber or clearCallNumber.
     */
    public HashMap<Integer, String> getCallMenuList() {
        return callMenuList;  // 저장된 값을 반환합니다.
    }
    public void clearCallNumber() {
        mCallNumber = "";
        if(newmsg!= null) {
            newmsg.setText("");
        }
        callMenuList.clear();
    }

    public void setSelectedLayout(CheckableLinearLayout selectedLayout) {
        // The previous layout is unchecked only when a different one is selected, so reselecting
        // the same layout leaves it checked.
        if(this.selectedLayout != null && !this.selectedLayout.equals(selectedLayout)) {
            this.selectedLayout.setChecked(false, true);
        }
        this.selectedLayout = selectedLayout;
    }
    public CheckableLinearLayout getSelectedLayout() {
        return this.selectedLayout;
    }
    public void setDIDSettingDlg(DIDSettingDialogFragment dlg) { // 값을 설정하는 메서드입니다.
        this.didsettingdlg = dlg;
    }
    public void setBiProgress(long total, long written, boolean done) {
        // Progress is forwarded only while a dialog is registered and total is positive; other
        // reports are dropped.
        if(didsettingdlg != null && total > 0)  didsettingdlg.setBiProgress(total, written, done);
    }
    public String getAuthCode() {
        // groupNum is zero-padded to at least two digits: 7 gives C070101, while 123 gives
        // C1230101.
        return String.format("C%02d0101", defaultPrefs.groupNum().get());
    }
    public static DefaultApp getInstance() {
        return instance;
    }
}
