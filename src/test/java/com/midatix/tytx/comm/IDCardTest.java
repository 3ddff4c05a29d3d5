/*
 * Pins the contract of IDCard.IDCardValidate: an empty string for an accepted number, a non-empty
 * message for a refused one, and a ParseException for a birth date that cannot exist.
 */
package com.midatix.tytx.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.text.ParseException;

import org.junit.Test;

public class IDCardTest {
    @Test
    public void acceptsValidNumbersWithCheckCharacter() throws ParseException {
        assertEquals("", IDCard.IDCardValidate("11010519491231002X"));
        assertEquals("", IDCard.IDCardValidate("11010519491231002x"));
        assertEquals("", IDCard.IDCardValidate("110105491231002"));
    }

    @Test
    public void refusesWrongCheckAreaLengthAndFutureBirth() throws ParseException {
        // These are the digits of the first accepted number but ending in 1 instead of X, so only
        // the check character can refuse it.
        assertNotEquals("", IDCard.IDCardValidate("110105194912310021"));
        assertNotEquals("", IDCard.IDCardValidate("99010519491231002X"));
        assertNotEquals("", IDCard.IDCardValidate("1101051949"));
        assertNotEquals("", IDCard.IDCardValidate("110105209912310028"));
    }

    @Test(expected = ParseException.class)
    public void impossibleBirthDateThrows() throws ParseException {
        IDCard.IDCardValidate("110105194902300021");
    }
}
