/*
 * Read-only holder pairing a backdata string with a list of VideoListItem entries; nothing shown
 * assigns either field.
 */
package com.lanrivo.live.ui.DirectMessages.entity.data;

import java.util.List;

public class VideoListData {

    private String backdata;
    private List<VideoListItem> list;

    public String getBackdata() {
        return backdata;
    }

    public List<VideoListItem> getList() {
        return list;
    }

}
