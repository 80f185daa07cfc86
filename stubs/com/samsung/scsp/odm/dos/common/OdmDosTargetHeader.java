// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the target-device headers of a
// resource request.
package com.samsung.scsp.odm.dos.common;

public final class OdmDosTargetHeader {
    public final String appId;
    public final String appVersion;
    public String deviceType;
    public String modelName;
    public String modelCode;
    public String platformVersion;
    public String countryCode;
    public String csc;
    public String osType;
    public String osVersion;

    private OdmDosTargetHeader(Builder builder) {
        this.appId = builder.appId;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.modelName = builder.modelName;
        this.modelCode = builder.modelCode;
        this.platformVersion = builder.platformVersion;
        this.countryCode = builder.countryCode;
        this.csc = builder.csc;
        this.osType = builder.osType;
        this.osVersion = builder.osVersion;
    }

    public static final class Builder {
        private final String appId;
        private final String appVersion;
        private String deviceType;
        private String modelName;
        private String modelCode;
        private String platformVersion;
        private String countryCode;
        private String csc;
        private String osType;
        private String osVersion;

        public Builder(String appId, String appVersion) {
            this.appId = appId;
            this.appVersion = appVersion;
        }

        public Builder deviceType(String value) { this.deviceType = value; return this; }
        public Builder modelName(String value) { this.modelName = value; return this; }
        public Builder modelCode(String value) { this.modelCode = value; return this; }
        public Builder platformVersion(String value) { this.platformVersion = value; return this; }
        public Builder countryCode(String value) { this.countryCode = value; return this; }
        public Builder csc(String value) { this.csc = value; return this; }
        public Builder osType(String value) { this.osType = value; return this; }
        public Builder osVersion(String value) { this.osVersion = value; return this; }

        public OdmDosTargetHeader build() {
            return new OdmDosTargetHeader(this);
        }
    }
}
