package com.ralvevan.jianyansdk.codec;

import java.io.IOException;

/**
 * An "End Of Stream" exception.
 */
public class StreamExhaustedException extends IOException {
}
