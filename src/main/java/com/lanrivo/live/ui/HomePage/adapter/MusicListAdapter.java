/*
 * Lists songs by name and singer, marks the ones already available on the device, and for type 2
 * items shows a download control that queues a download. Each bind checks the audio database and
 * the downloaded thread size to decide the local marker. It then checks the download and audio
 * databases to choose between the downloaded label and the download button. Tapping the download
 * button hands the AudioInfo to DownloadAudioManager, whose callback refreshes the list when it
 * reports type 0. The adapter also keeps, in its own fields, the download views of the most
 * recently created holder, and its Handler toggles them by message code.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.utils.LogUtils;
import com.zlm.hp.db.AudioInfoDB;
import com.zlm.hp.db.DownloadInfoDB;
import com.zlm.hp.db.DownloadThreadDB;
import com.zlm.hp.manager.DownloadAudioManager;
import com.zlm.hp.model.AudioInfo;

public class MusicListAdapter extends BaseAbsListAdapter<AudioInfo, MusicListAdapter.PlatHolder> {
    /**
     * Each PlatHolder constructor assigns these, so they point at the views of the last holder
     * created.
     */
    private ImageView unDownload;
    private TextView downloaded;
    public MusicListAdapter(Context context) {
        super(context);
    }
    private int playIndexPosition = -1;
    private String playIndexHash = "-1";

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_music_item, null), this);
    }

    /**
     * Created without a Looper argument, the Handler is bound to the thread that builds the
     * adapter. A message with what 0 shows the downloaded label and hides the download button, any
     * other value does the reverse, and the list is refreshed either way.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0 ){
                downloaded.setVisibility(View.VISIBLE);
                unDownload.setVisibility(View.GONE);
            } else {
                downloaded.setVisibility(View.GONE);
                unDownload.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
    };

    class PlatHolder extends BaseViewHolder<AudioInfo> implements View.OnClickListener {
        LinearLayout rootView = find(R.id.rootView);
        TextView songName = find(R.id.songName);
        TextView singerName = find(R.id.singerName);
        ImageView islocal;
        RelativeLayout downloadParent;
        ImageView unDownload;
        TextView downloaded;
        public PlatHolder(View itemView, BaseAbsListAdapter listAdapter) {
            super(itemView, listAdapter);
            // The chained assignment fills both the holder's own field and the adapter-level field
            // with the same view.
            unDownload = MusicListAdapter.this.unDownload = find(R.id.unDownload);
            downloaded = MusicListAdapter.this.downloaded = find(R.id.downloaded);
            islocal = find(R.id.islocal);
            downloadParent = find(R.id.downloadParent);
        }

        @Override
        public void loadDataToView(final int position, final AudioInfo data) {
            super.loadDataToView(position, data);

            songName.setText(data.getSongName());
            singerName.setText(data.getSingerName());
            // A song counts as local if the audio database has it as a network audio, or if its
            // downloaded bytes reach its file size. For example, 5,000,000 downloaded bytes
            // against a size of 4,800,000 shows the marker.
            if (AudioInfoDB.getAudioInfoDB(context).isNetAudioExists(data.getHash())) {
                islocal.setVisibility(View.VISIBLE);
            }else if (DownloadThreadDB.getDownloadThreadDB(context).getDownloadedSize(data.getHash(),1) >= data.getFileSize()){
                islocal.setVisibility(View.VISIBLE);
            }else {
                islocal.setVisibility(View.GONE);
            }
            //DownloadParent
            if(data.getType() ==2){
                downloadParent.setVisibility(View.VISIBLE);
                if(DownloadInfoDB.getAudioInfoDB(context).isExists(data.getHash()) || AudioInfoDB.getAudioInfoDB(context).isNetAudioExists(data.getHash())){

                    downloaded.setVisibility(View.VISIBLE);
                    unDownload.setVisibility(View.GONE);
                    LogUtils.d("*********true");
                }else {
                    LogUtils.d("*********false");
                    downloaded.setVisibility(View.GONE);
                    unDownload.setVisibility(View.VISIBLE);
                }
            }else {
                downloadParent.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind and captures this row's data, so a recycled
            // row downloads the item it currently shows.
            unDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadAudioManager.getDownloadAudioManager
                            (LiveApplication.getInstance(),context, new DownloadAudioManager.DownLoadCallBack() {
                        @Override
                        public void DownLoadCallBack(int type, int progress) {
                            // Only callbacks with type 0 refresh the list. Reports of any other
                            // type, with their progress values, are ignored here.
                            if(type == 0){
                                notifyDataSetChanged();
                            }
                        }
                    }).addTask(data);

                }
            });

            downloaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
