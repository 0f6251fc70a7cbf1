/*
 * Carries one message string, set only in the constructor since the class has no setter.
 */
package com.lorsaria.card.bean;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
