/*
 * Checks password text against the allowed format.
 */
package com.lanravik.emchat.utils;

public class RegularUtils {

    /**
     * 6-20 位，字母和数字组合
     */
    public static boolean isPassword(String s) {
        // The lookaheads demand at least one digit and one letter, so "abc123" passes while
        // "abcdef" and "12345" fail.
        return s != null && s.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }
}
