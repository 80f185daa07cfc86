// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): the account's profile, its name and birthday.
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

    public static class AccountBirthday {
        public final String year;
        public final String month;
        public final String day;

        public AccountBirthday(String year, String month, String day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }
    }

    public final AccountName accountName;
    public AccountBirthday accountBirthday;

    public Profile(AccountName accountName) {
        this.accountName = accountName;
    }

    public AccountBirthday getAccountBirthdayInstance() {
        return accountBirthday;
    }

    public AccountName getAccountNameInstance() {
        return accountName;
    }
}
