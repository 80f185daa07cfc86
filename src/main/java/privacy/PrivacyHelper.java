package privacy;

import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.setupwizard.Under14YearsOldProcess;

import kotlin.jvm.functions.Function1;

/** The age checks of setup: the account's access token carries the birth date the age comes from. */
public final class PrivacyHelper {
    public static final String tag = "Pearl_PrivacyHelper";

    /** Requests the access token and calls back with the account's age, or with null when no birth date came. */
    public static void fetchAccessToken(Context context, Function1 callback) {
        SaPublicInterface.requestSaToken(context, false, "", data -> {
            String birthDate = data.getBirthdate();
            if (birthDate == null || birthDate.length() == 0) {
                Log.i(tag, "isAgeVerificationNeeded invoked age data invalid");
                callback.invoke(null);
            } else {
                int age = Under14YearsOldProcess.calcAmericanAge(birthDate);
                Log.i(tag, "isAgeVerificationNeeded invoked " + age);
                callback.invoke(age);
            }
        });
    }
}
