/*
 * Contract for turning an encrypted byte array back into its plain content.
 */
package com.norvezo.library.utils.cipher;

public interface Decrypt {

    byte[] decrypt(byte[] content);
}
