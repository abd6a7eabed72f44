/*
 * Checks that UtilKt.checkPhoneNum accepts an eleven-digit number beginning with 1 and rejects a
 * wrong first digit, a ten-digit number and a plus-prefixed form.
 */
package com.valnodor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        // The EditText is never filled here, so only the string argument varies between the
        // checks.
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        assertTrue(UtilKt.checkPhoneNum(editText, "13800138000"));
        assertFalse(UtilKt.checkPhoneNum(editText, "23800138000"));
        assertFalse(UtilKt.checkPhoneNum(editText, "1380013800"));
        assertFalse(UtilKt.checkPhoneNum(editText, "+8613800138000"));
    }
}
