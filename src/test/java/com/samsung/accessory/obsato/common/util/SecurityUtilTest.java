package com.samsung.accessory.obsato.common.util;

import static org.junit.Assert.assertFalse;

import java.util.Base64;

import org.junit.Test;

public class SecurityUtilTest {
    @Test
    public void aSignatureNotMadeWithTheAppKeyIsRefused() throws Exception {
        String forged = Base64.getEncoder().encodeToString(new byte[64]);
        assertFalse(SecurityUtil.verify("com.example.retail", forged));
    }
}
