/*
 * Supplies an array of display strings through a single getTexts method.
 */
package com.obbelix.student_lib.callback;

public interface ItemProvider {
    String[] getTexts();
}
