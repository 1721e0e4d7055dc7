package com.jallavex.dao.main;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02001c;
    }
    public static final class id {
    }
    public static final class layout {
        public static final int activity_main=0x7f030001;
        public static final int fragment_main=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040020;
        public static final int hello_world=0x7f040021;
    }
}
