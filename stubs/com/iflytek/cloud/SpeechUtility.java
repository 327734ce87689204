// Stand-in for iFlytek's SpeechUtility (not served: vendor SDK with native code): start-up call of the SDK; there is no speech service to sign in to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /** params such as "appid=..." are not checked. */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
