/*
 * Dialog fragment with no behaviour of its own, shown with layout aaa_layout_custom_grideview.
 */
package com.lanrivo.live.ui.DirectMessages.fragment;

import android.app.DialogFragment;

import com.lanrivo.live.R;

import org.androidannotations.annotations.EFragment;

@SuppressWarnings("ALL")
@EFragment(R.layout.aaa_layout_custom_grideview)
public class XiuDouFragment extends DialogFragment {
}
