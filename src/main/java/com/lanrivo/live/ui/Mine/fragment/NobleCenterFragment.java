/*
 * Fragment that shows a fixed grid of ten NobleCenterEntity items in mGrideView. After the views
 * are bound, init() creates the adapter and attaches it, then fills the list. Each item records
 * its index and the selectPos value current when the list is built, so setSelectPos has to be
 * called before the list is first built for its value to reach the items.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.ui.Mine.adapter.NobleCenterAdapter;
import com.lanrivo.live.ui.Mine.entity.NobleCenterEntity;
import com.lanrivo.live.widget.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_noblecenter)
public class NobleCenterFragment extends BaseFragment{

    @ViewById
    HeaderGridView mGrideView;
    private NobleCenterAdapter nobleCenterAdapter;
    private List<NobleCenterEntity> mNoNobleCenterList = new ArrayList<>();
    private int selectPos = 0;
    @AfterViews
    void init(){
        initView();
        initData();

    }

    private void initData() {
        // A list already holding ten entries, for example when the view is recreated on the same
        // instance, is handed to the adapter as is, so a later selectPos change does not reach
        // those entries.
        if (mNoNobleCenterList.size() == 10){
            nobleCenterAdapter.setItems(mNoNobleCenterList);
        }else{
            // Any other size is cleared first so that exactly ten entries, with indexes 0 to 9,
            // are built.
            mNoNobleCenterList.clear();
            for (int i = 0 ;i < 10 ;i++){
                NobleCenterEntity noNobleCenterEntity = new NobleCenterEntity();
                noNobleCenterEntity.setPos(i);
                noNobleCenterEntity.setSelectPos(selectPos);
                mNoNobleCenterList.add(noNobleCenterEntity);
            }
            nobleCenterAdapter.setItems(mNoNobleCenterList);
        }
    }

    private void initView() {
        // The adapter is recreated with each view, which is why initData must set its items every
        // time.
        nobleCenterAdapter = new NobleCenterAdapter(getActivity());
        //设置点击没水波纹效果
        mGrideView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGrideView.setAdapter(nobleCenterAdapter);
    }


    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
