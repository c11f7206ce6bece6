package com.obbelix.student_lib.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at runtime from annotated classes; flags may be left empty.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
	/**
	 * URI paths array
	 * 
	 * @return URI paths
	 */
	String[] paths();

	/**
	 * URI route flags array
	 * 
	 * @return URI flag
	 */
	boolean[] flags() default {};
}
