/*
 * Holds one shared default value, the string form of 1.
 */
package com.obbelix.student_lib.config;

public class DefaultValues {

    public static final String DEFAULT_VALUE = String.valueOf(1);

}
