package com.brirato.niceeyesfree;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 0x7f06002a;
        public static final int white = 0x7f060356;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_eye_brow_editor_final = 0x7f0800f9;
        public static final int ic_eye_lens_editor_final = 0x7f0800fa;
        public static final int ic_language_final = 0x7f0800ff;
        public static final int ic_live_camera_editor_final = 0x7f080101;
        public static final int ic_my_work_final = 0x7f08010a;
        public static final int ic_privacy_policy_final = 0x7f080110;
        public static final int ic_rate_us_final = 0x7f080111;

        private drawable() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f140036;
        public static final int app_name = 0x7f14004a;

        private string() {
        }
    }
}
