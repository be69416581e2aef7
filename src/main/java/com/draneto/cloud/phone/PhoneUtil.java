/*
 * Resolves a caller's phone number to a label: a cached provider row, an offline city lookup, or a
 * Sogou number mark fetched over the network. The constructor must run first, because it fills the
 * shared static resolver, provider URI and request queue that every static method uses. On a cache
 * miss the callback is answered at once with the offline city, then possibly again when the
 * network reply arrives, and the result is saved to the provider.
 */
package com.draneto.cloud.phone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;
import android.suda.location.PhoneLocation;
import android.text.TextUtils;

import com.draneto.cloud.request.APIRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneUtil {

    static ContentResolver cr;
    static Context ct;

    static Uri uri;
    static String AUTHORITY = "content://com.suda.provider.PhoneLocation";

    static RequestQueue mQueue;

    //A1OS API拼接 用于获取号码信息
    static StringBuilder A1OS_API = new StringBuilder();

    /**
     * Read once when the class loads; it gates every lookup in getNumberInfo.
     */
    static String trueVersion = SystemProperties.get("ro.modversion");

    /**
     * Each construction replaces the shared statics, so the most recent context wins.
     */
    public PhoneUtil(Context context) {
        ct = context;
        cr = ct.getContentResolver();
        uri = Uri.parse(AUTHORITY);
        mQueue = Volley.newRequestQueue(ct);
    }


    public static void getNumberInfo(final String PHONENUMBER, final CallBack callBack) {

        // Strips hyphens and spaces, so "138-0000 1234" becomes "13800001234" for both the cache
        // key and the URL.
        final String PHONENUMBER_COMPLETE = PHONENUMBER.replaceAll("(?:-| )", "");

        // The builder is static, so it is emptied first; otherwise the previous number's URL would
        // prefix this one.
        A1OS_API.setLength(0);

        /** 读取搜狗号码标记 */
        final String A1OS_URL = A1OS_API.append("https://data.haoma.sogou.com/vrapi/query_number.php?number=").append(PHONENUMBER_COMPLETE).append("&type=json&callback=show").toString();


        /** 仅在 ro.modversion 以 "SM" 开头的系统上启用 */
        if (!trueVersion.startsWith("SM")) {
            // Passes a fixed message instead of any lookup result.
            callBack.execute("禁止晓风盗用");
        } else {
            if (isExist(PHONENUMBER_COMPLETE)) {
                callBack.execute(getLocation(PHONENUMBER_COMPLETE));
            } else {
                // Gives an immediate answer while the network request is pending; the callback may
                // fire again later.
                callBack.execute(PhoneLocation.getCityFromPhone(PHONENUMBER_COMPLETE));

                APIRequest stringRequest = new APIRequest(A1OS_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (!TextUtils.isEmpty(getMark(response))) {

                            ContentValues values = new ContentValues();
                            values.put("phone_number", PHONENUMBER_COMPLETE);
                            values.put("phone_location", getMark(response));
                            // Saving the mark makes the next lookup of this number take the
                            // isExist branch without a request.
                            cr.insert(uri, values);
                            callBack.execute(getMark(response));

                        } else {
                            // With no mark, the offline city is cached, but the callback is not
                            // called a second time.
                            if (!TextUtils.isEmpty(PhoneLocation.getCityFromPhone(PHONENUMBER_COMPLETE))) {
                                ContentValues values = new ContentValues();
                                values.put("phone_number", PHONENUMBER_COMPLETE);
                                values.put("phone_location", PhoneLocation.getCityFromPhone(PHONENUMBER_COMPLETE));
                                cr.insert(uri, values);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isExist(PHONENUMBER_COMPLETE)) {
                            callBack.execute(getLocation(PHONENUMBER_COMPLETE));
                        } else {
                            callBack.execute(PhoneLocation.getCityFromPhone(PHONENUMBER_COMPLETE));
                        }
                    }
                });
                // Queues the request asynchronously; the listeners run later on Volley's delivery
                // thread.
                mQueue.add(stringRequest);
            }
        }
    }


    public static boolean isExist(String phoneNumber) {
        Cursor c = cr.query(uri, null, "phone_number=?", new String[]{phoneNumber}, null);
        boolean isExist = false;
        // A row exists exactly when the cursor can move to a first row.
        if (c.moveToFirst()) {
            isExist = true;
        }
        c.close();
        return isExist;
    }

    public static String getLocation(String phoneNumber) {
        Cursor c = cr.query(uri, null, "phone_number=?", new String[]{phoneNumber}, null);
        c.moveToFirst();
        try {
            // Reads column index 2 of the first row; any failure, such as an empty cursor, yields
            // "".
            return c.getString(2);
        } catch (Exception e) {
            return "";
        } finally {
            c.close();
        }
    }


    public static String getMark(String response) {
        try {

            // Removes the first five characters and the last one, turning "show({...})" into
            // "{...}".
            JSONObject jo = new JSONObject(response.subSequence(5, response.length() - 1).toString());
            if (jo.getString("NumInfo").equals("该号码暂无标记")) {
                return "";
            } else {
                // Splits on the full-width colon and keeps the second part, so "A：B" gives "B";
                // text without that colon gives "".
                final String[] result = jo.getString("NumInfo").split("：");
                return result.length > 1 ? result[1] : "";
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }
    }


    /** 异步回调接口(查询归属地) */
    public interface CallBack {
        void execute(String str);
    }
}
