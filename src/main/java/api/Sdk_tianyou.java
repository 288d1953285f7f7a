/*
 * Connects a Unity game to the Quatetia account, payment, ad and service SDK. The game calls the
 * w-prefixed methods with plain or JSON string arguments, and those methods call into the SDK.
 * Results come back through listeners that init_sdk registers, and they reach the game as
 * UnitySendMessage calls on the object named by sdkObj. Some callbacks send nothing and only store
 * values in the shared fields kefu_i, odm_i and miandenglu_url. The lifecycle methods at the end
 * pass straight through to E_sdkbase, except the key and back handlers.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quatetia.ad.QuatetiaAdHelper;
import com.quatetia.ad.QuatetiaAdStateListener;
import com.quatetia.sdk.QuatetiaSDK;
import com.quatetia.sdk.PaymentParam;
import com.quatetia.sdk.interf.AccountListener;
import com.quatetia.sdk.interf.OdmServiceCallback;
import com.quatetia.sdk.interf.PaymentListener;
import com.quatetia.sdk.interf.VipCustomerServiceMessageCallback;
import com.quatetia.sdk.mod.interf.ModTppCallback;
import com.quatetia.wordsmasking.ChatMaskingFilterCallback;
import com.quatetia.wordsmasking.ChatMaskingShieldCallback;
import com.quatetia.wordsmasking.WordsMasking;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on E_sdkbase for sdkObj, unityPlayerActivity and showSubmitLog. init_sdk reads
 * unityPlayerActivity when it sets up the ad helper.
 */
