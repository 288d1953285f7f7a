/*
 * Shows a full-screen dialog holding a WebView and registers the object itself as the page's
 * "java" JavaScript bridge for payment and close calls. Those calls are forwarded to one static
 * PayCallback shared by every instance. The constructor inflates the layout, sets up the dialog
 * and back key, configures the WebView, then initView finds the progress view before the first
 * load. Links on the page's own host load inside the dialog, while other hosts and cached prefixes
 * go to external apps. showingRule and progressVisible let the back key close a loader or rule
 * page before going back or closing.
 */
package quatetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewDialog2 {


    public  WebView webView;
    /**
     * Null until initView runs; showProgress and hideProgress dereference it, which is why
     * initView assigns it before calling loadPage.
     */
    public    View   progressView; // 预加载视图
    public final   Dialog dialog;
    public String   url;
    /**
     * Set true by showProgress and false by hideProgress at the start of its fade, not when the
     * view actually becomes GONE.
     */
    public boolean progressVisible; // 进度条显示状态标志
    /**
     * When false, back on the main page with no history does nothing, so the panel can only close
     * from the page or button callbacks.
     */
    public boolean    closeOnBack     = true;
    /**
     * Static, so setting it for one dialog replaces it for every other open dialog as well.
     */
    public static PayCallback payCallback;
    public final   View        contentView;
    /**
     * Read only inside initWebView during construction, so a change affects dialogs created
     * afterwards, not ones already open.
     */
    public static boolean     transparent; // 全局透明状态标志
    /**
     * Set by shouldOverrideUrlLoading when a same-host URL matches the rule pattern;
     * handleBackPressed reloads url instead of going back while it is true.
     */
    public boolean showingRule = false; // 规则页面标识

    public static PayCallback getPayCallback() { return payCallback; }

    /**
     * Calls onConfirm on the bridge's calling thread, but hands the close to UiThread.post, since
     * the fade and dismiss touch views.
     */
    @JavascriptInterface
    public void inAppPay() {
        PayCallback cb = getPayCallback();
        if (cb != null) cb.onConfirm();
        UiThread.post(this::closeWithAnimation);
    }

    @JavascriptInterface
    public boolean isCanOpenBS(){
        System.out.println("isCanOpenBS");
        return true;
    }

    @JavascriptInterface
    public void openOutSideBS(final String key){

        System.out.println("openOutSideBS");

        try {

            //根据uri跳转应用,需要在Android Manifest相应的Activity中设置对应的规则拦截
            Intent intent = Intent.parseUri(key, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager packageManager = AppContext.getActivity().getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            //检测用户是否安转了对应的app
            int size = list.size();
            if(size > 0){
                AppContext.getActivity().startActivity(intent);
            }else{
                System.out.println("找不到对应app");
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("异常");
        }

    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    @JavascriptInterface
    public void webPayStatus( int status) {
        PayCallback cb = getPayCallback();
        if (cb != null) {
            cb.onPayStatus(status);
        }
        UiThread.post(this::closeWithAnimation);
    }

    @JavascriptInterface
    public void closeWindow() {
        DebugLog.log("JavascriptInterface: closeWindow");
        UiThread.post(this::closeWithAnimation);
    }
    @JavascriptInterface
    public void confirm(){
        DebugLog.log("JavascriptInterface: confirm");

        UiThread.post(() -> {
            WebViewHolder payHandler = null;
            if (payHandler != null) {
                payHandler.onConfirm();
            }

            closeWithAnimation();
        });
    }
    @JavascriptInterface
    public void closeWebView() {

        UiThread.post(this::closeWithAnimation);
    }
    public final void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }


    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(200);
        progressView.startAnimation(fadeIn);
        progressVisible = true;
    }

    /**
     * Fades from full to 0.3 opacity over 100 ms; onClose and dismiss run only in onAnimationEnd,
     * so each JavaScript close path reports onClose once the fade completes.
     */
    public final void closeWithAnimation() {

        // 创建渐变透明动画
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.3f);
        fadeOut.setDuration(100);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getPayCallback() != null) {
                    getPayCallback().onClose();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // 启动动画
        contentView.startAnimation(fadeOut);
    }

    public final void loadPage() {

        webView.loadUrl(url);

    }

    /**
     * Returning from a rule page reloads url, the dialog's main address, rather than using WebView
     * history.
     */
    public final void handleBackPressed() {
        // 优先关闭加载框；其次关闭规则页；否则尝试 WebView 后退，并在 closeOnBack 时关闭面板
        if (progressVisible) {
            hideProgress();
            return;
        }
        if (showingRule) {
            loadPage();
            showingRule = false;
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (dialog != null && dialog.isShowing() && closeOnBack) {
            closeWithAnimation();
        }

    }

    @SuppressWarnings("deprecation")
    public final void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // Exposes this object to page scripts as window.java; only the @JavascriptInterface
        // methods are callable from JavaScript.
        webView.addJavascriptInterface(this, "java");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // 本地资源访问（如需）
        ws.setAllowContentAccess(true);
        ws.setAllowFileAccess(true);

        // 仅在透明时设为透明；其他情况使用浅色背景
        if (transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Alpha 0 on the background drawable keeps the area behind the page see-through in
            // addition to the transparent color.
            webView.getBackground().setAlpha(0);
            // 透明背景使用软件层
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            // 非透明：给个浅色背景
            webView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            webView.getBackground().setAlpha(255);
        }

        //远程调试 (debuggable builds only)
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后自动隐藏加载框
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面开始加载时显示加载框
                showProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 针对游戏充值界面做一个单独处理
                String ePayQz = CacheStore.get("e_pay_qz", "");
                if (!TextUtils.isEmpty(ePayQz)){
                    String[] split = ePayQz.split(",");
                    System.out.println("ePayQz::::"+ePayQz);
                    System.out.println("url::::"+url);
                    for (int i = 0; i < split.length; i++) {
                        if (url.startsWith(split[i])) {
                            //如果url包含以split[i]开头的内容,就直接交给APP或者浏览器解析
                            System.out.println("xxxxxxxx::::"+url);
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                AppContext.getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Log.e("WebView", "Could not open URL: no app found for " + url);
                                Toast.makeText(AppContext.getActivity(), "app not found！", Toast.LENGTH_SHORT).show();
                            }
                            // Returns true after a prefix match even when no app was found, so the
                            // WebView never tries to load that URL itself.
                            return true;
                        }
                    }

                }

                try {
                    // Pages of other sites get no bridge: they open outside the game.
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewDialog2.this.url).getHost())) {
                        AppContext.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    // Matches "rule" followed later by "html" anywhere in the URL, e.g.
                    // ".../rule_vip.html" sets showingRule while ".../index.html" clears it.
                    Pattern pattern = Pattern.compile("rule(.*?)html");
                    Matcher matcher = pattern.matcher(url);
                    
                    showingRule = matcher.find();
                    // The same-host URL is loaded explicitly and true returned, so every in-app
                    // navigation updates showingRule first.
                    view.loadUrl(url);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // 显示错误提示
                    Log.e("WebView", "Could not open URL: no app found for " + url);
                    // 可以在这里显示一个Toast或对话框告知用户
                    Toast.makeText(AppContext.getActivity(), "app not found！", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

                return super.onShowFileChooser(webView,valueCallback,fileChooserParams);
            }
        });


    }

    /**
     * Fading an already hidden view still runs and ends with GONE, so repeated calls are harmless
     * to the flag.
     */
    public final void hideProgress() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        progressView.startAnimation(fadeOut);
        progressVisible = false;
    }

    /**
     * btnBack and progress_view are looked up by name through ResourceHelper, so both must exist
     * in the inflated layout or findViewById returns null.
     */
    public final void initView() {
        // 渐显进入动画
        Animation zoomIn = new AlphaAnimation(0.0f, 1.0f);
        zoomIn.setDuration(200);
        contentView.startAnimation(zoomIn);

        contentView.findViewById(ResourceHelper.id(contentView.getContext(), "btnBack")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });
        progressView = contentView.findViewById(ResourceHelper.id(contentView.getContext(), "progress_view"));
        loadPage();
    }
    /**
     * Order matters: initWebView installs the clients and bridge before initView triggers the
     * first loadPage, so the first page start already shows the loader.
     */
    public WebViewDialog2(Activity activity, String url) {
        LayoutInflater inflater = activity.getLayoutInflater();
        
        contentView = inflater.inflate(ResourceHelper.layout(activity, "quatetia_base_view_web2"), null);
        webView  = contentView.findViewById(ResourceHelper.id(activity, "webview"));
        this.url = url;
        dialog = new Dialog(activity, ResourceHelper.style(activity, "quatetia_dialog_custom_style"));
        dialog.setContentView(contentView);
        // Taps outside do not dismiss; closing goes through the back key path or the JavaScript
        // calls.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // 检查是否是BACK键
                                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                                            WebViewDialog2.this.handleBackPressed();
                                            return true; // 消费事件，阻止默认处理
                                        }
                                        return false; // 其他键不处理
                                    }
                                }
        );

        initWebView();


        initView();

        // Applied after setContentView so the window fills the whole screen in both directions.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * Returns null for a null activity; the static transparent flag is set before construction
     * because initWebView reads it there.
     */
    public static WebViewDialog2 open(Activity activity, String url, boolean ts) {
        if (activity == null) return null;
        transparent = ts;

        WebViewDialog2 dialog = new WebViewDialog2(activity, url);
        dialog.showDialog();
        return dialog;
    }

    public interface PayCallback {
        void onClose();
        void onConfirm();
        /**
         * 充值状态回调
         *
         * @param status 充值状态码
         */
        void onPayStatus(int status);
    }
    /**
     * Reuses the same dialog and WebView: replaces url, reloads, then shows again, which also
     * works after an earlier dismiss.
     */
    public void showUrl(String url) {
        DebugLog.log("show webview: " + url);
        this.url = url;
        loadPage();
        showDialog();
    }
}
