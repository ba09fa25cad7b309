package com.lanrivo.live.ui.DirectMessages.entity.data;

/**
 * VideoListData 列表里的一项，调用方没有读取任何字段。
 */
public class VideoListItem {
}
