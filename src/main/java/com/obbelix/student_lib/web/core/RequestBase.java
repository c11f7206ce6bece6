/*
 * Empty class with no fields or methods of its own.
 */
package com.obbelix.student_lib.web.core;

public class RequestBase {
}
