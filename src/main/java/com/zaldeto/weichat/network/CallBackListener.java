/*
 * Callback contract: onSuccess receives the typed result, and faile signals failure without
 * details.
 */
package com.zaldeto.weichat.network;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void faile();
}
