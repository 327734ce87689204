package com.prividex.bqmm_lib;

/**
 * A chat row as ShowMessageTextView shows it: text is the message envelope as JSON (messageType,
 * fromId, userId, ...), content the type-specific JSON body, flag the action picked from the
 * long-press menu (1 forward, 2 collect, 3 recall/delete) when the bean is posted on EventBus.
 */
public class BqMessageBean {
    public String text;
    public String content;
    public int flag;
}
