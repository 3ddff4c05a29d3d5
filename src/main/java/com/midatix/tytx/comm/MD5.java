/*
 * Hashes a byte array with the platform's MD5 and returns the 16-byte result as 32 lowercase hex
 * characters.
 */
package com.midatix.tytx.comm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * MD5 of the bytes as lowercase hex.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // %02x prints a negative byte as its unsigned value, so -1 gives ff and 10 gives
                // 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
