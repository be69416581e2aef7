/*
 * Gives libphonenumber's offline region, or empty if parsing fails.
 */
package android.suda.location;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.Locale;

/** 替身: SudaMod 系统框架的号码归属地查询, 交给 libphonenumber 的离线归属地库 */
public class PhoneLocation {

    public static String getCityFromPhone(String number) {
        try {
            return PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(
                    PhoneNumberUtil.getInstance().parse(number, "CN"), Locale.CHINA);
        } catch (NumberParseException e) {
            return "";
        }
    }
}
