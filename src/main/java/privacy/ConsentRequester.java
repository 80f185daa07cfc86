package privacy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.Calendar;

import util.AppUtils;

import kotlin.jvm.functions.Function1;

/**
 * Asks the signed-in account for the user's age and hands it to the callback: null when no
 * account or no date of birth (yyyyMMdd in the account's "birthday" data) is known.
 */
public final class ConsentRequester {
    public static void request(Context context, Function1 callback) {
        Integer age = null;
        Account[] accounts = AccountManager.get(context).getAccountsByType(AppUtils.ACCOUNT_TYPE);
        if (accounts.length > 0) {
            String birthday = AccountManager.get(context).getUserData(accounts[0], "birthday");
            if (birthday != null && birthday.length() >= 8) {
                Calendar now = Calendar.getInstance();
                int year = Integer.parseInt(birthday.substring(0, 4));
                int monthDay = Integer.parseInt(birthday.substring(4, 8));
                int years = now.get(Calendar.YEAR) - year;
                if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
                    years--;
                }
                age = years;
            }
        }
        callback.invoke(age);
    }
}
