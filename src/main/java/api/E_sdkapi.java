/*
 * Static entry points that forward Unity calls and activity lifecycle events to one shared
 * E_sdkbase instance. init must run first: it creates that instance through E_newSdk and hands it
 * the activity and saved state, and every other method uses sdk without a null check. wComRun
 * routes extra commands by string name onto the same instance and returns a string for the query
 * cases.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

public class E_sdkapi {

    /**
     * Set only by init; a second init replaces it with a fresh instance.
     */
    public static E_sdkbase sdk;
    public static void init(Activity unityPlayerActivity, Bundle savedInstanceState){
        sdk = E_newSdk.getSdk();
        sdk.init(unityPlayerActivity,savedInstanceState);
    }



    /**
     * Calls init_sdk, which is distinct from init; init only stores the activity and bundle in the
     * base class.
     */
    public static void wInitSdk(){
        sdk.init_sdk();
    }

    public static void wLogin(){
        sdk.wLogin();
    }

    public static void wLogout(){
        sdk.wLogout();
    }

    public static void wExit(){
        sdk.wExit();
    }

    public static void wPay(String payinfo){
        sdk.wPay(payinfo);
    }

    public static void wSubmitExtendData(String json){
        sdk.wSubmitExtendData(json);
    }

    public static void show_adward(){
        sdk.show_adward();
    }

    public static void wGetUserInfo(){
        sdk.wGetUserInfo();
    }

    public static void wBindPhone(String param){
        sdk.wBindPhone(param);
    }

    public static void wSelectGameServer(String serverinfo){
        sdk.wSelectGameServer(serverinfo);
    }

    public static void wCreateGameRole(String roleinfo){
        sdk.wCreateGameRole(roleinfo);
    }

    public static void wEnterGame(String json){
        sdk.wEnterGame(json);
    }

    public static void wDeleteAccount(){
        sdk.wDeleteAccount();
    }
    public static void wGetAgreement(){
        sdk.wGetAgreement();
    }

    public static void wOpenPrivateField(String param){
        sdk.wOpenPrivateField(param);
    }





    /**
     * Returns "" for a null or empty command and for unknown names. Only "local_shangpin",
     * "kefu_hongdian" and "odm_NeedBind" return a value; the other cases perform an action and
     * reach the final "".
     */
    public static String wComRun(String i,String p1,String p2)
    {
        if(i == null || i.isEmpty())
            return "";
        else {
            switch (i) {
                case "local_shangpin":
                    return sdk.wGetShangpin(p1);

                case "kefu_hongdian":
                    // Returns the current kefu_i field, which is "-1" unless the SDK has changed
                    // it.
                    return sdk.kefu_i;

                // "zhuxiao" and "xieyineirong" reach the same methods as wDeleteAccount and
                // wGetAgreement.
                case "zhuxiao":
                    sdk.wDeleteAccount();
                    break;

                case "dalian":
                    sdk.wTiaolian(p1);
                    break;
                case "dalianSingle":
                    // p2 becomes the pkg argument of wTiaolianSingle.
                    sdk.wTiaolianSingle(p1,p2);
                    break;
                case "xieyineirong":
                    sdk.wGetAgreement();
                    break;
                case "odm_open":
                    sdk.wOpenOdm();
                    break;
                case "odm_NeedBind":
                    Log.v("unity","odm needbind");
                    return sdk.odm_i;
                case "yonghuzhongxin":
                    sdk.wShowAccountCenter();
                    break;
                case "kefu_open":
                    sdk.wShowVipKefuDialog();
                    break;
                case "sdk_getTppUrl":
                    sdk.wMiandenglu(p1);
                    break;
                case "siyv":
                    sdk.wOpenPrivateField(p1);
                    break;
                case "show_submit_log":
                    // Only the exact string "1" turns the flag on and anything else turns it off;
                    // a null p1 throws NullPointerException.
                    sdk.showSubmitLog = p1.equals("1");
                    break;
                default:
                    break;
            }
            return "";
        }
    }


    /**
     * Each lifecycle method forwards to the E_sdkbase method of the same name with the same
     * arguments.
     */
    public static void onStart() {
        sdk.onStart();
    }
    public static void onPause() {
        sdk.onPause();
    }
    public static void onResume() {
        sdk.onResume();
    }
    public static void onNewIntent(Intent intent) {

        sdk.onNewIntent(intent);

    }
    public static void onStop() {

        sdk.onStop();

    }
    public static void onDestroy() {

        sdk.onDestroy();

    }
    public static void onRestart() {

        sdk.onRestart();

    }
    public static void onConfigurationChanged(Configuration newConfig){

        sdk.onConfigurationChanged(newConfig);

    }
    public static void onSaveInstanceState(Bundle outState) {

        sdk.onSaveInstanceState(outState);

    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        sdk.onActivityResult(requestCode,resultCode,data);

    }
    public static void onWindowFocusChanged(boolean hasFocus) {

        sdk.onWindowFocusChanged(hasFocus);

    }
    public static void onRequestPermissionsResult(int requestCode,
                                                  String permissions[], int[] grantResults){
        sdk.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }
    public static void onBackPressed() {

        sdk.onBackPressed();

    }
    public static boolean onKeyDown(int keyCode, KeyEvent event){
        // The SDK's result is discarded and false is always returned, so the caller always sees
        // the key as not handled.
        sdk.onKeyDown(keyCode,event);
        return false;
    }
    /**
     * The capital O differs from the target: OnAppQuit calls onAppQuit, whose base version sends
     * "OnAppQuit" with "1" to Unity.
     */
    public static void OnAppQuit(){
        sdk.onAppQuit();
    }
}