public class Sdk_tianyou extends E_sdkbase {
    /**
     * super.init runs first because the window is then read from unityPlayerActivity. If there is
     * no window yet, the translucent navigation flag is simply not set.
     */
    public void init(Activity act, Bundle args) {
        //获取当前的Window对象
        super.init(act, args);
        Window window = unityPlayerActivity.getWindow();
//设置FLAG_TRANSLUCENT_NAVIGATION标志，使导航栏半透明
        if(window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    public void init_sdk() {
        super.init_sdk();
        Log.e("Unity","SDK初始化中");
        // OnInit is sent with "0" before any listener below is registered, so the game hears about
        // init before login and payment callbacks are wired.
        UnityPlayer.UnitySendMessage(sdkObj,"OnInit",0 + "");
        // Both masking callbacks ignore the text they receive, so filtered or shielded chat
        // produces no message to the game.
        WordsMasking.setChatMessageMaskingCallback(new ChatMaskingFilterCallback() {
            @Override
            public void OnFiltered(String text) {

            }
        }, new ChatMaskingShieldCallback() {
            @Override
            public void OnShielded(String text) {

            }
        });

        QuatetiaSDK.setAccountListener(new AccountListener() {
            @Override
            public void didLoginSuccess(String userId, String token) {
                try {
                    // The login payload copies userId into userName. For userId "u1" and token "t"
                    // the game gets userId "u1", token "t" and userName "u1".
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userId);
                    jsonObject.put("token", token);
                    jsonObject.put("userName", userId);
                    UnityPlayer.UnitySendMessage(sdkObj, "OnLoginSucc", jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void didBindSuccess(String s, String s1) {
            }

            @Override
            public void didLogout() {
                // Logout reaches the game as OnLogout "0". Bind success and account deletion send
                // nothing.
                UnityPlayer.UnitySendMessage(sdkObj, "OnLogout", 0 + "");
            }

            @Override
            public void didAccountDeleted(String userId) {

            }
        });

        // Payment results reach the game only as OnPayCb, with "1" for success and "2" for
        // failure. Setup failure is only logged, and paymentStart and otherPaymentFinish send
        // nothing.
        QuatetiaSDK.setPaymentListener(new PaymentListener() {
                                          @Override
                                          public void setupHelperFailed(String s) {
                                              Log.e("pay_log", "Payment init error: " + s);
                                          }

                                          @Override
                                          public void paymentStart(String s) {
                                          }

                                          @Override
                                          public void paymentFailed(String s) {
                                              UnityPlayer.UnitySendMessage(sdkObj, "OnPayCb", 2 + "");
                                          }

                                          @Override
                                          public void paymentSuccess(String s) {
                                              UnityPlayer.UnitySendMessage(sdkObj, "OnPayCb", 1 + "");
                                          }

                                          @Override
                                          public void otherPaymentFinish() {

                                          }
                                      }
        );
        QuatetiaSDK.setVipCustomerServiceMessageCallback(new VipCustomerServiceMessageCallback() {
            @Override
            public void onNewMessageComing(int unReadCount) {
                // Only the unread count is stored, as a string, for later reads. No message is
                // sent to the game here.
                kefu_i = unReadCount+"";
            }
        });
        QuatetiaSDK.setOdmServiceCallback(new OdmServiceCallback() {
            @Override
            public void odmHandleBlock(boolean odmBlock) {
                Log.v("unity","odm cb: "+odmBlock);
                // odm_i becomes "1" for a block and "0" otherwise. The back_com message is the
                // same fixed string either way.
                odm_i = odmBlock?"1":"0";
                UnityPlayer.UnitySendMessage(sdkObj, "back_com", "SDK_Odm_NeedBind");
            }
        });
        // The ad listener reports a reward as on_ad_reward "1". A load error is sent as
        // on_ad_show_err with a "code: " prefix, so an error string "3" arrives as "code: 3".
        // Loading, request start and clicks are only logged.
        QuatetiaAdHelper.init(unityPlayerActivity, "YOUR_AD_APP_KEY", "YOUR_AD_APP_ID", new QuatetiaAdStateListener() {
            @Override
            public void onLoading() {
                Log.e("sdk", "广告加载中");
            }

            @Override
            public void onAdRequestStarted() {
                Log.e("sdk", "开始请求广告");
            }

            @Override
            public void onReward(String s) {
                Log.e("sdk", "广告观看成功 参数：" + s);
                UnityPlayer.UnitySendMessage(sdkObj, "on_ad_reward", 1 + "");
            }

            @Override
            public void onLoadError(String s) {
                Log.e("sdk", "广告加载失败: " + s);
                UnityPlayer.UnitySendMessage(sdkObj, "on_ad_show_err", "code: " + s);
            }

            @Override
            public void onAdClicked() {
                Log.e("sdk", "点击广告");
            }
        });
    }
    public void wMiandenglu(String value) {
        Log.v("Unity","调用免登录");
        // Nothing happens, and no message is sent, unless getIsTpp is true.
        if(QuatetiaSDK.getIsTpp()){
            // Parsing sits outside the try block. A missing key makes get return null and then
            // throw, and a non-numeric amount or discount throws NumberFormatException out to the
            // caller.
            JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
            String currencyCode = jsonObject.get("currencyCode").getAsString();
            String productId = jsonObject.get("productId").getAsString();
            // amount and discount are read as strings and then parsed. For example,
            // "amount":"4.99" becomes 4.99f and "discount":"10" becomes 10. level, by contrast, is
            // read directly as an int.
            Float amount = Float.parseFloat(jsonObject.get("amount").getAsString());
            String extra = jsonObject.get("extra").getAsString();
            int discount = Integer.parseInt(jsonObject.get("discount").getAsString());
            int level = jsonObject.get("level").getAsInt();
            String pid = jsonObject.get("pid").getAsString();
            // The order time is the current epoch milliseconds as a string, taken when this method
            // is called.
            String time = System.currentTimeMillis()+"";

            try {
                JSONObject order_dic = new JSONObject();
                order_dic.put("productId", productId);//商品id
                order_dic.put("extra", extra);
                order_dic.put("amount", amount);//货币数量
                order_dic.put("currencyCode", currencyCode);//货币code
                order_dic.put("time", time);
                order_dic.put("discount", discount);
                order_dic.put("level", level);
                order_dic.put("pid", pid);
                PaymentParam param = new PaymentParam(order_dic);

                QuatetiaSDK.getTppUrl(param, new ModTppCallback() {
                    @Override
                    public void urlCallBack(String s) {
                        Log.v("Unity","{\"fnName\":\"sdkrtn_tppUrl\",\"url\":\""+s+"\"}");
                        // The URL is kept in miandenglu_url and also sent to the game as back_com.
                        // That payload is built by string concatenation with fnName sdkrtn_tppUrl.
                        miandenglu_url = s;
                        UnityPlayer.UnitySendMessage(sdkObj, "back_com", "{\"fnName\":\"sdkrtn_tppUrl\",\"url\":\""+s+"\"}");
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void wTiaolian(String value) {
        // Passes the game's string to the SDK unchanged. The same holds for wTiaolianSingle below.
        QuatetiaSDK.popupList(value);
    }
    public void wTiaolianSingle(String type,String value) {
        QuatetiaSDK.popSingle(type,value);
    }
    public String wGetShangpin(String value) {
        Log.v("unity","获取本地商品");
        // The result stays "" when the product map is null, the id is absent, or any exception is
        // thrown. The catch block swallows exceptions silently.
        String shangpin = "";
        try {
            Map<String, Map<String, String>> map = QuatetiaSDK.getProductInfoMap();
            JSONObject jsonObject = new JSONObject();
            if(map!=null){
                Map<String, String> temp = map.get(value);
                Log.v("unity","本地商品值："+(temp==null?"空":"不为空"));
                if(temp!=null){
                    String currencyCode = temp.get("currencyCode");
                    String amount = temp.get("amount");
                    // Looking up "p1" in a map entry with currencyCode "USD" and amount "0.99"
                    // returns a JSON string with productId "p1", currencyCode "USD" and amount
                    // "0.99".
                    jsonObject.put("productId", value);
                    jsonObject.put("currencyCode", currencyCode);
                    jsonObject.put("amount", amount);
                    shangpin = jsonObject.toString();
                }
            }
        } catch (Exception e) {
        }

        return shangpin;
    }
    public void wLogin() {
        super.wLogin();
        Log.e("Unity","sdk showloginview");
        // Login uses autoLogin after the base call. The result arrives through the AccountListener
        // as OnLoginSucc.
        QuatetiaSDK.autoLogin();
    }
    public void wLogout() {
        super.wLogout();
        QuatetiaSDK.logout();
    }
    public void wExit() {
        super.wExit();
    }
    public void wShowAccountCenter() {
        super.wShowAccountCenter();
        QuatetiaSDK.showAccountCenter();
    }
    public void wPay(String orderMsg) {
        // Parsing happens before the try block, so a missing or malformed field throws out to the
        // caller.
        JsonObject jsonObject = JsonParser.parseString(orderMsg).getAsJsonObject();
        String currencyCode = jsonObject.get("currencyCode").getAsString();
        // The product id is read from the key "produce". amount and discount are read as numbers
        // here, unlike wMiandenglu, and no pid is sent.
        String productId = jsonObject.get("produce").getAsString();
        Float amount = jsonObject.get("amount").getAsFloat();
        String extra = jsonObject.get("extra").getAsString();
        int discount = jsonObject.get("discount").getAsInt();
        int level = jsonObject.get("level").getAsInt();
        String time = System.currentTimeMillis()+"";
        Log.e("unity","充值");
        Log.e("unity",orderMsg);
        try {
            JSONObject order_dic = new JSONObject();
            order_dic.put("productId", productId);//商品id
            order_dic.put("extra", extra);
            order_dic.put("amount", amount);//货币数量
            order_dic.put("currencyCode", currencyCode);//货币code
            order_dic.put("time", time);
            order_dic.put("discount", discount);
            order_dic.put("level", level);
            PaymentParam param = new PaymentParam(order_dic);
            // The result comes back asynchronously through the PaymentListener as OnPayCb.
            QuatetiaSDK.tppChange(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void wSubmitExtendData(String value) {
        super.wSubmitExtendData(value);
        // Any of the three keys may be absent, in which case it defaults to "".
        JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
        String eventName = "";
        if(jsonObject.get("eventName")!=null){
            eventName = jsonObject.get("eventName").getAsString();
        }
        String subEventName = "";
        if(jsonObject.get("subEventName")!=null){
            subEventName = jsonObject.get("subEventName").getAsString();
        }
        String subValue = "";
        if(jsonObject.get("subValue")!=null){
            subValue = jsonObject.get("subValue").getAsString();
        }
        Map<String, Object> properties = new HashMap<>();
        // The properties map always has exactly one entry. An input with eventName "lv",
        // subEventName "level" and subValue "5" tracks event "lv" with property level="5". A
        // missing subEventName gives the key "".
        properties.put(subEventName,subValue);
        // Logged only when showSubmitLog, which comes from the base class, is true.
        if(showSubmitLog)Log.v("Unity","打点：eventName: "+eventName+", subEventName: "+subEventName+", subValue: "+subValue);
        QuatetiaSDK.trackEvent(eventName,properties);
    }
    public void wShowVipKefuDialog() {
        QuatetiaSDK.openVipCustomerService();
    }
    public void wOpenOdm() {
        Log.v("unity","open odm");
        QuatetiaSDK.showOdmService();
    }
    public void show_adward() {
        super.show_adward();
        Log.v("Unity","显示广告");
        // Shows an ad with the fixed arguments "1" and "1". The outcome reaches the game through
        // the ad listener registered in init_sdk.
        QuatetiaAdHelper.showAd(unityPlayerActivity, "1", "1");
    }
    public void wCreateGameRole(String value)
    {
        // roleId and roleName are required, and a missing key throws because get returns null.
        JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
        String roleId = jsonObject.get("roleId").getAsString();
        String roleName = jsonObject.get("roleName").getAsString();
        Log.e("sdk","roleId: "+roleId+" roleName: "+roleName);
        QuatetiaSDK.createGameRole(roleId, roleName);
    }

    public void wSelectGameServer(String value) {
        // serverId and serverName are both required. As with the role methods, nothing is caught
        // here.
        JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
        String serverId = jsonObject.get("serverId").getAsString();
        String serverName = jsonObject.get("serverName").getAsString();
        Log.e("sdk","serverId: "+serverId+" serverName: "+serverName);
        QuatetiaSDK.selectGameServer(serverId, serverName);
    }

    public void wEnterGame(String value) {
        JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
        String roleId = jsonObject.get("roleId").getAsString();
        String roleName = jsonObject.get("roleName").getAsString();
        // lv must be present and readable as an int.
        int lv = jsonObject.get("lv").getAsInt();
        Log.e("sdk","roleId: "+roleId+" roleName: "+roleName+"  lv："+lv);
        QuatetiaSDK.enterGame(roleId, roleName, lv);
    }
    public boolean checkAccountBind() {
        // Returns the SDK's binding state directly, with no caching.
        return QuatetiaSDK.accountIsBinded();
    }
    public void showBindDialog() {
        QuatetiaSDK.showBindDialog();
    }

    public void onStart() {
        // These lifecycle hooks only forward to E_sdkbase and make no SDK calls.
        super.onStart();

    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false without forwarding to the base class, so this class does not consume key
        // events.
        return false;
    }

    /**
     * Back presses are not forwarded to the base class and have no effect here.
     */
    public void onBackPressed() {
    }

}
