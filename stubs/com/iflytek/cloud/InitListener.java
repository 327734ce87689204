// Stand-in for iFlytek's InitListener (not served): told when a recogniser is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
