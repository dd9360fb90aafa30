/*
 * A mutable pair of strings whose getters are package-private, so only classes in this package,
 * such as CipherHelper, can read them back. Both are null until set.
 */
package com.galdenia.crypto;

/**
 * The cipher algorithm and the key material a CipherHelper is built from.
 */
public class PasswordHolder {

    private String algorithm;
    private String password;

    /** Sets the cipher algorithm, e.g. "AES". */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    String getAlgorithm() {
        return algorithm;
    }

    String getPassword() {
        return password;
    }
}
