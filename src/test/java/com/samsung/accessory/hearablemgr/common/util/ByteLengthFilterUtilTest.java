/*
 * Checks that ByteLengthFilterUtil, set as an EditText input filter, caps the text at a byte
 * budget.
 */
package com.samsung.accessory.hearablemgr.common.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ByteLengthFilterUtilTest {
    @Test
    public void typedTextIsCutToTheBytesLeft() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{new ByteLengthFilterUtil(5)});
        name.setText("abc");
        // With a limit of 5 bytes and "abc" already taking 3, only 2 of the four ASCII characters
        // appended fit, giving "abcde".
        name.append("defg");
        assertEquals("abcde", name.getText().toString());
    }
}
