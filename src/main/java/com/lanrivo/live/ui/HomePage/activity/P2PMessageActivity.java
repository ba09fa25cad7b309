/*
 * Shows a one-to-one chat through the NIM messaging SDK with the peer whose id arrives as the
 * "sessionId" extra. On start it loads recent history into a MessageAdapter, puts the peer's name
 * in the title bar, and registers an observer for incoming messages, which onDestroy removes
 * again. Text sent from this screen and incoming messages for the same session are added to the
 * adapter. After a send or the history load, the list scrolls to its last row.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.ui.HomePage.adapter.MessageAdapter;
import com.lanrivo.live.utils.LogUtils;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_message)
public class P2PMessageActivity extends BaseActivity {

    @ViewById
    ListView mListView;
    @ViewById
    EditText et_comment;
    @ViewById
    TextView confirm;
    @ViewById
    LinearLayout ll_comment;
    @ViewById
    TextView tv_top_bar_middle;
    private String sessionId;//聊天窗口客户的id
    private MessageAdapter messageAdapter;

    /**
     * Starts the P2PMessageActivity_ subclass, because that class binds the views and then runs
     * init. init reads the id back under the same "sessionId" key.
     */
    public static void launch(Context context, String sessionId) {
        Intent intent = new Intent(context, P2PMessageActivity_.class);
            intent.putExtra("sessionId",sessionId);
            context.startActivity(intent);
    }
    /**
     * All three views route here. Tapping the input row only scrolls to the newest message and
     * does not send.
     */
    @Click({R.id.rlBack,R.id.confirm,R.id.ll_comment})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_comment:
                scrollMyListViewToBottom();
                break;

            case R.id.rlBack:
                finish();
                break;
            case R.id.confirm:
                setMessage();
                break;
        }
    }
    /**
     * Sends the trimmed input as a P2P text message to sessionId. The message joins the list and
     * the input is cleared only in onSuccess. A failed send keeps the typed text and only logs the
     * error code or exception.
     */
    private void setMessage() {
        // An empty or blank field sends nothing. This check runs on the trimmed text, which is
        // also the text actually sent.
        if(TextUtils.isEmpty(et_comment.getText().toString().trim())){
            return;
        }
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        String text = et_comment.getText().toString().trim();
        // 创建文本消息
        final IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // 发送消息到服务器和本地数据库
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                messageAdapter.addItem(textMessage);
                et_comment.setText("");
                scrollMyListViewToBottom();
            }

            @Override
            public void onFailed(int i) {
                LogUtils.d("****************发送失败："+i);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.d("****************发送异常："+throwable.toString());
            }
        });
    }

    /**
     * The selection is posted to the list's queue, so it runs after the caller returns and the
     * adapter change is in place. It selects index count - 1; for example, with 5 rows it selects
     * row 4.
     */
    private void scrollMyListViewToBottom() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mListView.setSelection(messageAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Runs once the views are bound. sessionId must be read first, because the name lookup, the
     * history query and the incoming-message filter all use it. The adapter must exist before
     * initData, whose callback fills it, and before initView, which attaches it to the list.
     */
    @AfterViews
    void init(){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //一直保持输入框在最上
        sessionId = getIntent().getStringExtra("sessionId");
        UserInfoData.getUserNameByYx(sessionId, new UserInfoData.UserNameListener() {
            @Override
            public void unameFinish(String Uname) {
                tv_top_bar_middle.setText(Uname);
            }
        });
        messageAdapter = new MessageAdapter(P2PMessageActivity.this);
        initData();
        initView();
        registerObservers(true);
    }

    // 注册消息接收者
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            P2PMessageActivity.this.onIncomingMessage(messages);
        }
    };
    /**
     * Passing true registers the shared observer with the SDK and false unregisters that same
     * instance.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered before teardown so incoming messages stop reaching this
        // instance and its adapter.
        registerObservers(false);
        super.onDestroy();
    }
    /**
     * Batches can hold messages for any session; only those whose session id equals this chat's id
     * are added. For example, a batch with two messages from this peer and one from someone else
     * adds two rows.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        for(IMMessage message : messages){
            if (TextUtils.equals(sessionId, message.getSessionId())) {
                messageAdapter.addItem(message);
            }
        }
    }

    /**
     * Loads recent history while a loading dialog is shown. The dialog is dismissed on success, on
     * failure and on exception.
     */
    private void initData() {
        mShowDialog();
        // An empty message stamped with the current time serves as the anchor the query starts
        // from.
        final IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId,
                SessionTypeEnum.P2P, System.currentTimeMillis());
        // Lower time bound of twelve hours back: 12*60*60*1000 = 43,200,000 ms before now.
        long time = System.currentTimeMillis() - 12*60*60*1000;
        // The query goes toward older messages from the anchor, returns at most 80 messages, and
        // stops at the time bound.
        NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, time,
                QueryDirectionEnum.QUERY_OLD, 80).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> imMessages) {
                // Update ui
                Collections.reverse(imMessages);
                messageAdapter.setItems(imMessages);
                scrollMyListViewToBottom();
                mDismissDialog();
            }

            @Override
            public void onFailed(int i) {
                mDismissDialog();
            }

            @Override
            public void onException(Throwable throwable) {
                mDismissDialog();
            }
        });
    }

    private void initView() {
        mListView.setAdapter(messageAdapter);
    }
}
