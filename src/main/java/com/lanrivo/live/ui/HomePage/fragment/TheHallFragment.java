package com.lanrivo.live.ui.HomePage.fragment;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;

import org.androidannotations.annotations.EFragment;

/***
 *  -----------------------------------------------------------------
 *
 * <p>
 * 大厅
 * -----------------------------------------------------------------
 */
@EFragment(R.layout.layout_frag_focuson)
public class TheHallFragment extends BaseFragment {
}
