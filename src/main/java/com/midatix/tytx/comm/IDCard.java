/*
 * Checks an ID number in stages and stops at the first problem: length, digits, area code, and a
 * real birth date not in the future. For 18 characters it then checks the last character. A
 * 15-digit number is first widened to 17 digits so that the same steps apply, and it has no check
 * character to test.
 */
package com.midatix.tytx.comm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Chinese resident ID check: 18 characters (or the legacy 15 digits), province code, birth date
 * and the ISO 7064 MOD 11-2 check character.
 */
public class IDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * Returns "" when the number is valid, else the reason. An impossible birth date throws
     * ParseException.
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        String ai;
        if (IDStr.length() == 18) {
            ai = IDStr.substring(0, 17);
        } else if (IDStr.length() == 15) {
            // Inserts 19 after the six-digit area code, turning the two-digit birth year into four
            // digits: 6 + 2 + 9 = 17 digits.
            ai = IDStr.substring(0, 6) + "19" + IDStr.substring(6);
        } else {
            return "The ID number must have 15 or 18 characters.";
        }
        if (!ai.matches("\\d{17}")) {
            return "The ID number must be digits, except an 18th character X.";
        }
        // Commas on both sides make the lookup match whole two-digit codes only.
        if (!PROVINCES.contains("," + ai.substring(0, 2) + ",")) {
            return "The area code is not valid.";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing makes a date such as a 30 February throw ParseException instead of
        // rolling forward into March.
        format.setLenient(false);
        if (format.parse(ai.substring(6, 14)).after(new Date())) {
            return "The birth date is in the future.";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each digit is multiplied by its weight. For example, a total of 189 leaves 189 %
                // 11 = 2, which selects X from CHECKS.
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            // toUpperCase lets a lowercase x pass as the check character.
            if (CHECKS.charAt(sum % 11) != Character.toUpperCase(IDStr.charAt(17))) {
                return "The check character is wrong.";
            }
        }
        return "";
    }
}
