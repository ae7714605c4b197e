/*
 * Hosts a web page in a WebView whose start URL is built from intent extras, with the stored
 * hospital guid and user token added, and shows a no-network view instead of the page when
 * offline. Each navigation is intercepted: URLs under two fixed prefixes carry a JSON query whose
 * "handler" drives native actions such as hiding the title bar, setting the title, configuring a
 * right-bar button or opening a chat. Other URLs go to an overridable hook. Native code calls back
 * into the page by loading "javascript:" URLs through callBackToJs. The first onResume loads
 * targetUrl; onPause clears isFirstloading, so each later resume instead calls the page's
 * onReactivate.
 */
package com.evtario.appbase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.HttpToken;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.util.WebViewUrlHelper;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.statistics.UMHybrid;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.MyDialogFactory;

import java.net.URLDecoder;

public class BaseWebViewActivity extends AppBaseActivity {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();

    private WebView mWebView;
    private ProgressBar mProgress;

    private View mContentLayout;
    private PageNullOrErrorView nullOrErrorView;

    /**
     * Set once in onCreate or through setTargetUrl, and loaded on the first resume and on every
     * PageStatusReloadEvent; it is "" when the intent has no url, and loadUrl then loads nothing.
     */
    private String targetUrl;

    /**
     * True from onCreate until the first onPause, and never set back to true afterwards.
     */
    private boolean isFirstloading;

