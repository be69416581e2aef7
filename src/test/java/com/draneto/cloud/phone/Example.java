/*
 * Manual Robolectric run that feeds numbers from a system property through getNumberInfo.
 */
package com.draneto.cloud.phone;

import com.suda.provider.PhoneLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 示例: 打印系统属性 numbers 中每个号码及 getNumberInfo 的回答 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Registers the cache provider stub first; without it getNumberInfo answers with the
        // refusal text.
        Robolectric.setupContentProvider(PhoneLocationProvider.class, "com.suda.provider.PhoneLocation");
        new PhoneUtil(RuntimeEnvironment.getApplication());
        // An unset property still yields one empty string, so getNumberInfo runs once with an
        // empty number.
        for (final String number : System.getProperty("numbers", "").split(",")) {
            PhoneUtil.getNumberInfo(number, str -> System.out.println(number + " " + str));
        }
    }
}
