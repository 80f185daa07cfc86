package com.samsung.accessory.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.msc.sa.service.RequestService;

import org.robolectric.Robolectric;

/**
 * The account on the phone: an account of the sign-in type with its access token and user data (pairs of name and
 * value), and the account app's service (the stand-in in stubs/) answering the app's binding. Sign in after
 * {@link EarbudsLink#connect}: with a service set for a binding, Robolectric's Bluetooth profiles do not come up.
 */
public final class AccountLink {
    public static Account signIn(Application app, String name, String... userData) {
        Account account = new Account(name, "com.sybebex.app.signin");
        AccountManager manager = AccountManager.get(app);
        manager.addAccountExplicitly(account, null, null);
        manager.setAuthToken(account, "access_token", "token-of-" + name);
        for (int i = 0; i < userData.length; i += 2) {
            manager.setUserData(account, userData[i], userData[i + 1]);
        }
        Intent bind = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE")
                .setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.setupService(RequestService.class).onBind(bind));
        return account;
    }

    /** The account app on the phone, supporting family accounts. */
    public static void installFamilyAccountApp(Application app) {
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.metaData = new Bundle();
        accountApp.applicationInfo.metaData.putFloat("AccountManagerProvider", 1.0f);
        shadowOf(app.getPackageManager()).installPackage(accountApp);
    }
}
