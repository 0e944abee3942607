package com.yuntongxun.ecsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's answer to a request, a JSON object: {"statusCode":200,"serialNumber":12}. 200 is
 * success; the serial number names the request in later results. Text that is not such an
 * object reads as code 170013.
 */
public class CallResponse {

    private final String result;
    private int resultCode = 170013;
    private int serialNumber = -1;

    private CallResponse(String result) {
        this.result = result;
    }

    public static CallResponse parse(String json) {
        CallResponse response = new CallResponse(json);
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                response.resultCode = object.getInt("statusCode");
                response.serialNumber = object.optInt("serialNumber", -1);
            } catch (JSONException e) {
                response.resultCode = 170013;
            }
        }
        return response;
    }

    /** The answer a request that was refused before it reached the engine gives. */
    public static String buildError(int code) {
        try {
            return new JSONObject().put("statusCode", code).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isSuccess() {
        return resultCode == 200;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /** The answer as the engine gave it. */
    public String getResult() {
        return result;
    }
}
