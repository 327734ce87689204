package com.zaldeto.weichat.utils;

import com.zaldeto.weichat.entities.ImMessage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The socket frame of a message: the same keys the receiver reads with Gson, without the sender's
 * local row id.
 */
public class IMMessageToJson {
    private static final Gson gson = new Gson();

    public static JSONObject changeJSONObject(ImMessage message) {
        try {
            JSONObject json = new JSONObject(gson.toJson(message));
            json.remove("id");
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
