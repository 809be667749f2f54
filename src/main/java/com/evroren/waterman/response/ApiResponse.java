/*
 * Parses the server's JSON envelope into serverStatus, errorMsg and returnValue. success is true
 * only when serverStatus is the string "0". Example: {"serverStatus":"0","returnValue":{"a":1}}
 * gives success true, errorMsg null and returnValue {"a":1}.
 */
package com.evroren.waterman.response;

import com.evroren.waterman.v2.Uitls.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private String serverStatus;
    private String errorMsg;
    private String returnValue;
    private boolean success;

    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public ApiResponse(String messageJson) {
        // A null message leaves every field at its default: success false and the strings null.
        if(messageJson == null)
            return;

        try {
            JSONObject jResponse = new JSONObject(messageJson);
            Logger.log(messageJson);
            if (!jResponse.isNull("serverStatus"))
                serverStatus = jResponse.getString("serverStatus");
            if (!jResponse.isNull("errorMsg"))
                errorMsg = jResponse.getString("errorMsg");
            // returnValue is required: if the key is absent, get throws, the catch sets success
            // false, and any serverStatus or errorMsg already read stays set. Nested objects or
            // arrays are kept as their JSON text.
            returnValue = jResponse.get("returnValue").toString();

            // Comparing from the literal side means a missing serverStatus simply gives false.
            if("0".equals(serverStatus))
                success = true;
            else
                success = false;

        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }

    }
    public boolean isSuccess() {
        return success;
    }



    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReturnValue() {
        return returnValue;
    }
}
