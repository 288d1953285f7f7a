/*
 * Stores one filter callback and one shield callback in static fields; each call replaces both, so
 * passing null for either clears that one.
 */
package com.quatetia.wordsmasking;

/**
 * Keeps the callbacks that receive masked chat messages.
 */
public class WordsMasking {
    public static ChatMaskingFilterCallback filterCallback;
    public static ChatMaskingShieldCallback shieldCallback;

    public static void setChatMessageMaskingCallback(ChatMaskingFilterCallback filter, ChatMaskingShieldCallback shield) {
        filterCallback = filter;
        shieldCallback = shield;
    }
}
