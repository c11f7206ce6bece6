/*
 * Declares string resource ids as public compile-time int constants, one per name, with no
 * behavior.
 */
package com.obbelix.student_lib;

public final class StringRes {
    /**
     * String
     */
    /** 能力等级 */
    public static final int ability_level = 2131623936;

    public static final int experience_bad = 2131623937;

    public static final int experience_good = 2131623938;

    public static final int experience_star_1_opts = 2131623939;

    public static final int experience_star_2_opts = 2131623940;

    public static final int experience_star_3_opts = 2131623941;

    public static final int experience_star_4_opts = 2131623942;

    public static final int experience_star_5_opts = 2131623943;

    /**
     * Values step by one from ability_level, ending 936, to experience_star_5_opts at 943, then
     * skip to 946 for the impression_ entries and to 985 for the subject_ entries.
     */
    public static final int impression_star_1_2_opts = 2131623946;

    public static final int impression_star_3_opts = 2131623947;

    public static final int impression_star_4_5_opts = 2131623948;

    public static final int subject_biology = 2131623985;

    public static final int subject_chemical = 2131623986;

    public static final int subject_english = 2131623987;

    public static final int subject_geography = 2131623988;

    public static final int subject_math = 2131623989;

    public static final int subject_physical = 2131623990;
}
