/*
 * Lists previously played songs by name and singer, and starts playback when a row's play button
 * is tapped. The holder binds names from each AudioMessage's AudioInfo and tags the play button
 * with its position. onClick uses that tag to find the item and broadcasts a play intent with the
 * song's details and the whole message. It then asks SongInfoHttpUtil, on a new thread, for the
 * song's play data by hash, and posts a MusicPlayEvent on the default EventBus when an id comes
 * back.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.event.MusicPlayEvent;
import com.zlm.hp.model.AudioMessage;
import com.zlm.hp.net.api.SongInfoHttpUtil;

import org.greenrobot.eventbus.EventBus;

public class MusicHistoryAdapter extends BaseAbsListAdapter<AudioMessage, MusicHistoryAdapter.PlatHolder> {


    public MusicHistoryAdapter(Context context) {
        super(context);
    }


    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_music_history_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<AudioMessage> implements View.OnClickListener {
        TextView musicName = find(R.id.musicName);
        TextView musicAuthor = find(R.id.musicAuthor);
        TextView play = find(R.id.play);

        public PlatHolder(View itemView, BaseAbsListAdapter listAdapter) {
            super(itemView, listAdapter);
        }

        @Override
        public void loadDataToView(final int position, AudioMessage data) {
            super.loadDataToView(position, data);

            musicName.setText(data.getAudioInfo().getSongName());
            musicAuthor.setText(data.getAudioInfo().getSingerName());

            // The position tag lets the one shared listener recover which song was tapped.
            play.setTag(R.string.app_name, position);
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.play:
                    int index = (int) v.getTag(R.string.app_name);
                    final AudioMessage audioMessage = getDatas().get(index);
                    // The broadcast carries singer, song name, duration and hash as separate
                    // extras, plus the AudioMessage itself under its own key, so receivers can
                    // read either form.
                    Intent intent = new Intent("com.zlm.hp.play.music");
                    intent.putExtra("SingerName", audioMessage.getAudioInfo().getSingerName());
                    intent.putExtra("SongName", audioMessage.getAudioInfo().getSongName());
                    intent.putExtra("Duration", audioMessage.getAudioInfo().getDuration());
                    intent.putExtra("Hash", audioMessage.getAudioInfo().getHash());
                    intent.putExtra("com.zlm.hp.am.key", audioMessage);
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in
                    // apps that are in the stopped state.
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    context.sendBroadcast(intent);
                    // The lookup is started on a separate thread so onClick returns at once.
                    // audioMessage is final so the anonymous classes can capture it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SongInfoHttpUtil.getSongPlayUrl(context, audioMessage.getAudioInfo().getHash(), new SongInfoHttpUtil.IPlayUrl() {
                                @Override
                                public void getkgMid(String id) {
                                    // The event carries null, 1, the song hash and the id returned
                                    // by the lookup. It is posted from whichever thread runs this
                                    // callback.
                                    EventBus.getDefault().post(new MusicPlayEvent(null,1,audioMessage.getAudioInfo().getHash(),id));
                                }
                            });
                        }
                    }).start();
                    break;
            }

        }
    }
}
