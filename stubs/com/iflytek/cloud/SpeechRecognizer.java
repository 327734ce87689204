// Stand-in for iFlytek's SpeechRecognizer (not served: vendor SDK with native code): no microphone or speech service here; what the user says is handed in through setSpeechInput and comes back as the dictation result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    /** Error code for a session in which nothing was said. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static String speechInput;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** Stands for the microphone: the next listening session hears this text (once). */
    public static synchronized void setSpeechInput(String text) {
        speechInput = text;
    }

    private static synchronized String takeSpeechInput() {
        String text = speechInput;
        speechInput = null;
        return text;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.main.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** Engine, language and format settings; the result is always the JSON dictation format. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        return 0;
    }

    /** Ends the speech; the text heard comes back as one final result, or ERROR_NO_SPEECH. */
    public void stopListening() {
        final RecognizerListener l = listener;
        listener = null;
        if (l == null) return;
        final String text = takeSpeechInput();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                if (text == null || text.isEmpty()) {
                    l.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
                } else {
                    l.onResult(new RecognizerResult(toJson(text)), true);
                }
            }
        });
    }

    /** The dictation result format: {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}. */
    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text).put("sc", 0);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
