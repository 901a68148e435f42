/*
 * Converts between byte arrays and uppercase hexadecimal strings, encodes strings as UTF-8, and
 * tests whether a string is blank. Hex output always uses two characters per byte, and hexToBytes
 * reads the input two characters at a time.
 */
package com.ralvevan.jianyansdk.utils;

import java.io.UnsupportedEncodingException;

public class HexUtils {

    public final static String charsetName = "UTF-8";

    /**
     * Indexed by a 4-bit value from 0 to 15, so each index maps straight to its uppercase hex
     * digit.
     */
    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D','E', 'F' };

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            char[] chars = hexDigits;
            // Shift binds tighter than &, so this is (b >> 4) & 15. The mask drops the sign
            // extension: byte 0xAB (-85) shifts to -6, and -6 & 15 gives 10, which is 'A'.
            sb.append(chars[bytes[i] >> 4 & 15]);
            sb.append(chars[bytes[i] & 15]);
        }
        return sb.toString();
    }


    /**
     * True for null, for an empty string or for a string made only of whitespace, such as "  \t".
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 2个16进制字符为一个byte.
     */
    public static byte[] hexToBytes(String data) {
        if (data == null) return null;
        char[] array = data.toCharArray();

        // Integer division drops an odd trailing character, so "ABC" yields one byte and the "C"
        // is ignored.
        byte[] bytes = new byte[array.length / 2];

        for (int i = 0; i < bytes.length; i++) {
            int pos = i * 2;
            // 先得到高位，并向高位平移4位，然后得到第2位，并合并
            int intValue = Character.digit(array[pos], 16) << 4 | Character.digit(array[pos + 1], 16);

            // 超出byte范围时转为负值
            if (intValue > Byte.MAX_VALUE) {
                // For example, 255 becomes -1, which is the signed byte with the bits 0xFF.
                intValue = intValue - 256;
            }
            bytes[i] = (byte) intValue;
        }

        return bytes;
    }

    public static byte[] toUtf8Bytes(String data) {
        // Stays empty if the encoding lookup throws. A null data argument throws
        // NullPointerException from getBytes.
        byte[] returnArray = new byte[0];
        try {
            returnArray = data.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnArray;
    }
}
