/*
 * Read-only holder for a list of ChannelListItem entries; nothing shown assigns the field.
 */
package com.lanrivo.live.ui.DirectMessages.entity.data;

import java.util.List;

public class ChannelListData {
    private List<ChannelListItem> channelList;

    public List<ChannelListItem> getChannelList() {
        return channelList;
    }

}
