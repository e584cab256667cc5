/*
 * Empty marker object that carries no data, only its type.
 */
package com.weldatro.utils;

public class ChatListChangedEvent {
    public ChatListChangedEvent() {
    }
}
