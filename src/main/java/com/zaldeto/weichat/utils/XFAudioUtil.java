/*
 * Runs Mandarin dictation through an iFlytek SpeechRecognizer set to return JSON results. The
 * constructor creates and configures the recognizer, and start() empties the text and begins a
 * session. Each result callback parses the JSON, appends its words and passes the whole text so
 * far to the OnResultListener. Errors are only shown as a toast.
 */
package com.zaldeto.weichat.utils;

import android.content.Context;
import android.os.Bundle;

import com.norvezo.library.utils.ToastUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dictation (iFlytek, Mandarin): start() listens, stop() ends the speech; the text recognised so
 * far is handed to the listener after each result.
 */
public class XFAudioUtil {
    private final SpeechRecognizer recognizer;
    private final OnResultListener listener;
    /**
     * Transcript of the current session. Results append to it and only start() empties it, so the
     * listener gets the full text rather than just the latest piece.
     */
    private final StringBuilder text = new StringBuilder();

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Partial and final results are handled alike because isLast is not checked, so the
            // listener can fire several times in one session.
            text.append(parse(result.getResultString()));
            listener.onResult(text.toString());
        }

        @Override
        public void onError(SpeechError error) {
            ToastUtil.getInstance().showToast(error.getErrorDescription());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public XFAudioUtil(Context context, OnResultListener listener) {
        this.listener = listener;
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("result_type", "json");
    }

    public void start() {
        // Emptied before listening so a new session does not continue the previous transcript.
        text.setLength(0);
        recognizer.startListening(recognizerListener);
    }

    public void stop() {
        recognizer.stopListening();
    }

    /**
     * The words of one dictation result: {"ws":[{"cw":[{"w":"..."}]}...]}.
     */
    private static String parse(String json) {
        StringBuilder words = new StringBuilder();
        try {
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                // Only the first candidate of each word slot is kept; e.g. ws
                // [{cw:[{w:A}]},{cw:[{w:B}]}] yields AB.
                words.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed JSON, the words parsed before the error are still returned, which can
            // be nothing.
            e.printStackTrace();
        }
        return words.toString();
    }

    public interface OnResultListener {
        void onResult(String text);
    }
}
