/*
 * Shows a web page in a full-screen dialog over an Activity and lets the page's script report
 * payment progress and close the dialog through a bridge object named "java". The static show
 * methods set the shared transparency flag first, because the constructor reads it while
 * configuring the WebView. The constructor then inflates the layout, wires the back key and
 * button, and starts loading the stored url. Each link the page follows passes through
 * shouldOverrideUrlLoading, which sends cached prefixes and other hosts to outside apps and loads
 * same-host pages in place. Bridge calls move to the UI thread and end in closeWithAnimation,
 * which reports onPayDone before dismissing.
 */
package quatetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewDialog {
    public final View rootView;
    public final Dialog dialog;
    public WebView webView;
    /**
     * When false, a back press that reaches the last step does nothing, so the dialog stays open.
     */
    public boolean dismissOnBack = true;
    /**
     * Static, so one callback is shared by every dialog and stays set until replaced.
     */
    public static PayCallback payCallback;
    /**
     * Read at navigation time as the home host for link routing, and reloaded by loadPage; showUrl
     * replaces it.
     */
    public String url;
    /**
     * Set as soon as the fade-in starts and cleared as soon as the fade-out starts, so a back
     * press during either animation is judged by the latest request.
     */
    public boolean progressShowing;
    public View progressView;
    /**
     * Static and read only inside setupWebView, so it must be set before the constructor runs, as
     * showTransparent does.
     */
    public static boolean transparent;
    /**
     * Set by each same-host navigation to whether that URL contains "rule" followed later by
     * "html", and cleared by the back press that reloads the home url.
     */
    public boolean ruleMatched = false;

    public interface PayCallback {
        void onPayStart();

        void onPayStatus(int status);

        void onPayDone();
    }

    /**
     * Bridge methods are called on a WebView background thread, so view work is posted to the UI
     * thread.
     */
    @JavascriptInterface
    public void closeWebView() {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                closeWithAnimation();
            }

        });
    }

    @JavascriptInterface
    public void closeWindow() {
        DebugLog.log("JavascriptInterface: closeWindow");
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                closeWithAnimation();
            }
        });
    }

    @JavascriptInterface
    public void confirm() {
        DebugLog.log("JavascriptInterface: confirm");
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (getHolder() != null) {
                    getHolder().close();
                }
                closeWithAnimation();
            }
        });
    }

    /**
     * onPayStart runs at once on the bridge thread; onPayDone follows later, when the close
     * animation ends.
     */
    @JavascriptInterface
    public void inAppPay() {
        if (payCallback != null)
            payCallback.onPayStart();
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                closeWithAnimation();
            }
        });
    }

    @JavascriptInterface
    public boolean isCanOpenBS() {
        System.out.println("isCanOpenBS");
        return true;
    }

    /**
     * Parses an intent-scheme URI, adds the BROWSABLE category and clears component and selector,
     * so the target is chosen from action, data and categories alone. Resolution is checked first
     * so an unmatched intent is only logged; parse or launch errors are caught and printed.
     */
    @JavascriptInterface
    public void openOutSideBS(final String payUrl) {
        System.out.println("openOutSideBS");
        try {
            Intent mIntent = Intent.parseUri(payUrl, Intent.URI_INTENT_SCHEME);
            mIntent.addCategory("android.intent.category.BROWSABLE");
            mIntent.setComponent(null);
            mIntent.setSelector(null);
            List<ResolveInfo> resolves = AppContext.get().getPackageManager().queryIntentActivities(mIntent, 0);
            if (resolves.size() > 0) {
                AppContext.get().startActivity(mIntent);
            } else {
                System.out.println("找不到对应app");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("异常");
        }
    }

    /**
     * Reports the page's status code first, then closes, so a callback sees onPayStatus before
     * onPayDone.
     */
    @JavascriptInterface
    public void webPayStatus(final int status) {
        if (payCallback != null) {
            payCallback.onPayStatus(status);
        }
        UiThread.post(new Runnable() {
            @Override
            public void run() {

                closeWithAnimation();
            }
        });
    }

    /**
     * Fades the overlay from alpha 0 to 1 over 200 ms.
     */
    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        progressView.startAnimation(animation);
        progressShowing = true;
    }

    /**
     * Back presses are handled in a fixed order: hide the progress overlay, return to the home url
     * after a rule page, step back in history, then close. Each press does only the first step
     * that applies.
     */
    public final void onBackPressed() {
        if (progressShowing) {
            hideProgress();
            return;
        }

        // 如果匹配到ruleUrl，无论当前canGoBack如何，都重新加载初始url
        if (ruleMatched) {
            loadPage();
            ruleMatched = false;
            return;
        }

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            if (dismissOnBack) closeWithAnimation();
        }
    }

    public final void showDialog() {
        if (dialog != null) dialog.show();
    }

    /**
     * setupWebView must run before initView, because initView calls loadPage and the page clients
     * have to be installed before the first load.
     */
    public WebViewDialog(Activity activity, String url) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        rootView = layoutInflater.inflate(ResourceHelper.layout(activity, "quatetia_base_view_web"), null);
        webView = rootView.findViewById(ResourceHelper.id(activity, "webview"));
        this.url = url;
        dialog = new Dialog(activity, ResourceHelper.style(activity,"quatetia_dialog_custom_style"));
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        // Only ACTION_DOWN of the back key is consumed and sent to onBackPressed; every other key
        // event returns false and is passed on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
        setupWebView();
        initView();
        // Window size is set after the content view so the dialog covers the whole screen.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

    }

    /**
     * Afterwards webView is null, so loadPage, setupWebView and showUrl can no longer be called on
     * this instance.
     */
    public void clearWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.pauseTimers();
            webView = null;
        }
    }

    public final void setupWebView() {
        // The bridge object is this dialog, so the page can call every @JavascriptInterface method
        // of this class through window.java.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "java");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        // A transparent page gets a zero-alpha background and a software layer; otherwise the
        // background is an opaque light grey.
        if (transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            webView.getBackground().setAlpha(255);
        }
        // Process-wide setting: remote debugging is enabled for all WebViews only when the app's
        // manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
                String payQz = CacheStore.getString("e_pay_qz", "");
                if (!TextUtils.isEmpty(payQz)) {
                    String[] split = payQz.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (weburl.startsWith(split[i])) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
                                AppContext.get().startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Log.e("WebView", "Could not open URL: no app found for " + weburl);
                                Toast.makeText(AppContext.get(), "app not found！", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    }
                }
                try {
                    // Pages of other sites get no bridge: they open outside the game.
                    if (!TextUtils.equals(Uri.parse(weburl).getHost(), Uri.parse(url).getHost())) {
                        AppContext.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weburl)));
                        return true;
                    }
                    // 是否匹配到ruleUrl
                    String regex = "rule(.*?)html";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(weburl);
                    ruleMatched = matcher.find();
                    view.loadUrl(weburl);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e("WebView", "Could not open URL: no app found for " + weburl);
                    Toast.makeText(AppContext.get(), "app not found！", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
            }
        });
    }

    public final void loadPage() {
        webView.loadUrl(url);
    }

    /**
     * progressView is looked up before loadPage, so the page callbacks that show and hide it
     * always find it assigned.
     */
    public final void initView() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        rootView.startAnimation(animation);
        rootView.findViewById(ResourceHelper.id(rootView.getContext(),"btnBack")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rootView.findViewById(ResourceHelper.id(rootView.getContext(),"top_bar")).setVisibility(View.VISIBLE);
        progressView = rootView.findViewById(ResourceHelper.id(rootView.getContext(),"progress_view"));
        loadPage();
    }

    /**
     * Fades only to alpha 0.3 over 100 ms, and dismissal waits for the end of the animation.
     */
    public final void closeWithAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0.3f);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onPayDone fires on every close path, including plain back presses, not only
                // after a payment.
                if (getPayCallback() != null) {
                    getPayCallback().onPayDone();

                }

                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * The flag is cleared at once, but the view stays visible until the 200 ms fade ends and it is
     * set to GONE.
     */
    public final void hideProgress() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                getProgressView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressView.startAnimation(animation);
        progressShowing = false;

    }

    public View getProgressView() {
        return progressView;
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    public static WebViewDialog show(Activity activity, String url) {
        return showTransparent(activity, url, false);
    }

    /**
     * Returns null for a null activity without touching the transparency flag; otherwise the
     * dialog is built, shown and returned.
     */
    public static WebViewDialog showTransparent(Activity activity, String url, boolean isTransparent) {
        if (activity == null) return null;
        transparent = isTransparent;
        WebViewDialog webViewDialog = new WebViewDialog(activity, url);
        webViewDialog.showDialog();
        return webViewDialog;
    }

    public static void setPayCallback(PayCallback payCallback) {
        WebViewDialog.payCallback = payCallback;
    }

    public WebViewHolder getHolder() {
        return null;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Replacing url also changes the host that later links are compared against in
     * shouldOverrideUrlLoading.
     */
    public void showUrl(String newUrl) {
        DebugLog.log("show webview: " + newUrl);
        this.url = newUrl;
        loadPage();
        showDialog();
    }
}
