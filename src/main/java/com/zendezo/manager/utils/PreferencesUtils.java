/*
 * Persists app state in shared preferences through SharedPreferencesUtils, one string key per
 * item: models such as User, Sign, Global and Arena are stored as Gson JSON and read back into
 * objects, while order, payment and un_begin are kept as raw strings. Every call goes through the
 * application context captured when the class loads.
 */
package com.zendezo.manager.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zendezo.manager.ZendezoApplication;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.SquareStat;
import com.zendezo.manager.model.User;

import io.nothing.utils.SharedPreferencesUtils;
import io.nothing.utils.StringUtils;

import java.util.Arrays;

public class PreferencesUtils {

    private static final String TAG = PreferencesUtils.class.getSimpleName();
    /**
     * Set once, when the class first loads, from the application instance. ZendezoApplication must
     * already exist by then.
     */
    protected static Context context;

    static {
        context = ZendezoApplication.getInstance().getApplicationContext();
    }

    /**
     * Reads the USERINFO key, separate from the USER key used by saveUser and getUser; a missing
     * or empty value yields null.
     */
    public static User getUserInfo() {
        String result = SharedPreferencesUtils.getInstance(context).getString("USERINFO");
        return result == null || result.equals("") ? null : GsonUtils.getInstance().getGson().fromJson(result, User.class);
    }

    /**
     * Overwrites any stored arena; getArena reads it back and clearArena removes it.
     */
    public static void saveArena(Arena arena){
        SharedPreferencesUtils.getInstance(context).putString("arena", GsonUtils.getInstance().getGson().toJson(arena));
    }

    public static void saveGlobal(Global global){
        SharedPreferencesUtils.getInstance(context).putString("global", GsonUtils.getInstance().getGson().toJson(global));
    }

    /**
     * Stores the Sign under the lowercase key sign, read by getSign and removed by clearSign.
     */
    public static void saveSign(Sign sign){
        SharedPreferencesUtils.getInstance(context).putString("sign", GsonUtils.getInstance().getGson().toJson(sign));

    }

    /**
     * Written under USER; getUser reads it and clearUser removes it.
     */
    public static void saveUser(User user){
        SharedPreferencesUtils.getInstance(context).putString("USER", GsonUtils.getInstance().getGson().toJson(user));
    }

    /**
     * Stored as given, without JSON encoding; getOrder returns the same string.
     */
    public static void saveOrder(String order){
        SharedPreferencesUtils.getInstance(context).putString("order", order);
    }

    /**
     * Removes only USER; the USERINFO entry written by saveUserInfo stays.
     */
    public static void clearUser(){
        SharedPreferencesUtils.getInstance(context).remove("USER");
    }

    public static void saveUserInfo(User user){
        SharedPreferencesUtils.getInstance(context).putString("USERINFO", GsonUtils.getInstance().getGson().toJson(user));
    }

    public static void saveUnBegin(String un_begin){
        SharedPreferencesUtils.getInstance(context).putString("un_begin", un_begin);
    }

    public static User getUser(){
        String result = SharedPreferencesUtils.getInstance(context).getString("USER");
        return result == null || result.equals("") ? null : GsonUtils.getInstance().getGson().fromJson(result, User.class);
    }

    public static void savePayment(String payment){
        SharedPreferencesUtils.getInstance(context).putString("payment", payment);
    }

    public static Sign getSign(){
        String result = SharedPreferencesUtils.getInstance(context).getString("sign");
        return result == null || result.equals("") ? null : GsonUtils.getInstance().getGson().fromJson(result, Sign.class);
    }
    public static void clearSign(){
        SharedPreferencesUtils.getInstance(context).remove("sign");
    }

    /**
     * Returns null when no global has been saved or the value is empty.
     */
    public static Global getGlobal(){
        String result = SharedPreferencesUtils.getInstance(context).getString("global");
        return result == null || result.equals("") ? null : GsonUtils.getInstance().getGson().fromJson(result, Global.class);

    }

    public static void clearArena(){
        SharedPreferencesUtils.getInstance(context).remove("arena");
    }

    public static Arena getArena(){

        String result = SharedPreferencesUtils.getInstance(context).getString("arena");
        if(StringUtils.isEmpty(result))
            return null;
        Arena arena = GsonUtils.getInstance().getGson().fromJson(result, Arena.class);
        if(arena == null)
            return null;
        // When Gson leaves sub_field null, the raw JSON is parsed again and its sub_field array
        // read directly as Square[], then wrapped as a fixed-size list by Arrays.asList.
        if(arena.sub_field == null){
            JsonElement array = new JsonParser().parse(result).getAsJsonObject().get("sub_field");
            if(array != null)
                arena.sub_field = Arrays.asList(GsonUtils.getInstance().getGson().fromJson(array, Square[].class));
        }
        // Same fallback for sub_field_stat, read as SquareStat[].
        if(arena.sub_field_stat == null){
            JsonElement array = new JsonParser().parse(result).getAsJsonObject().get("sub_field_stat");
            if(array != null)
                arena.sub_field_stat = Arrays.asList(GsonUtils.getInstance().getGson().fromJson(array, SquareStat[].class));
        }
        return arena;
    }

    public static String getUnBegin(){
        return SharedPreferencesUtils.getInstance(context).getString("un_begin");
    }


    public static String getOrder(){
        return SharedPreferencesUtils.getInstance(context).getString("order");
    }


    public static String getPayment() {
        return SharedPreferencesUtils.getInstance(context).getString("payment");
    }
}
