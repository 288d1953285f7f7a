/*
 * Base class whose lifecycle and game-SDK methods, the ones E_sdkapi forwards, have empty or
 * constant defaults; a concrete SDK overrides the ones it needs. It holds the activity and saved
 * state from init, plus string and flag fields that E_sdkapi.wComRun reads or sets. Only onAppQuit
 * does anything by default, sending "OnAppQuit" to Unity.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

public class E_sdkbase {
    public Activity unityPlayerActivity;
    public Bundle savedInstanceState;

    /**
     * Name of the Unity GameObject that receives every UnitySendMessage from this layer, here and
     * in E_api.send_unity; it is static so the static helper can reach it without an instance.
     */
    public static String sdkObj = "SDKManager";

    /**
     * wComRun returns it as-is for "kefu_hongdian"; it stays "-1" until a subclass sets it.
     */
    public String kefu_i = "-1";
    /**
     * Works the same way for "odm_NeedBind".
     */
    public String odm_i = "-1";
    public String miandenglu_url = "";
    /**
     * Toggled by wComRun's "show_submit_log" command; false until then.
     */
    public boolean showSubmitLog = false;


    public void init(Activity unityPlayerActivity, Bundle savedInstanceState){
        this.unityPlayerActivity = unityPlayerActivity;
        this.savedInstanceState = savedInstanceState;
    }

    public void init_sdk(){
    }

    //override by sdks
    public void onStart() {}
    public void onPause() {}
    public void onResume() {}
    public void onNewIntent(Intent intent) {}
    public void onStop() {}
    public void onDestroy() {}
    public void onRestart() {}
    public void onConfigurationChanged(Configuration newConfig){}
    public void onSaveInstanceState(Bundle outState) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onWindowFocusChanged(boolean hasFocus) {}
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults){}
    public void onBackPressed() {}
    /**
     * Defaults to false; E_sdkapi.onKeyDown discards this result either way.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){return false;}
    public void onAppQuit()
    {
        UnityPlayer.UnitySendMessage(E_sdkbase.sdkObj, "OnAppQuit", "1");
    }


    //override by sdks
    public void wLogin(){}
    public void wLogout(){}
    public void wExit(){}
    public void wPay(String payinfo){}
    public void wSubmitExtendData(String json){}
    public void show_adward(){}
    public void wBindPhone(String param){};
    public String wGetShangpin(String key){return "";}
    public void wTiaolian(String param) {
    }

    public void wTiaolianSingle(String p, String pkg){
    }


    public void wGetAgreement(){};
    public void wGetUserInfo(){};
    public void wSelectGameServer(String server){};
    public void wCreateGameRole(String role){};
    public void wEnterGame(String enterinfo){}
    public void wDeleteAccount(){}
    public  boolean checkAccountBind(){ return false;}
    public void showBindDialog(){};
    public void wOpenPrivateField(String p){};

    public void wMiandenglu(String url)
    {

    }

    public void wShowAccountCenter()
    {

    }

    public void wShowVipKefuDialog()
    {

    }

    public void wOpenOdm(){}
}
