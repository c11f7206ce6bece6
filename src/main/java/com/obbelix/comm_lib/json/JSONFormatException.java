/*
 * Checked exception that the JSON helpers throw in place of the parser's unchecked failure.
 */
package com.obbelix.comm_lib.json;

public class JSONFormatException extends Exception {

	public JSONFormatException() {
		super();
	}

	public JSONFormatException(String message) {
		super(message);
	}

}
