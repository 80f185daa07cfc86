/*
 * Checks SHA256withRSA signatures against one RSA public key embedded as Base64. verify decodes
 * that key through loadPublicKey on every call, feeds the text as UTF-8 and checks it against the
 * Base64-decoded signature.
 */
package com.samsung.accessory.obsato.common.util;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class SecurityUtil {
    private static final String PUBLIC_KEY =
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKBh4gR4gvhI41XDLkhWvWuiGSfxdBu/pJzBFtHTE4Nc8f0OKKK0orO/uZL9nk8mmxiagKbwOW8kZHA7GQ5V5NECAwEAAQ==";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo; malformed Base64 throws
     * IllegalArgumentException rather than a GeneralSecurityException, while bytes that are not a
     * valid RSA key throw InvalidKeySpecException.
     */
    public static PublicKey loadPublicKey(String data) throws GeneralSecurityException {
        byte[] key = Base64.getDecoder().decode(data.getBytes());
        X509EncodedKeySpec x509Ks = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509Ks);
    }

    /**
     * Returns true only when the signature matches these exact UTF-8 bytes; the signer must have
     * encoded the same text the same way.
     */
    public static boolean verify(String dataText, String signature) throws Exception {
        PublicKey publicKey = loadPublicKey(PUBLIC_KEY);
        Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
        sig.initVerify(publicKey);
        sig.update(dataText.getBytes("UTF-8"));
        return sig.verify(Base64.getDecoder().decode(signature));
    }
}
