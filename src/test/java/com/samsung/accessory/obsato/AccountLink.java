package com.samsung.accessory.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;

import com.msc.sa.service.RequestService;

import org.robolectric.Robolectric;

/**
 * The account on the phone: an account of the sign-in type with its access token and user data (pairs of name and
 * value), and the account app's service (the stand-in in stubs/) answering the app's binding.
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
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.sybebex.app.signin", "com.msc.sa.service.RequestService"),
                Robolectric.setupService(RequestService.class).onBind(null));
        return account;
    }
}
