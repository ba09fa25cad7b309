package com.lanrivo.live.ui.HomePage.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.module.CustomAttachParser;
import com.netease.nim.chatroom.demo.entertainment.module.GiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest {
    static void shot(View v, String f) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
    }

    @Test
    public void shot() throws Exception {
        TestBackend.start();
        NimServer.reset();
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        Map<String, Object> level = new HashMap<>();
        level.put("Level", "18");
        NimServer.putUser("1001", "小蓝", null, level);
        ConfigManager.setUserId(1006); ConfigManager.setUserToken("tok1006"); ConfigManager.setUserNickName("路人甲"); ConfigManager.setUserLevel(6);
        DemoCache.setAccount("1006");
        NIMClient.getService(AuthService.class).login(new LoginInfo("1006", "tok1006"));
        NimServer.registerRoom("30001", "1001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AudienceActivity.start(list, "30001", 300, "rtmp://x", "欢迎来到小蓝的直播间，文明聊天哦", null, false, 1, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> room.memberAdapter.getItemCount() > 0 && !room.creatorShList.isEmpty());
        NimServer.enterRoom("30001", "1004");
        ChatRoomMessage m = ChatRoomMessageBuilder.createChatRoomTextMessage("30001", "晚上好");
        Map<String, Object> ext = new HashMap<>(); ext.put("type", 0); ext.put("name", "老王"); ext.put("level", "30"); ext.put("nobleType", 5); ext.put("guardianType", 2);
        m.setRemoteExtension(ext);
        NimServer.sendRoomMessage("1004", m);
        NimServer.sendRoomMessage("1004", ChatRoomMessageBuilder.createChatRoomCustomMessage("30001", new GiftAttachment(GiftType.GIFT1, 3, null, "老王")));
        TestBackend.waitFor(() -> room.memberAdapter.getItemCount() == 2);
        shot(room.getWindow().getDecorView(), "/tmp/shot/room.png");
        room.findViewById(com.lanrivo.live.R.id.gift_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> true);
        shot(d.getWindow().getDecorView(), "/tmp/shot/gift.png");
        room.findViewById(com.lanrivo.live.R.id.master_head).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(com.lanrivo.live.R.id.memberId) != null && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.lanrivo.live.R.id.memberId)).getText().length() > 0);
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "/tmp/shot/card.png");
    }
}
