// Stand-in of the app's API server (stubs/server): the private key of the app's RSAUtils.PUBLICKEY, to read pay passwords.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The app RSA-encrypts each pay password (RSA/ECB/PKCS1Padding with RSAUtils.PUBLICKEY) and sends
 * it Base64-encoded; the server decrypts it with this key (PKCS#8, Base64).
 */
final class PayPass {
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC0aA4EXFO8vmYw+jd68OBzzGEGg4uRuRQrRXmsbWX0ROMU289/QmZXJMpwo1sQ/j65kbxUe/hrUkXrgvu/zziS0BV8T+lgD9SBjtG/D4Cf/ouSY37p8jxz3zfQ0CRXUxbGcHs+HOIWf/Accu3ibcXmicb9lnMQ/k7s5wlWbKs022q9jIP64ezNhBEqXk2pIUO0fEb5ytKoJvkV2bY34m6hWrqLvTRS8m0/IvjcuIWPFCXjsrlaoimy7PDPQabKuOcyhYAiX6qazaiVMDrNxEfSVZyjhzrCfYlYCE2HwP10+eFO3dWddC+LPZW+J0NKIN6DlvIVVzXd92nd58G42uUTAgMBAAECggEAMkIYwZM9CsRaMMPMR/Yp+WiTER79d1vBqCpjMquJbyrvviRcYn4Lh7Rqp0WC/bFupQDaIAknVDKn4uvrGWzvvEq26ZpTkBzo3Sz99sWpVikyFdadCSygNcGWSZhqv18Y5bB5TPz76Tu8FxjXd7CQJOD2LDhJFw9Zynq0qbx9V6xerpVt8VHcvTIqIU5hrAS0wBSYh1XOHKzD7Gbi0BeIVaRyPgs0EmVGYSa57AAjDCro2+AKRAWdoYfQ/NrsHGxVE/v2fQOw+pL/0xdZygXVqLxIoYbkzvZmaHewrNBoE+dTT2KSxxQhQJpthObArfA82uoihjaWawOQy9pJC5NjNQKBgQDoSgyv3yZCKR7r2wM+xRinVEGdacIGoN1TuznY6LLxUIJcWHLiQV4MxvkkLUDT/Ds0QRJecLj36lpJaGRL/2H8yTN4XFdv4xO5OHHLjG2hZyOoUnLadwXjtql2WimOVTgFydHUHwPyqF3x/TWykbVsbfUGaLj78sMuF2K6vZuAhwKBgQDG0kGHsaXrDoa1fq+A9xVv1tOIHXAYWTfCi3GG6Ic86Xd8spKNKVWa6Z//QkmKb1ouUSCGYUH6MVJ9m6Ecdpm+Jc5BY4cTgKDr/SKJZnywLw6g9ChqVhfE1JGwILYmZYCR3HIEmPnFe1JAM9VEvdG3H/k9vruCMukxPxHKubRWFQKBgA3SukaNBP3S7KAkfGDz4a+zd+QiMwWp9QHSlnKuBlgN7nQIX23PbgVcod7hQoZa8Dr/1FQCaT93lr/fknhjTjV407NJ63ohDT9seHkgdjWwqZKOtX8CrjsK17LPUsHBmH/frrjsz5NVKaII63Ug7qbxNC+Zc8iqfar0gU+TkPlpAoGBALdiviDMIg7yohwMExNwVCyJSSl2hatft4fRGNDn772mVpkFGRntM1GlBffrC2wOE28/UzG/yZxdHApRn0RivKJfuqQjijbZ4RRqsw1rI71aWjLpodGbQWdC7nI3aet2miVv4RcOhuu5OP+RD7jNIP+5FSr3n3qTPPY4h0+nBIiVAoGAWARQkY5+IRWtFTG8ZPO8NAMU9zGHlEf8Ei+fEb2vedIRULWuS6IBscEMRPkH+A9PIliFQUALe55aRegG4Suasks/oAzdaaYg5tIHhiYxigCair7KFXraTJvIER4w/BRO6il9Acxh6r+lGPunlFnkAu2Q++kEAXwjxwPoJIoS+gM=";

    private static PrivateKey key;

    private PayPass() {
    }

    private static synchronized PrivateKey key() throws Exception {
        if (key == null) {
            byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return key;
    }

    /** The plain password, or null when the value is not one the public key encrypted. */
    static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            // Base64 '+' may arrive as a space when a client did not escape it
            byte[] data = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts as the app does (for tests that call the API directly). */
    static String encrypt(String plain) {
        try {
            java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey) key();
            java.security.PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
