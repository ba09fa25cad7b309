/*
 * Shows the user's followed accounts as FocusOnEntity.GzBean rows and lets each row toggle its
 * follow state. A tap on rlSelcet reads the row position stored in the view tag, flips the bean's
 * removed flag at once, redraws the list and sends cancleAttention through MineRepo. On success
 * the response message is shown as a toast; on failure the flag is restored for every bean with
 * that usId. The removed flag lives in the shared data list and serves both as the UI state and as
 * the value rolled back on error.
 */
package com.lanrivo.live.ui.Mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.entity.CancleAttentionEntity;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.ToastUtils;

public class FocusOnAdapter extends BaseAbsListAdapter<FocusOnEntity.GzBean, FocusOnAdapter.PlatHolder> {

  public FocusOnAdapter(Context context) {
    super(context);
  }

  @Override
  public PlatHolder onCreateViewHolder(int viewType) {
    return new PlatHolder(View.inflate(context, R.layout.layout_adapter_focuson_item, null), this);
  }

  class PlatHolder extends BaseViewHolder<FocusOnEntity.GzBean> implements View.OnClickListener {
    ImageView select = find(R.id.select);
    RelativeLayout rlSelcet = find(R.id.rlSelcet);
    ImageView userPhoto = find(R.id.userPhoto);
    ImageView sex = find(R.id.sex);
    TextView userName = find(R.id.userName);
    TextView ivLevel = find(R.id.ivLevel);
    TextView des = find(R.id.des);
    ImageView nobleType = find(R.id.nobleType);
    ImageView ivAnchorBg = find(R.id.ivAnchorBg);

    public PlatHolder(View v, BaseAbsListAdapter adapter) {
      super(v, adapter);
    }

    @Override public void loadDataToView(int position, FocusOnEntity.GzBean fansRecord) {
      super.loadDataToView(position, fansRecord);
      // The position is stored under the R.string.app_name key so onClick can find the bound bean.
      // It is reset on every bind because the same view is reused for other positions.
      rlSelcet.setTag(R.string.app_name, position);
      rlSelcet.setOnClickListener(this);
      // removed being true means the user has unfollowed this row, so add_focus is shown;
      // otherwise selection_all is shown.
      if (fansRecord.isRemoved()) {
        select.setBackgroundResource(R.drawable.add_focus);
      } else {
        select.setBackgroundResource(R.drawable.selection_all);
      }
      if (fansRecord.getNobleType() != -1) {
        ivAnchorBg.setVisibility(View.VISIBLE);
        nobleType.setVisibility(View.VISIBLE);
        ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[fansRecord.getNobleType()]);
        nobleType.setImageResource(IConstant.nobleTypeList[fansRecord.getNobleType()]);
      } else {
        nobleType.setVisibility(View.GONE);
        ivAnchorBg.setVisibility(View.GONE);
      }
      GlideUtils.loadCircleImageView(context, fansRecord.getImgurl(), userPhoto);
      userName.setText(fansRecord.getNickname());
      sex.setImageResource(fansRecord.getSex().equals("0") ? R.drawable.man : R.drawable.women);
      des.setText(TextUtils.isEmpty(fansRecord.getGxqm()) ? "这家伙很懒，什么也没有留下！" : fansRecord.getGxqm());
      ivLevel.setText(fansRecord.getDengji() + "");
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.rlSelcet:
          int pos = (int) v.getTag(R.string.app_name);
          FocusOnEntity.GzBean createListBean = getDatas().get(pos);
          // toggle between unfollowing and following again
          if (createListBean.isRemoved()) {
            createListBean.setRemoved(false);
            cancleAttention(false, createListBean.getUsId());
          } else {
            createListBean.setRemoved(true);
            cancleAttention(true, createListBean.getUsId());
          }
          notifyDataSetChanged();
          break;
      }
    }
  }

  /**
   * isCancel chooses one of two msg strings for the repository call. On failure, every bean whose
   * usId matches is set back to !isCancel, which is its value before the tap; for example, a tap
   * that set removed to true is rolled back to false.
   */
  private void cancleAttention(boolean isCancel, int usId) {
    String msg = isCancel ? "quxiao" : "guanzhu";
    MineRepo.getInstance()
        .cancleAttention(usId, msg)
        .subscribe(new HttpSubscriber<ReponseData<CancleAttentionEntity>>() {
          @Override protected void onSuccess(ReponseData<CancleAttentionEntity> cancleAttentionEntityReponseData) {
            // A null response ends handling without a toast; otherwise the message from
            // getResult() is shown.
            if (cancleAttentionEntityReponseData == null) return;
            ToastUtils.showCorrectImage(cancleAttentionEntityReponseData.getResult().getMsg());
          }

          @Override protected void onFailure(ApiException e) {
            for (FocusOnEntity.GzBean bean : getDatas()) {
              if (bean.getUsId() == usId) {
                bean.setRemoved(!isCancel);
              }
            }
            notifyDataSetChanged();
            ToastUtils.showErrorImage(e.getMessage());
          }
        });
  }
}
