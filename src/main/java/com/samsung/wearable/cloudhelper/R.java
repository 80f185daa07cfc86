package com.samsung.wearable.cloudhelper;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f05001d;
        public static final int purple_200 = 0x7f0502ef;
        public static final int purple_500 = 0x7f0502f0;
        public static final int purple_700 = 0x7f0502f1;
        public static final int teal_200 = 0x7f0504c1;
        public static final int teal_700 = 0x7f0504c2;
        public static final int white = 0x7f0504cf;

        private color() {}
    }

    public static final class string {
        public static final int app_name = 0x7f1100d6;

        private string() {}
    }

    public static final class style {
        public static final int Theme_CloudHelper = 0x7f1202ba;

        private style() {}
    }
}
