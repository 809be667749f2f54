/*
 * Sends form-encoded POST requests through a Volley queue to a gateway, signs each one with an
 * HMAC-SHA256 header, and passes the XML-wrapped reply to a callback. Callers get the singleton,
 * call initQueue once with a Context, then post a path and a parameter map. sendRequest builds the
 * request, whose getHeaders computes a nonce, a timestamp and a signature over the path and sorted
 * parameters. The reply's root text goes to ApiResponse, and the callback receives either its
 * return value or its error message.
 */
package com.evroren.waterman.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evroren.waterman.app.MyAppConfig;
import com.evroren.waterman.response.ApiResponse;
import com.evroren.waterman.util.EncodeUtil;
import com.evroren.waterman.v2.Uitls.JsonLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.util.LogUtils;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONException;

public class WebServiceClient {
    private static Gson gson;


    private static String namespace = "http://tempuri.org/";

    private String baseUrl = "";

    private static WebServiceClient instance;
    private RequestQueue requestQueue;
    /**
     * 30-second timeout and zero retries, so each request is sent exactly once and the backoff
     * multiplier never applies.
     */
    private DefaultRetryPolicy retryPolicy =
            new DefaultRetryPolicy(30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    /**
     * Read from a system property with a fallback; post appends the path directly, so this value
     * must end with a slash.
     */
    private String gateUrl = System.getProperty("waterman.gate.url", "http://gate.waterservice.example/");

    private WebServiceClient() {
        baseUrl = "http://www.waterservice.example:7012/WebService/ReserveWaterWebService.asmx/";
    }

    /**
     * Creates the instance and the shared Gson on first call; the request queue is not created
     * here, so initQueue must run before any post.
     */
    public static WebServiceClient getInstance() {
        if (instance == null) {
            instance = new WebServiceClient();
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }
        return instance;
    }

    /**
     * Reinterprets UTF-8 bytes as Latin-1 characters, one character per byte: ASCII text is
     * unchanged, while "é", two bytes in UTF-8, becomes two characters; null passes through. Both
     * charsets are standard on every Java platform, so the catch only satisfies the checked
     * exception.
     */
    public static String reencodeToLatin1(String in) {
        if (in == null) {
            return in;
        }

        try {
            return new String(in.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Each call replaces the queue with a new one.
     */
    public void initQueue(Context context){
        requestQueue =Volley.newRequestQueue(context);
    }
     public void post(final String path, Map<String, String> parms, final ResponseCallback callback){
        // Copying into a TreeMap sorts parameters by key, which fixes their order in the signed
        // string; for example {b=2, a=1} is signed as "a=1&b=2".
        TreeMap<String, String> params =new TreeMap<String, String>(parms);
         // The full URL goes on the wire, but only the bare path is signed.
         sendRequest(gateUrl + path,path,params, callback);
     }

    private void sendRequest(final String path,final String originPath,  final TreeMap<String, String> params, final ResponseCallback callback) {
        StringRequest request=new StringRequest(Request.Method.POST, path, new Response.Listener<String>() {

            @Override
            public void onResponse(String xml) {
                String returnVal="";
                try {
                    // getStringValue joins all text under the root, so the payload wrapped in the
                    // XML element comes out as plain text.
                    StringReader sr = new StringReader(xml);

                    SAXReader reader = new SAXReader();//获得SAXReader对象
                    Document document =reader.read(sr);
                    Element root = document.getRootElement();
                    returnVal = root.getStringValue();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // A parse failure leaves returnVal as the empty string rather than null, so it
                // continues on to ApiResponse.
                if (returnVal == null) {
                    LogUtils.i("net error: ");
                    if (callback != null) callback.onFailure("");
                    return;
                }

                ApiResponse response = new ApiResponse(returnVal);

                if (response.isSuccess()) {
                    if (callback != null){
                        String str = response.getReturnValue();
                        JsonLogger.log(str);
                        // A JSONException thrown by the callback's own parsing is turned into
                        // onFailure with an empty message.
                        try {

                            callback.onSuccess(str);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            callback.onFailure("");
                        }
                    }
                } else {
                    if (callback != null){
                        String str = response.getErrorMsg();
                        JsonLogger.log(str);
                        callback.onFailure(str);
                    }

                }
            }
        }, new Response.ErrorListener(){

            // Timeouts, HTTP errors and lost connections all reach onFailure with an empty
            // message, which callers cannot tell apart from an empty server error.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) callback.onFailure("");
            }
        }) {
            // Volley form-encodes this map as the request body, in the sorted order of the
            // TreeMap.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getTreeParams();
            }

            protected TreeMap<String, String> getTreeParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Path, current time and a random number from 0 to 99 are encoded and appended to
                // a fresh UUID to form the nonce.
                String secretKeyPlainString = originPath +System.currentTimeMillis() +(int)(Math.random()*100);
                String secretKeyEncodedString = EncodeUtil.encode(secretKeyPlainString);
                String nonce = UUID.randomUUID().toString() + "-" + secretKeyEncodedString;
                // This timestamp feeds both the header and the signed string, so the two always
                // match.
                String timeMillisStr = String.valueOf(System.currentTimeMillis());
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("X-Ca-Timestamp", reencodeToLatin1(timeMillisStr));
                headers.put("", reencodeToLatin1(""));
                headers.put("X-Ca-Stage", reencodeToLatin1(MyAppConfig.ALI_MODE));
                headers.put("X-Ca-Nonce", reencodeToLatin1(nonce));
                headers.put("Accept", reencodeToLatin1("application/json"));
                headers.put("User-Agent", reencodeToLatin1("demo/aliyun/java"));
                headers.put("Content-Type", reencodeToLatin1("application/x-www-form-urlencoded; charset=utf-8"));
                // Lists the headers whose values take part in the signature.
                headers.put("X-Ca-Signature-Headers", reencodeToLatin1("X-Ca-Key,X-Ca-Nonce,X-Ca-Stage,X-Ca-Timestamp"));
                // Signs with the same nonce and timestamp just placed in the headers.
                headers.put("X-Ca-Signature", reencodeToLatin1(sign(buildStringToSign(nonce, timeMillisStr, params))));
                return headers;
            }

            // Builds the path plus a query of the sorted parameters, writing keys with empty
            // values bare and values not URL-encoded; for path "fetchGoods" and {page=1, type=""}
            // it gives "fetchGoods?page=1&type". Lines are then joined with single newlines,
            // except entries 2 and 3, which get two, giving "POST\napplication/json\n\n<content
            // type>\n\n\nX-Ca-Nonce:…" followed by stage, timestamp and the path on their own
            // lines.
            private String buildStringToSign(String nonce, String timeMillis, Map<String, String> params) {
                String url = "";

                if (params.size() > 0) {
                    url = originPath+ "?";
                } else {
                    url =  originPath;
                }
                boolean first =true;
                Iterator<String> keyIt= params.keySet().iterator();
                while (keyIt.hasNext()){
                    String key = keyIt.next();
                    String value =	params.get(key).toString();
                    boolean emptyValue = TextUtils.isEmpty(value);
                    if (first) {
                        first = false;
                    } else {
                        url += "&";
                    }

                    url += emptyValue ? key : (key + "=" + value);
                }

                StringBuffer storedStr = new StringBuffer();
                List<String> params4StringToSign = new ArrayList<String>();
                params4StringToSign.add("POST");
                params4StringToSign.add("application/json");
                params4StringToSign.add("application/x-www-form-urlencoded; charset=utf-8");
                params4StringToSign.add("");
                params4StringToSign.add(("X-Ca-Nonce:".concat(nonce)));
                params4StringToSign.add(("X-Ca-Stage:".concat(MyAppConfig.ALI_MODE)));
                params4StringToSign.add(("X-Ca-Timestamp:".concat(timeMillis)));
                params4StringToSign.add(url);
                JsonLogger.log(url);
                for (int i = 0; i < params4StringToSign.size(); ++i) {
                    if (i == 0) {
                        storedStr.append(params4StringToSign.get(i));
                    } else {
                        if (i == 2 || i == 3) {
                            storedStr.append("\n\n").append(params4StringToSign.get(i));
                        } else {
                            storedStr.append("\n").append(params4StringToSign.get(i));
                        }
                    }
                }
                return storedStr.toString();
            }
        };
        request.setRetryPolicy(retryPolicy);
        // Throws if initQueue was never called, because the queue is still null.
        requestQueue.add(request);

    }

    /**
     * Computes HMAC-SHA256 over the string with the UTF-8 bytes of a system property as the key
     * and returns the 32-byte MAC in Base64, 44 characters; any failure is rethrown unchecked out
     * of getHeaders.
     */
    public String sign(String storedStr) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] secretKeyBytes = System.getProperty("waterman.gate.secret", "").getBytes("UTF-8");
            mac.init(new SecretKeySpec(secretKeyBytes, 0, secretKeyBytes.length, "HmacSHA256"));
            byte[] rawHmac = mac.doFinal(storedStr.getBytes("UTF-8"));
            return new String(Base64.encodeBase64(rawHmac), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Volley delivers responses on the main thread by default, so both methods run there;
     * onSuccess may throw JSONException, which sendRequest turns into onFailure.
     */
    public interface ResponseCallback {

        void onSuccess(String result) throws JSONException;
        void onFailure(String error);
    }
}