    @SuppressWarnings("deprecation")
    @SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        nullOrErrorView = (PageNullOrErrorView) ButterKnife.findById(this, R.id.page_status_view);
        mContentLayout = findViewById(R.id.content_layout);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mProgress.setMax(100);
        mWebView = (WebView) findViewById(R.id.webView1);
        // This client is replaced further down whenever initTitleBar returns false, as the base
        // implementation does.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setPluginState(WebSettings.PluginState.ON);

        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);

        setting.setAllowFileAccess(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);

        // Defaults to the doctor role when the application object is not a BaseApplication.
        boolean isDoctor = true;
        if(getApplication() instanceof BaseApplication){
            BaseApplication application = (BaseApplication)getApplication();
            isDoctor = application.isDoctor();
        }

        // The role marker is appended to the stock user agent, so the page can tell which kind of
        // app is loading it.
        setting.setUserAgentString(setting.getUserAgentString() + " " +
                (isDoctor ? "TaoGu/doctor" : "TaoGu/patient"));

        String intentUrl = getIntent().getStringExtra("url");
        String extendParam = getIntent().getStringExtra("extend_param");

        if (StringUtil.isEmpty(intentUrl)) {
            Logger.e("intent url is null");
            targetUrl = "";
        } else {
            // -1 is the "no type given" default; only then are the hospital guid, token and
            // extend_param merged in, and with a type the helper builds the URL and extend_param
            // is ignored.
            int type = getIntent().getIntExtra("target_url_type", -1);
            if (-1 == type) {
                targetUrl = mergeTargetUrl(intentUrl, extendParam);
            } else {
                targetUrl = WebViewUrlHelper.getTargetUrl(type, intentUrl);
            }
        }
        // With the base initTitleBar returning false, the replacement client below also passes
        // each title to decodeSystemTitle; a subclass returning true keeps the plain client that
        // only sets the title.
        boolean initialized = initTitleBar();
        if (!initialized) {
            WebChromeClient wvcc = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    Logger.d("ANDROID_LAB", "TITLE=" + title);
                    setTitle(title);
                    decodeSystemTitle(title, backClickListener);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    mProgress.setProgress(newProgress);
                }
            };
            mWebView.setWebChromeClient(wvcc);
        }

        isFirstloading = true;
    }

    protected String mergeTargetUrl(String intentUrl, String extendParam) {
        StringBuilder stringBuilder = new StringBuilder(intentUrl);
        // Any "?" in the string counts, including one inside a fragment, and the choice only
        // decides which separator comes before hospitalguid.
        if (intentUrl.contains("?")) {
            stringBuilder.append("&hospitalguid=");
        } else {
            stringBuilder.append("?hospitalguid=");
        }

        stringBuilder.append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
            .append("&token=")
            .append(AppSharedPreferencesHelper.getCurrentUserToken())
            .append("&version=3.0&appid=")
            .append(SystemFunction.parseAppIdentifier(this, "app"));

        if (!TextUtils.isEmpty(extendParam)) {
            stringBuilder.append(extendParam);
        }

        String targetUrl = stringBuilder.toString();
        stringBuilder.setLength(0);
        return targetUrl;
    }

    /**
     * Hook for subclasses that set up their own title bar; the return value decides whether
     * onCreate swaps in the title-decoding chrome client.
     */
    protected boolean initTitleBar() {

        return false;
    }

    public void doBack(View view) {
        finish();
    }

    /**
     * false shows the no-internet view and hides the content layout; true hides the status view
     * and brings the content back.
     */
    protected void showContent(boolean show) {
        if (show) {
            PageNullOrErrorView.hide(nullOrErrorView, mContentLayout);
        } else {
            PageNullOrErrorView.showNoInternetView(nullOrErrorView);
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When online with an empty url, the content is still shown but nothing is loaded; when
     * offline, the no-network view is shown whatever the url.
     */
    protected void loadUrl(String url) {
        if (isNetworkAvailable()) {
            showContent(true);
            if (!TextUtils.isEmpty(url)) {
                // query is left out of the log because it carries the user token
                Logger.i("webView load url: " + Uri.parse(url).buildUpon().clearQuery().build());
                mWebView.loadUrl(url);
            }
        } else {
            showContent(false);
        }
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume loads the page, and later resumes leave the WebView on its current
        // page and tell the script through its onReactivate function.
        if (isFirstloading) {
            loadUrl(targetUrl);
        } else {
            callBackToJs("onReactivate", "");
        }
        // The WebView's own onResume and onPause are called only on newer OS levels, where they
        // exist.
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            mWebView.onResume();
        }
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            if (mWebView.isHardwareAccelerated()) {
                Logger.d(TAG, "isHardwareAccelerated");
            } else {
                Logger.d(TAG, "no Hardware accelerated");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared on every pause, so a return to this activity notifies the page and does not
        // reload it.
        isFirstloading = false;

        if (SystemFunction.isOsLaterThanHoneyComb()) {
            mWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // With force_back_top the activity closes at once, skipping the WebView history.
        boolean forceBackTop = getIntent().getBooleanExtra("force_back_top",
                false);
        if (forceBackTop) {
            super.onBackPressed();
            return;
        }

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty hook for subclasses; the sendMessage handler passes it the name and xbkp_user values
     * from the page.
     */
    protected void goToDoctorIm(String strDoctorName, String xbkp){

    }

    /**
     * show or hide title
     */
    private void showOrHideTitle(boolean show) {
        View title = findViewById(R.id.title);
        if (title != null) {
            if (show) {
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
        }
    }

    private void setWebViewTitle(String title) {
        setTitle(title);
        decodeSystemTitle(title, backClickListener);
    }

    /**
     * Returns true when a native handler consumes the URL. Otherwise it returns
     * parseShouldOverrideUrlLoading's answer, and false lets the WebView load the URL itself. The
     * decoded query string is parsed as one JSON object, for example {"handler":"header_hide"}.
     */
    private boolean baseParseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        if (url.startsWith(BaseConstantDef.URL_HOST_STARTWITH_FUNCATIONAL)) {// 定义一个固定的主题scheme
            JSONObject queryObject = JSonUtils.parseObjectWithoutException(uri.getQuery());
            String action = queryObject == null ? null : queryObject.getString("handler");
            Logger.d(TAG, BaseConstantDef.URL_HOST_STARTWITH_FUNCATIONAL + ": handler: " + action);
            // A functional URL whose handler is unknown or missing falls through to the subclass
            // hook.
            if ("header_hide".equals(action)) {
                showOrHideTitle(false);
                return true;
            } else if ("setNative".equals(action)) {
                String params = queryObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                    if (paramsObject != null) {
                        // title may be null when params has no "title" key, and it is passed on
                        // unchanged.
                        String title = paramsObject.getString("title");
                        setWebViewTitle(title);
                    }
                }
                return true;
            } else if("header_show".equals(action)) {
                showOrHideTitle(true);
                return true;
            }
        } else if (url.startsWith(BaseConstantDef.URL_HOST_STARTWITH_BUSSINESS)) {
            JSONObject queryObject = JSonUtils.parseObjectWithoutException(uri.getQuery());
            String handler = queryObject == null ? null : queryObject.getString("handler");

            // This branch has no return of its own, so once the button is set up the URL still
            // goes on to parseShouldOverrideUrlLoading.
            if ("setAppBarBtn".equals(handler)) {
                String params = queryObject.getString("params");
                final String callback = queryObject.getString("callback");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                    if (paramsObject != null) {
                        String action = paramsObject.getString("action");
                        ImageView searchExpert = (ImageView) findViewById(R.id.right_btn_icon);
                        // An empty action hides the icon with INVISIBLE, which keeps its place in
                        // the layout.
                        if (TextUtils.isEmpty(action)) {
                            if (searchExpert != null)
                                searchExpert.setVisibility(View.INVISIBLE);
                        } else if ("searchExpertTeam".equals(action)) {
                            if (searchExpert != null) {
                                searchExpert.setVisibility(View.VISIBLE);
                                searchExpert.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checked at click time, so the token is sent only if the
                                        // page then shown is on the app's host, whatever page set
                                        // up the button.
                                        if (isHostPage()) {
                                            HttpToken token = new HttpToken();
                                            token.setToken(AppSharedPreferencesHelper.getCurrentUserToken());
                                            callBackToJs(callback, JSON.toJSONString(token));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            } else if ("sendMessage".equals(handler)) {
                String params = queryObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject paramsObject = JSonUtils.parseObjectWithoutException(params);
                    if (paramsObject != null) {
                        String name = paramsObject.getString("name");
                        String xbkp = paramsObject.getString("xbkp_user");
                        goToDoctorIm(name, xbkp);
                        // Consumed only when params parse to an object; otherwise the URL also
                        // falls through to the subclass hook.
                        return true;
                    }
                }
            }
        }

        return parseShouldOverrideUrlLoading(view, url, uri);
    }

    /**
     * Hook for subclasses: return true to stop the WebView from loading the URL itself.
     */
    protected boolean parseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        return false;
    }

    /**
     * Default client installed in onCreate: it moves the progress bar and uses non-null titles as
     * the activity title.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title == null) {
                Logger.v(TAG, "onReceivedTitle, need nothing if both candidate string is empty");
            } else {
                BaseWebViewActivity.this.setTitle(title);
            }
        }
    };

    private final WebViewClient webViewClient = new WebViewClient() {

        @SuppressLint("NewApi")
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error, with no prompt to continue.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The decoded URL goes to the statistics bridge, and any failure there is only
                // printed so that routing below still runs.
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                UMHybrid.getInstance(BaseWebViewActivity.this).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i("webView shouldOverrideUrl: " + url);
            Uri uri = Uri.parse(url);

            // Offline navigations are consumed and replaced by the no-network view, so no handler
            // runs.
            if (isNetworkAvailable()) {
                return baseParseShouldOverrideUrlLoading(view, url, uri);
            } else {
                showContent(false);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar is reset for each page start and hidden again in onPageFinished.
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgress.setVisibility(View.GONE);
            // Every finished page has its setWebViewFlag script function called.
            view.loadUrl("javascript:setWebViewFlag()");
        }
    };

    @Override
    public void onEventMainThread(Object event) {
        // Reload events reload targetUrl itself, not whatever page the WebView has moved to.
        if (event instanceof PageStatusReloadEvent) {
            loadUrl(targetUrl);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Whether the page shown comes from the app's H5 host: only such a page is handed the user's
     * token or details.
     */
    protected boolean isHostPage() {
        // String.valueOf keeps Uri.parse from getting null before any page has loaded. Scheme and
        // encoded authority (host, port and user info) must match; the path is not compared.
        Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
        Uri host = Uri.parse(SystemFunction.getHost());
        return TextUtils.equals(page.getScheme(), host.getScheme())
                && TextUtils.equals(page.getEncodedAuthority(), host.getEncodedAuthority());
    }

    /**
     * callback to javaScript
     */
    protected void callBackToJs(String callbackFunc, String callbackParam) {
        // Returns without loading anything when no function name is given.
        if (StringUtil.isEmpty(callbackFunc)) {
            Logger.e("callback Func is Null");
            return;
        }

        // The parameter is inserted unquoted, so it must already be valid script. For example,
        // ("cb", "{\"token\":\"T\"}") loads javascript:cb({"token":"T"}), and "" gives cb().
        mWebView.loadUrl("javascript:" + callbackFunc + "(" + callbackParam + ")");
    }

    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        if (mWebView != null) {
            // Reloads the page shown at the moment; targetUrl is not rebuilt, so the token merged
            // into it in onCreate stays the same.
            mWebView.reload();
        }
    }

    /**
     * Kept in a field so the button listener below can dismiss the dialog it belongs to.
     */
    private Dialog devAlertDialog;

    protected void showAlertDialog(String str, final String callback) {
        devAlertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                mContext, str, null, getString(R.string.dialog_i_know), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button first tells the page through its callback, with no argument,
                        // and then closes the dialog.
                        callBackToJs(callback, "");
                        devAlertDialog.dismiss();
                    }
                }, 0, 0);

    }

    /**
     * Has effect only when targetUrl is next loaded, on the first resume if set before it, or on a
     * later reload event.
     */
    protected void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
