package com.dorvafen.android.btoutiao.utils;

import org.bouncycastle.util.encoders.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the pay password with the server's public key; the server decrypts it
 */
public class RSAUtils {

    /**
     * Server RSA public key (2048-bit, Base64 of X.509 DER)
     */
    public static final String PUBLICKEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtGgOBFxTvL5mMPo3evDgc8xhBoOLkbkUK0V5rG1l9ETjFNvPf0JmVyTKcKNbEP4+uZG8VHv4a1JF64L7v884ktAVfE/pYA/UgY7Rvw+An/6LkmN+6fI8c9830NAkV1MWxnB7PhziFn/wHHLt4m3F5onG/ZZzEP5O7OcJVmyrNNtqvYyD+uHszYQRKl5NqSFDtHxG+crSqCb5Fdm2N+JuoVq6i700UvJtPyL43LiFjxQl47K5WqIpsuzwz0GmyrjnMoWAIl+qms2olTA6zcRH0lWco4c6wn2JWAhNh8D9dPnhTt3VnXQviz2VvidDSiDeg5byFVc13fdp3efBuNrlEwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding; plaintext at most key bytes - 11
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * PublicKey from a Base64 X.509 key
     */
    public static PublicKey getPublicKey(String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * Encrypts with the public key
     */
    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
