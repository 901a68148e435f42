/*
 * An IOException subtype that carries only a message string.
 */
package com.ralvevan.jianyansdk.codec;

import java.io.IOException;

public class FormatException extends IOException {
	public FormatException(String s) {
		super(s);
	}
}
