package com.meltavan.app;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 0x7f060036;

        private color() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;

        public static int ic_launcher_foreground = 0x7f0d0001;

        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f001c;

        public static int nav_home = 0x7f0f007a;

        public static int nav_messages = 0x7f0f007b;

        public static int nav_settings = 0x7f0f007c;

        public static int nav_social = 0x7f0f007d;

        private string() {}
    }

    public static final class style {
        public static int Theme_MeltaVan = 0x7f10010d;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f120000;

        public static int data_extraction_rules = 0x7f120001;

        public static int network_security_config = 0x7f120002;

        private xml() {}
    }
}
