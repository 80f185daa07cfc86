/*
 * Immutable result of a token request, built through its Builder by both token helpers. A success
 * carries the access token and account fields, and a failure carries the error code and message.
 * Any field a path never sets is null. Only the access token and the birthdate have getters; the
 * other fields are read as public final fields.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

public class SaTokenData {
    public final boolean isSuccess;
    public final String errorCode;
    public final String errorMessage;
    public final String accessToken;
    public final String userId;
    public final String loginId;
    public final String birthdate;
    public final String cc;
    public final String mcc;

    /**
     * Copies every Builder field, so later changes to the Builder do not affect this object.
     */
    public SaTokenData(Builder builder) {
        this.isSuccess = builder.isSuccess;
        this.errorCode = builder.errorCode;
        this.errorMessage = builder.errorMessage;
        this.accessToken = builder.accessToken;
        this.userId = builder.userId;
        this.loginId = builder.loginId;
        this.birthdate = builder.birthdate;
        this.cc = builder.cc;
        this.mcc = builder.mcc;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public static final class Builder {
        /**
         * Defaults to false, so a Builder that never calls isSuccess builds a failure result.
         */
        public boolean isSuccess;
        public String errorCode;
        public String errorMessage;
        public String accessToken;
        public String userId;
        public String loginId;
        public String birthdate;
        public String cc;
        public String mcc;

        public Builder(){}

        public Builder isSuccess(boolean isSuccess){
            this.isSuccess = isSuccess;
            return this;
        }

        public Builder errorCode(String errorCode){
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage){
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder accessToken(String accessToken){
            this.accessToken = accessToken;
            return this;
        }

        public Builder userId(String userId){
            this.userId = userId;
            return this;
        }

        public Builder loginId(String loginId){
            this.loginId = loginId;
            return this;
        }

        public Builder birthdate(String birthdate){
            this.birthdate = birthdate;
            return this;
        }

        public Builder cc(String cc){
            this.cc = cc;
            return this;
        }

        public Builder mcc(String mcc){
            this.mcc = mcc;
            return this;
        }

        /**
         * Each call creates a new object from the Builder's current values, so one Builder can
         * produce several results.
         */
        public SaTokenData build() {
            return new SaTokenData(this);
        }
    }
}
