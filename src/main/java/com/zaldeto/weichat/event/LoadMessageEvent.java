/*
 * Has no fields; the event's type alone is the signal.
 */
package com.zaldeto.weichat.event;

public class LoadMessageEvent {
}
