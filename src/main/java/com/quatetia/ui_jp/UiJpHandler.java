package com.quatetia.ui_jp;

import android.content.Context;

import com.quatetia.sdk.QuatetiaSDK;

import quatetia.ResourceHelper;

public class UiJpHandler {

    /**
     * The localized name of the last login's channel, from quatetia_last_login_<channel>_text.
     */
    public static String getLoginChannelString(Context context) {
        return context.getString(ResourceHelper.getString(context, "quatetia_last_login_" + QuatetiaSDK.loginChannel + "_text"));
    }
}
