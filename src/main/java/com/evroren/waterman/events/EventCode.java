/*
 * Carries one integer event code, fixed at construction and read through getCode.
 */
package com.evroren.waterman.events;

public class EventCode {
    private int code;

    public int getCode() {
        return code;
    }

    public EventCode(int code) {
        this.code = code;
    }
}
