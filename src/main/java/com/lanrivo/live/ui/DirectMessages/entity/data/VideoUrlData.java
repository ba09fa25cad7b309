/*
 * Read-only group of four strings for one video: duration, URL, size and definition. Duration and
 * size are strings too, so callers must parse them for numeric use.
 */
package com.lanrivo.live.ui.DirectMessages.entity.data;

public class VideoUrlData {

    private String video_duration;
    private String video_url;
    private String video_size;
    private String video_definition;

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_size() {
        return video_size;
    }

    public String getVideo_definition() {
        return video_definition;
    }

}
