package com.obbelix.login;

/**
 * Holds Android layout IDs, type 0x04, in the range 0x7F040050 to 0x7F04005F that is kept for the
 * login screens. Each value must equal the ID that res/values/public.xml pins the layout with the
 * same name to; the fields are inlined constants, so a changed value needs its users recompiled.
 */
public final class LayoutIds {
        public static final int activity_login = 0x7f040050;
        public static final int activity_regist = 0x7f040051;
        public static final int activity_regist_psw = 0x7f040052;
        public static final int activity_reset_psw = 0x7f040053;
        public static final int fragment_reset_psw_first = 0x7f040054;
        public static final int fragment_reset_psw_second = 0x7f040055;
        /**
         * Seven of the sixteen IDs are in use. The next free one is 0x7f040057 and the last is
         * 0x7f04005f.
         */
        public static final int view_grade_select_view = 0x7f040056;

        public LayoutIds() {
        }
    }
