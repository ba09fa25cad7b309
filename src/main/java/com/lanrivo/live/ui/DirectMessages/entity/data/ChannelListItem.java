/*
 * Read-only channel entry pairing an integer id with a name; neither field is assigned here.
 */
package com.lanrivo.live.ui.DirectMessages.entity.data;

public class ChannelListItem {

    private int id;
    private String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
