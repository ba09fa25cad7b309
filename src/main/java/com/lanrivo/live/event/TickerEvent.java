/*
 * Parses a JSON list string into an array at construction through Strings.parseJsonList, and
 * exposes only its first entry.
 */
package com.lanrivo.live.event;

import com.lanrivo.live.utils.Strings;

public class TickerEvent {
    private String[] msgs;

    public TickerEvent(String msgs) {
        this.msgs = Strings.parseJsonList(msgs);
    }

    public String getMsgs() {
        return msgs[0];
    }
}
