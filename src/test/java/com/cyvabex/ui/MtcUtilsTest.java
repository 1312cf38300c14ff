package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenrimex.cyvabex.contact.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtcUtilsTest {

    /** Contact numbers are normalised with the country code; validation decides a doubled code. */
    @Test
    public void numberValidationDropsADoubledCountryCodeOnlyFromInvalidNumbers() {
        assertTrue(MtcUtils.isValidNumber("+8613812345678"));
        assertFalse(MtcUtils.isValidNumber("+86138123"));
        assertFalse(MtcUtils.isValidNumber("13812345678"));
        assertFalse(MtcUtils.isValidNumber("call me"));

        assertEquals("+8613812345678", Utils.formatNumberWithCountryCode("+86", "8613812345678"));
        // A number that really starts with its code twice keeps it: +7 701... is a Kazakh mobile.
        assertTrue(MtcUtils.isValidNumber("+77012345678"));
        assertEquals("+77012345678", Utils.formatNumberWithCountryCode("7", "7012345678"));
    }
}
