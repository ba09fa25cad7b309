package com.lanrivo.live.common.afragmentTask;

import android.support.v4.app.Fragment;

/**
 * 可以处理返回键的fragment，由BackHandledInterface的宿主记录当前选中的一个
 */
public abstract class BackHandledFragment extends Fragment {
}
