package com.taltetec.safetycontrol.api;

import com.youth.xframe.XFrame;

public class HttpFactory {

    /**
     * The API at Constants.TestUrl, built by NovateInit.
     */
    public static HttpApi getHttpApi() {
        return new NovateInit(XFrame.getContext()).getmHttpApi();
    }
}
