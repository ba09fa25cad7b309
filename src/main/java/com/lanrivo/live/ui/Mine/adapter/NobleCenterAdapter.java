/*
 * Binds NobleCenterEntity rows to item views that each show an icon and a caption. loadDataToView
 * picks the icon set from the entity's selectPos and indexes that set and the caption table by row
 * position. It also enables or disables the row against a cutoff derived from selectPos. Pressing
 * a row shows a NobleCenterPopu above it, and releasing the row dismisses it; one popup reference,
 * held by the adapter, is shared by all holders.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.NobleCenterEntity;
import com.lanrivo.live.ui.Mine.fragment.NobleCenterPopu;

public class NobleCenterAdapter extends BaseAbsListAdapter<NobleCenterEntity, NobleCenterAdapter.PlatHolder> {
    /**
     * Popup for the row currently pressed. It is null whenever no press is in progress, so each
     * new press builds one from that row's selectPos and position.
     */
    private NobleCenterPopu nobleCenterPopu;

    public NobleCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_noble_item, null), this);
    }

    /**
     * 持有视图
     */
    class PlatHolder extends BaseViewHolder<NobleCenterEntity> implements View.OnClickListener {
        ImageView ivNoble = find(R.id.ivNoble);
        TextView tvNoble = find(R.id.tvNoble);
        LinearLayout rootView = find(R.id.rootView);

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rootView:


                    break;
            }
        }

        @Override
        public void loadDataToView(int position, NobleCenterEntity data) {
            super.loadDataToView(position, data);
            // Every drawable array is indexed by row position, so each must hold at least as many
            // entries as the list has rows. A selectPos of 0 to 4 picks its own array; any other
            // value, including a negative one, falls through to nobleDrawableGuo.
            if (data.getSelectPos() == 0) {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableNan[position]);
            } else if (data.getSelectPos() == 1) {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableZi[position]);
            } else if (data.getSelectPos() == 2) {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableBo[position]);
            } else if (data.getSelectPos() == 3) {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableHou[position]);
            } else if (data.getSelectPos() == 4) {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableGong[position]);
            } else {

                ivNoble.setImageResource(NobleCenterPopu.nobleDrawableGuo[position]);
            }

            // Rows past a cutoff are drawn white and disabled. For selectPos 3, 4 or above 5 the
            // cutoff is selectPos + 3, otherwise it is selectPos + 4. So selectPos 2 (2 + 4 = 6)
            // and selectPos 3 (3 + 3 = 6) both disable positions 7 and up, while selectPos 5 (5 +
            // 4 = 9) disables only positions 10 and up.
            if (data.getSelectPos() > 2 && data.getSelectPos() != 5) {

                if (position > (data.getSelectPos() + 3)) {

                    tvNoble.setTextColor(Color.parseColor("#ffffff"));
                    rootView.setEnabled(false);
                } else {

                    tvNoble.setTextColor(Color.parseColor("#bca65b"));
                    rootView.setEnabled(true);
                }
            } else {

                if (position > (data.getSelectPos() + 4)) {

                    tvNoble.setTextColor(Color.parseColor("#ffffff"));
                    rootView.setEnabled(false);
                } else {

                    tvNoble.setTextColor(Color.parseColor("#bca65b"));
                    rootView.setEnabled(true);
                }
            }


            // Row 2 is the only caption computed at bind time: selectPos 2 gives (2 + 1) * 10 =
            // 30, shown as 增加热度30%.
            if (position == 2) {

                tvNoble.setText("增加热度" + (data.getSelectPos() + 1) * 10 + "%");
            } else {
                tvNoble.setText(IConstant.nobleTitle[position]);
            }

            // A new listener is set on every bind and replaces the previous one, so the closure
            // always sees this row's data and position. Returning true consumes every touch event
            // on the row.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                        // ACTION_MOVE arrives repeatedly during one press, so the popup is built
                        // only once per press and then reshown at the same anchor.
                        if (nobleCenterPopu == null) {
                            nobleCenterPopu = new NobleCenterPopu(context, data.getSelectPos(), position);
                        }
                        nobleCenterPopu.setAnimationStyle(android.R.style.Animation_Toast);
                        nobleCenterPopu.showViewTop(rootView, 30);


                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        if (nobleCenterPopu != null && nobleCenterPopu.isShowing()) {

                            nobleCenterPopu.dismiss();
                        }

                        // The reference is cleared even when the popup was not showing, so the
                        // next press, possibly on another row, builds a popup from its own values.
                        nobleCenterPopu = null;
                    }
                    return true;
                }
            });

        }
    }
}
