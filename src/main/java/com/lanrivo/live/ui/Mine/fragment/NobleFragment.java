/*
 * Declares NobleFragment as a BaseFragment subclass with no members of its own.
 */
package com.lanrivo.live.ui.Mine.fragment;

import com.lanrivo.live.common.base.BaseFragment;

public class NobleFragment extends BaseFragment {
}
