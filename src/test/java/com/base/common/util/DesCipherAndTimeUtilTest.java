/*
 * Tests DesCipher against bytes made by the JDK's DES cipher and Base64, and TimeUtil's parsing of
 * clock times and formatting of durations.
 */
package com.base.common.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DesCipherAndTimeUtilTest {

    @Test
    public void desCipherReadsBase64OfDesAndGivesEmptyTextForBadInput() throws Exception {
        // The text is encrypted with the provider's default DES mode and padding, then Base64;
        // decodeBase64 followed by decrypt must undo both. Bytes that are not valid ciphertext
        // give an empty string, not an exception.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes())));
        String served = Base64.encodeToString(cipher.doFinal("<p>Hello</p>".getBytes()), Base64.DEFAULT);
        assertEquals("<p>Hello</p>", DesCipher.decrypt(DesCipher.decodeBase64(served)));
        assertEquals("", DesCipher.decrypt(new byte[]{1, 2, 3}));
    }

    @Test
    public void timeUtilParsesClockTimesAndFormatsDurations() {
        // 1 h + 2 min + 3 s is 3,723,000 ms. Text that is not a time gives 0, and 65,000 ms
        // formats as 01:05.
        assertEquals(3_723_000, TimeUtil.parseTimeToMillis("01:02:03"));
        assertEquals(0, TimeUtil.parseTimeToMillis("not a time"));
        assertEquals("01:05", TimeUtil.formatDuration(65_000));
        assertEquals("00:00", TimeUtil.formatDuration(0));
    }
}
