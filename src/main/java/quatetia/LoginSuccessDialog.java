/*
 * Shows a modal dialog with the login channel name and a success message, then slides it upward
 * and dismisses it. show runs inflateViews before showLoginSuccess because the latter needs dialog
 * and loginNowText. showLoginSuccess posts slideOut through UiThread with a delay argument of 3.
 * The dialog is dismissed only when that animation ends.
 */
package quatetia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetia.ui_jp.UiJpHandler;

/**
 * 登录成功弹窗，显示登录成功信息，延时后自动消失
 */
public class LoginSuccessDialog {
    public Dialog dialog;
    public View rootView;
    public View successView;
    public ViewGroup bodyContainer;
    public TextView loginNowText;
    
    /**
     * 显示登录成功弹窗
     * @param activity 当前Activity
     */
    public static void show(Activity activity) {
        LoginSuccessDialog dialog = new LoginSuccessDialog();
        dialog.inflateViews(activity);
        dialog.showLoginSuccess();
    }
    
    /**
     * 初始化视图
     */
    public final void inflateViews(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The base layout supplies the "body" container that the success layout is added into.
        rootView = ViewUtil.inflate(inflater, "quatetia_view_jp_float_base3");
        successView = ViewUtil.inflate(inflater, "quatetia_view_jp_account_login_success3");
        this.bodyContainer = (ViewGroup) ViewUtil.findView(rootView, "body");
        setupHooks();
        setupLoginButton();
        bodyContainer.addView(successView);
        dialog = new Dialog(activity, ResourceHelper.getStyle(activity, "quatetia_dialog_custom_style"));
        // Neither an outside touch nor the back key closes it; only slideOut ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
    }
    
    public final void setupHooks() {
    }
    
    /**
     * 设置登录提示文本
     */
    public final void setupLoginButton() {
        loginNowText = (TextView) ViewUtil.findView(successView, "login_now_tv");
        // Applies the shared system UI flags from UiFlags to the text view.
        loginNowText.setSystemUiVisibility(UiFlags.getFlags());
    }
    
    /**
     * 显示登录成功信息
     */
    public final void showLoginSuccess() {
        if (dialog != null) {
            dialog.show();
        }
        // Produces "【channel】message", where the channel comes from UiJpHandler and the message
        // from the login_success string resource.
        loginNowText.setText(String.format("【%s】%s",
                UiJpHandler.getLoginChannelString(loginNowText.getContext().getApplicationContext()),
                loginNowText.getContext().getString(
                        ResourceHelper.getString(loginNowText.getContext(), "login_success"))));
        
        // 延时后滑出并关闭
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                slideOut();
            }
        }, 3);
    }
    
    /**
     * 向上滑动消失动画
     */
    public final void slideOut() {
        // Moves the whole root view up by 300 pixels over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationY", -300f).setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal happens only on animation end; a cancelled animation leaves the dialog
                // showing.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
