/*
 * Base type that joins the encrypt and decrypt byte-array contracts in one class.
 */
package com.norvezo.library.utils.cipher;

public abstract class Cipher implements Encrypt,Decrypt {
}
