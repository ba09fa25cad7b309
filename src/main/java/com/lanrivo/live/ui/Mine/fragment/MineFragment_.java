/*
 * Subclass of MineFragment that inflates layout_frag_mine, binds its view fields and routes clicks
 * through the AndroidAnnotations view-change API. During onCreate it registers itself with its own
 * OnViewChangedNotifier, and onCreateView stores the root view in contentView_. onViewCreated then
 * fires the notifier, which calls onViewChanged to look up every view by id within that root,
 * attach click listeners and finally call init(). onDestroyView clears the root and all bound view
 * fields, so lookups return null until the view is created again. FragmentBuilder_ creates
 * instances that carry an arguments Bundle.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_ extends MineFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current layout; set in onCreateView, cleared in onDestroyView, and the only tree
     * that internalFindViewById searches.
     */
    private View contentView_;
    /**
     * Per-instance notifier: only listeners registered while it is the current notifier (during
     * onCreate) are told when this fragment's views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it
        // rather than on whatever notifier was current; the previous one is kept to be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made after onCreate do not go to
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only the stored root; before onCreateView or after onDestroyView no root is
        // held and the result is null, which the null checks in onViewChanged absorb.
        return ((T) contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by MineFragment's own onCreateView takes priority; the layout is
        // inflated only when that returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching it here as well would make that second add fail.
            contentView_ = inflater.inflate(R.layout.layout_frag_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the destroyed view tree be reclaimed while
        // the fragment instance lives on; onViewChanged binds fresh views if the view is
        // recreated.
        contentView_ = null;
        middle = null;
        blurBg = null;
        userId = null;
        userPhoto = null;
        userName = null;
        userSex = null;
        nobleType = null;
        ivNobleBg = null;
        certification = null;
        level = null;
        liveNum = null;
        liveFocusOn = null;
        liveFans = null;
        myLevel = null;
        myAccount = null;
        myEarn = null;
        tvCertification = null;
        userSign = null;
        nobleLeastDate = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier made current in onCreate, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set contentView_, so the lookups in onViewChanged find the
        // new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers fill the builder's arguments Bundle through its inherited methods, then call build()
     * to get the fragment.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its id inside contentView_; an id absent from the layout
        // leaves that field null.
        middle = ((TextView) hasViews.internalFindViewById(R.id.middle));
        blurBg = ((ImageView) hasViews.internalFindViewById(R.id.blurBg));
        userId = ((TextView) hasViews.internalFindViewById(R.id.userId));
        userPhoto = ((ImageView) hasViews.internalFindViewById(R.id.userPhoto));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        userSex = ((ImageView) hasViews.internalFindViewById(R.id.userSex));
        nobleType = ((ImageView) hasViews.internalFindViewById(R.id.nobleType));
        ivNobleBg = ((ImageView) hasViews.internalFindViewById(R.id.ivNobleBg));
        certification = ((TextView) hasViews.internalFindViewById(R.id.certification));
        level = ((TextView) hasViews.internalFindViewById(R.id.level));
        liveNum = ((TextView) hasViews.internalFindViewById(R.id.liveNum));
        liveFocusOn = ((TextView) hasViews.internalFindViewById(R.id.liveFocusOn));
        liveFans = ((TextView) hasViews.internalFindViewById(R.id.liveFans));
        myLevel = ((TextView) hasViews.internalFindViewById(R.id.myLevel));
        myAccount = ((TextView) hasViews.internalFindViewById(R.id.myAccount));
        myEarn = ((TextView) hasViews.internalFindViewById(R.id.myEarn));
        tvCertification = ((TextView) hasViews.internalFindViewById(R.id.tvCertification));
        userSign = ((TextView) hasViews.internalFindViewById(R.id.userSign));
        nobleLeastDate = ((TextView) hasViews.internalFindViewById(R.id.nobleLeastDate));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        // These views are needed only for click handling, so they stay local instead of becoming
        // fields.
        View view_userData = hasViews.internalFindViewById(R.id.userData);
        View view_rlCertification = hasViews.internalFindViewById(R.id.rlCertification);
        View view_setting = hasViews.internalFindViewById(R.id.setting);
        View view_rlcontribution = hasViews.internalFindViewById(R.id.rlcontribution);
        View view_rlMyVideo = hasViews.internalFindViewById(R.id.rlMyVideo);
        View view_rlearning = hasViews.internalFindViewById(R.id.rlearning);
        View view_rlAccount = hasViews.internalFindViewById(R.id.rlAccount);
        View view_recodeBalance = hasViews.internalFindViewById(R.id.recodeBalance);
        View view_rlLevel = hasViews.internalFindViewById(R.id.rlLevel);
        View view_report = hasViews.internalFindViewById(R.id.report);
        View view_nobleCenter = hasViews.internalFindViewById(R.id.nobleCenter);
        // Each of the fourteen listeners below forwards to MineFragment's onClick with the clicked
        // view, so that single handler receives clicks from all of them; a view that was not found
        // is skipped without error.
        if (view_userData!= null) {
            view_userData.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        // liveFans, liveFocusOn and liveNum are bound fields that also serve as click targets.
        if (liveFans!= null) {
            liveFans.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (liveFocusOn!= null) {
            liveFocusOn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (liveNum!= null) {
            liveNum.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlCertification!= null) {
            view_rlCertification.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_setting!= null) {
            view_setting.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlcontribution!= null) {
            view_rlcontribution.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlMyVideo!= null) {
            view_rlMyVideo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlearning!= null) {
            view_rlearning.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlAccount!= null) {
            view_rlAccount.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_recodeBalance!= null) {
            view_recodeBalance.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlLevel!= null) {
            view_rlLevel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_report!= null) {
            view_report.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_nobleCenter!= null) {
            view_nobleCenter.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        // Called last, once every field is bound and every listener attached, so init() in
        // MineFragment can use them.
        init();
    }

    /**
     * Builder whose build() is typed to return MineFragment but always constructs this subclass,
     * so the view wiring above is present.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment>
    {


        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            // args is the Bundle collected through the inherited FragmentBuilder methods; it
            // becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
