/*
 * Builds an AES CipherHelper from a PasswordHolder that holds a fixed password string, and returns
 * null instead of throwing if the CipherHelper constructor fails.
 */
package com.galdenia;

import com.galdenia.crypto.CipherHelper;
import com.galdenia.crypto.PasswordHolder;

public class CipherFactory {

  public static CipherHelper createCipher() {
    // AES cipher helper; null when it can't be created
    com.galdenia.crypto.PasswordHolder key = new PasswordHolder();
    key.setAlgorithm("AES");
    key.setPassword("ENCRYPTION_KEY_PLACEHOLDER");
    CipherHelper cipherHelper=null;
    try {
      cipherHelper = new CipherHelper(key);
    } catch (Exception e) {
      return null;
    }
    return cipherHelper;
  }
}
