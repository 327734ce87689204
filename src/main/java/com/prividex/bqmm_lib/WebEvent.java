package com.prividex.bqmm_lib;

/**
 * EventBus event: a link in a chat message was tapped.
 */
public class WebEvent {
    public String url;

    public WebEvent(String url) {
        this.url = url;
    }
}
