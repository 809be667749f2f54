/*
 * Process-wide singleton holding session state: the logged-in user, push registration id and
 * on/off flag, location, special rates and an in-memory cart. login posts the credentials through
 * WebServiceClient, maps the response to UserModel with Gson, stores the username and encoded
 * password in the "app_info" preferences, then fetches the push registration id and registers push
 * when it is non-empty. logout clears the user and those two stored entries. The cart methods find
 * entries by matching gID and change buyNum in place.
 */
package com.evroren.waterman.base;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.evroren.waterman.BaseModel;
import com.evroren.waterman.manager.SharedPrefs;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.receiver.JPushReceiver;
import com.evroren.waterman.util.PasswordEncoder;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.model.GiftCardModel;
import com.evroren.waterman.v2.model.SpecialRateModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {


    /**
     * Builds the instance on the first call and returns that same object afterwards, so all
     * callers share one session and cart.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }


    public String generateTradeNo() {
        // Current time in milliseconds since the epoch, as a decimal string, is the start of the
        // number.
        String timestamp = Calendar.getInstance().getTimeInMillis() + "";

        timestamp += String.format("", new Object[]{Integer.valueOf((int) (Math.random() * 10)), Integer.valueOf((int) (Math.random() * 10)), Integer.valueOf((int) (Math.random() * 10))});
        return timestamp;
    }


    private static AppManager instance;
    /**
     * Stays null until a login response parses; logout resets it to null.
     */
    private UserModel currentUser = null;
    private List<SpecialRateModel> specialRates = new ArrayList<>();
    /**
     * Each entry has a distinct gID, and its buyNum holds the quantity.
     */
    private List<GoodModel> goods = new ArrayList<>();//购物车

    public boolean isLoggedIn() {
        // A parsed user with no uID counts as logged out, just like a null user.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getuID())) {
            return false;
        }
        return true;
    }

    private String registrationId;//极光推送注册 id
    /**
     * Starts false and changes only through togglePushEnabled, which flips it on each call.
     */
    private boolean pushEnabled = false;//推送开启了没有

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void togglePushEnabled() {
        pushEnabled = !pushEnabled;
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }


    public List<SpecialRateModel> getSpecialRates() {
        // Returns the stored list object itself, so changes a caller makes show up here.
        return specialRates;
    }

    public void setSpecialRates(List<SpecialRateModel> specialRates) {
        this.specialRates = specialRates;
    }

    public List<GoodModel> getGoods() {
        // Returns the live cart list, not a copy.
        return goods;
    }


    public void login(final Context context, final String name, final String pwd, final LoginCallback callback) {
        login(context, name, pwd, callback, "");
    }

    public void login(final Context context, final String name, final String pwd, final LoginCallback callback, final String successMsg) {
        Map<String, String> kvs = new HashMap<>();
        kvs.put("uName", name);
        kvs.put("", pwd);
        // The callbacks below run when WebServiceClient reports the result of this post.
        WebServiceClient.getInstance().post("userLogin_custom", kvs, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject uJson = new JSONObject(response);
                    // The text is parsed as a JSONObject first, so malformed JSON leaves
                    // currentUser null. Gson then maps the fields onto UserModel.
                    currentUser = new Gson().fromJson(uJson.toString(), UserModel.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    currentUser = null;
                }
                // currentUser has already been replaced, so a rejected login also drops any
                // earlier session held in memory.
                if (currentUser == null || TextUtils.isEmpty(currentUser.getuID())) {
                    callback.loginFailed("");
                    return;
                }
                // Uses the same "app_info" file as BaseActivity, and logout removes the same
                // entries.
                SharedPrefs prefs = new SharedPrefs(context, "app_info");
                prefs.putString("username", name);
                prefs.putString("", PasswordEncoder.encode(pwd));
                // The stored name is always the one typed at login, whatever the server sent.
                currentUser.setName(name);

                UtilTool.showToast(context, successMsg);
                AppManager.getInstance().setRegistrationId(JPushInterface.getRegistrationID(context));
                // Push registration happens only once the push SDK has returned a non-empty id.
                if (!TextUtils.isEmpty(AppManager.getInstance().getRegistrationId()))
                    JPushReceiver.registPush();
                if (callback != null)
                    callback.loginSuccess(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (callback != null)
                    callback.loginFailed(errorMsg);
            }
        });
    }

    public void logout(Context context) {
        // Only the user and the stored credentials are cleared; the cart, rates and push id stay.
        currentUser = null;
        SharedPrefs prefs = new SharedPrefs(context, "app_info");
        prefs.remove("username");
        prefs.remove("");
    }

    private BDLocation location;


    /**
     * User profile filled in by Gson; the field initializers supply defaults when a key is
     * missing, for example shareyn -1 and the amounts 0.
     */
    public static class UserModel extends BaseModel {
        private String address;
        private String name;
        private String uID;
        private String addressID;
        private int shareyn = -1;
        private float cashamount = 0.0f;
        private float cousumMax = 0.0f;
        private String userType = "";
        private List<GiftCardModel> giftCards = new ArrayList<>();

        public static final String TYPE_USER = "normal";
        public static final String TYPE_SALE = "salesman";

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public boolean isSalesman() {
            // Case-insensitive, so "Salesman" and "SALESMAN" both match; userType must not be null
            // here.
            return userType.equalsIgnoreCase(TYPE_SALE);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }

        public String getAddressID() {
            return addressID;
        }

        public void setAddressID(String addressID) {
            this.addressID = addressID;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getShareyn() {
            return shareyn;
        }

        public void setShareyn(int shareyn) {
            this.shareyn = shareyn;
        }

        public float getCashamount() {
            return cashamount;
        }

        public void setCashamount(float cashamount) {
            this.cashamount = cashamount;
        }

        public float getCousumMax() {
            return cousumMax;
        }

        public void setCousumMax(float cousumMax) {
            this.cousumMax = cousumMax;
        }

        public List<GiftCardModel> getGiftCards() {
            return giftCards;
        }

        public void setGiftCards(List<GiftCardModel> giftCards) {
            this.giftCards = giftCards;
        }
    }


    /**
     * If the gID is already in the cart, the existing entry's buyNum goes up by one and the passed
     * object is not stored. Otherwise the passed object itself is stored with buyNum reset to 1.
     * Example: adding good A twice gives one entry with buyNum 2.
     */
    public void addGood(GoodModel good) {
        boolean toAdd = true;
        for (GoodModel g : goods) {
            if (g.getgID().equals(good.getgID())) {
                toAdd = false;
                g.setBuyNum(g.getBuyNum() + 1);
                break;
            }
        }
        if (toAdd) {
            good.setBuyNum(1);
            goods.add(good);
        }

    }

    /**
     * An unknown gID changes nothing.
     */
    public void increaseBuyNum(String gID) {
        for (GoodModel g : goods) {
            if (g.getgID().equals(gID)) {
                g.setBuyNum(g.getBuyNum() + 1);
                break;
            }
        }
    }

    /**
     * Stores num as given, with no range check; zero or a negative value keeps the entry in the
     * cart.
     */
    public void setBuyNum(String gID, int num) {
        for (GoodModel g : goods) {
            if (g.getgID().equals(gID)) {
                g.setBuyNum(num);
                break;
            }
        }
    }

    /**
     * There is no lower bound. An entry at buyNum 1 drops to 0 and stays in the list.
     */
    public void decreaseBuyNum(String gID) {
        for (GoodModel g : goods) {
            if (g.getgID().equals(gID)) {
                g.setBuyNum(g.getBuyNum() - 1);
                break;
            }
        }
    }


    public interface LoginCallback {
        void loginSuccess(String response);

        void loginFailed(String errorMsg);
    }
}
