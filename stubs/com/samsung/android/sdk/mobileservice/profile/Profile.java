// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): the account's profile, only its name.
package com.samsung.android.sdk.mobileservice.profile;

public class Profile {
    public static class AccountName {
        public final String givenName;
        public final String familyName;

        public AccountName(String givenName, String familyName) {
            this.givenName = givenName;
            this.familyName = familyName;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }
    }

    public final AccountName accountName;

    public Profile(AccountName accountName) {
        this.accountName = accountName;
    }

    public AccountName getAccountNameInstance() {
        return accountName;
    }
}
