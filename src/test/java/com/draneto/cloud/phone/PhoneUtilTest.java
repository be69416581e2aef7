/*
 * Checks PhoneUtil under Robolectric: the refusal answer when no cache provider exists, lookups
 * against rows inserted into the provider stub, and reading a mark from a callback-wrapped JSON
 * answer.
 */
package com.draneto.cloud.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.suda.provider.PhoneLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {

    @Test
    public void numberInfoIsRefusedOffSudaMod() {
        // No provider is set up here, and answer[0] is only filled if the callback runs before
        // getNumberInfo returns.
        new PhoneUtil(RuntimeEnvironment.getApplication());
        final String[] answer = new String[1];
        PhoneUtil.getNumberInfo("138-0013 8000", str -> answer[0] = str);
        assertEquals("禁止晓风盗用", answer[0]);
    }

    @Test
    public void cacheFindsInsertedNumberOnly() {
        Robolectric.setupContentProvider(PhoneLocationProvider.class, "com.suda.provider.PhoneLocation");
        Context context = RuntimeEnvironment.getApplication();
        new PhoneUtil(context);
        ContentValues values = new ContentValues();
        values.put("phone_number", "13800138000");
        values.put("phone_location", "快递送餐");
        // Inserts through the resolver at PhoneUtil.AUTHORITY, so isExist and getLocation must
        // read that same uri.
        context.getContentResolver().insert(Uri.parse(PhoneUtil.AUTHORITY), values);
        assertTrue(PhoneUtil.isExist("13800138000"));
        assertEquals("快递送餐", PhoneUtil.getLocation("13800138000"));
        assertFalse(PhoneUtil.isExist("10086"));
        // A number with no row gives an empty location rather than null.
        assertEquals("", PhoneUtil.getLocation("10086"));
    }

    @Test
    public void markIsReadFromSogouAnswer() {
        // Only text after the user-data prefix counts as a mark; the no-mark phrase, a bare
        // NumInfo value, non-JSON and empty input all give empty.
        assertEquals("快递送餐", PhoneUtil.getMark("show({\"NumInfo\":\"号码通用户数据：快递送餐\"})"));
        assertEquals("", PhoneUtil.getMark("show({\"NumInfo\":\"该号码暂无标记\"})"));
        assertEquals("", PhoneUtil.getMark("<html>busy</html>"));
        assertEquals("", PhoneUtil.getMark("show({\"NumInfo\":\"快递送餐\"})"));
        assertEquals("", PhoneUtil.getMark(""));
    }
}
