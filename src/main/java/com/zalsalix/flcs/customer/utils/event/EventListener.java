package com.zalsalix.flcs.customer.utils.event;

/**
 * Receives an app event: its id and its two numbers and object.
 */
public interface EventListener {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}
