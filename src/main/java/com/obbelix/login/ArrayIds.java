/*
 * Holds named int constants, each a static final int set from a literal and so a compile-time
 * constant that the compiler copies into any class reading it; a changed value reaches a caller
 * only once that caller is recompiled.
 */
package com.obbelix.login;

public final class ArrayIds {
        public static final int ability_level=2131623936;
        public static final int experience_bad=2131623937;
        public static final int experience_good=2131623938;
        /**
         * The five star options are consecutive from 2131623939, so star n is
         * experience_star_1_opts + n - 1; star 3 gives 2131623941.
         */
        public static final int experience_star_1_opts=2131623939;
        public static final int experience_star_2_opts=2131623940;
        public static final int experience_star_3_opts=2131623941;
        public static final int experience_star_4_opts=2131623942;
        public static final int experience_star_5_opts=2131623943;
        public static final int grades_up=2131623944;
        public static final int high_grades=2131623945;
        public static final int impression_star_1_2_opts=2131623946;
        public static final int impression_star_3_opts=2131623947;
        public static final int impression_star_4_5_opts=2131623948;
        public static final int middle_grades=2131623953;
        public static final int puple_grades=2131623984;
        /**
         * subject_biology through subject_physical are six consecutive values, 2131623985 to
         * 2131623990.
         */
        public static final int subject_biology=2131623985;
        public static final int subject_chemical=2131623986;
        public static final int subject_english=2131623987;
        public static final int subject_geography=2131623988;
        public static final int subject_math=2131623989;
        public static final int subject_physical=2131623990;

        public ArrayIds() {
        }
    }
