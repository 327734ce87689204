/*
 * Contract for turning a byte array into its encrypted form.
 */
package com.norvezo.library.utils.cipher;

public interface Encrypt {

    byte[] encrypt(byte[] content);
}
