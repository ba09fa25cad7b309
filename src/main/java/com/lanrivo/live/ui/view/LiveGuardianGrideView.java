/*
 * Inflates the card for one guardian tier in a dialog, with fixed Chinese labels and an image
 * chosen by the index given at construction; getGiftIndex returns that same index.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;

/**
 * 守护Gride
 */

public class LiveGuardianGrideView {

    private Context ctx;
    /**
     * Page index of this card; it decides which tier getViews shows.
     */
    private int guardianIndex = 0;

    public LiveGuardianGrideView(Context context, int index) {
        this.ctx = context;
        this.guardianIndex = index;
    }

    public int getGiftIndex() {
        return this.guardianIndex;
    }

    public View getViews() {
        View view = View.inflate(ctx, R.layout.layout_dialog_guardian_item, null);
        TextView bossType = (TextView) view.findViewById(R.id.bossType);
        TextView bossPrivilege = (TextView) view.findViewById(R.id.bossPrivilege);
        TextView bossPrice = (TextView) view.findViewById(R.id.bossPrice);
        ImageView guardianImage = (ImageView) view.findViewById(R.id.guardianImage);
        // Index 0 shows the first tier; every other index, negatives included, shows the second
        // tier with its longer, two-line privilege text.
        if (guardianIndex == 0) {
            bossType.setText("至尊BOSS");
            bossPrivilege.setText("专属身份标识、专属进场坐骑");
            guardianImage.setImageResource(R.drawable.tv_zhizun_guardian);
        } else {
            bossType.setText("王者BOSS");
            bossPrivilege.setText("专属身份标识、专属进场坐骑、防踢出禁言\n踢人禁言权限");
            guardianImage.setImageResource(R.drawable.tv_wangzhe_guardian);
        }
        return view;
    }

}
