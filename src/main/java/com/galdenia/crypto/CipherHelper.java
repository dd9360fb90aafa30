/*
 * Builds one key per helper from the holder and reuses it, while encrypt and decrypt each create a
 * new Cipher. Concurrent calls therefore share only the key and the SecureRandom. The stored form
 * is Base64 of the 12 IV bytes followed by the cipher text and its 16-byte tag. decrypt splits the
 * input at that same offset, so both sides rely on IV_LENGTH and TAG_BITS staying unchanged.
 */
package com.galdenia.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts short strings for storage as Base64 text. The key is the SHA-256 of the holder's key
 * material; each text gets a fresh random IV, stored in front of the cipher text (GCM mode).
 */
public class CipherHelper {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final String transformation;
    private final SecureRandom random = new SecureRandom();

    public CipherHelper(PasswordHolder holder) throws GeneralSecurityException {
        // The hash is always 32 bytes whatever the length of the key material, so with AES the key
        // is 256-bit.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256")
                .digest(holder.getPassword().getBytes(StandardCharsets.UTF_8));
        key = new SecretKeySpec(keyBytes, holder.getAlgorithm());
        transformation = holder.getAlgorithm() + "/GCM/NoPadding";
        Cipher.getInstance(transformation); // fails here, not on first use, when unsupported
    }

    public String encrypt(String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // For a 5-byte text GCM adds a 16-byte tag, so out holds 12 + 21 = 33 bytes and Base64
        // gives 44 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Returns null for null (nothing stored). */
    public String decrypt(String encryptedText) throws GeneralSecurityException {
        if (encryptedText == null) {
            return null;
        }
        // Text that is not valid Base64 makes decode throw IllegalArgumentException, which is not
        // a GeneralSecurityException.
        byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
        // Only the IV length is checked here. Input too short to hold the tag, or altered input,
        // fails later in doFinal.
        if (in.length < IV_LENGTH) {
            throw new GeneralSecurityException("Cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // The IV is taken straight from the first 12 bytes of in, and the cipher text starts right
        // after them.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
