package com.lanrivo.live.ui.HomePage.activity;

import static com.lanrivo.live.ui.HomePage.HomeScreens.nextStarted;
import static com.lanrivo.live.ui.HomePage.HomeScreens.row;
import static com.lanrivo.live.ui.HomePage.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.HomeScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System notices: the stored list, a notice opened and marked read, and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class MsgNoticeActivityTest {

    @Before
    public void setUp() {
        HomeScreens.signIn(1005);
    }

    @Test
    public void aNoticeOpensItsTextAndIsMarkedRead() {
        ConfigManager.saveMsgList("[{\"msgTitle\":\"系统维护\",\"msgContent\":\"今晚两点维护一小时\",\"time\":\"2024-05-01\",\"read\":false}]");
        MsgNoticeActivity_ notices = Robolectric.buildActivity(MsgNoticeActivity_.class).setup().get();
        ListView list = notices.findViewById(R.id.mListView);
        View first = row(list, 0);
        assertEquals("系统维护", text(first, R.id.msgTitle));
        assertEquals("未读", text(first, R.id.isRead));

        first.findViewById(R.id.msgItem).performClick();
        Intent detail = nextStarted();
        assertEquals("已读", text(row(list, 0), R.id.isRead));
        assertTrue(ConfigManager.getMsgList().contains("\"read\":true"));
        MsgNoticeDetailActivity_ shown = Robolectric.buildActivity(MsgNoticeDetailActivity_.class, detail).setup().get();
        assertEquals("今晚两点维护一小时", text(shown.getWindow().getDecorView(), R.id.tvNotice));
    }

    @Test
    public void withNoNoticesTheEmptyViewShows() {
        MsgNoticeActivity_ notices = Robolectric.buildActivity(MsgNoticeActivity_.class).setup().get();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.noData).getVisibility());
    }
}
