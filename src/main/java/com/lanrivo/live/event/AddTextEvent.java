/*
 * Carries one text string, stored as given in a public field.
 */
package com.lanrivo.live.event;

public class AddTextEvent {
    public String text;

    public AddTextEvent(String text) {
        this.text = text;
    }
}
