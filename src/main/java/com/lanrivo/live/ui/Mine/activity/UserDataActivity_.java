/*
 * Binds the profile-editing screen's views and click handling onto UserDataActivity and provides a
 * builder for launching it. During onCreate, this activity's own OnViewChangedNotifier is made
 * current so init_ can register this instance as its listener. After the layout is set, any
 * setContentView overload fires that notifier. The notifier calls onViewChanged, which looks up
 * every view field, routes clicks on the row views and top-bar buttons to the inherited onClick,
 * and finally runs init. IntentBuilder_ keeps the launching Context or Fragment so startForResult
 * can send the result back to the right caller.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.view.WheelView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDataActivity_
    extends UserDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity, so notifyViewChanged after
     * setContentView binds this activity's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These steps must run in this order. replaceNotifier makes onViewChangedNotifier_ the
        // current static notifier and returns the old one, init_ registers this activity on it,
        // super.onCreate runs while it is still current, and the old notifier is put back before
        // the layout is set. Registering before the swap would attach the listener to the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the superclass's onCreate runs before any
        // view field is assigned and before init; setting it here triggers onViewChanged.
        setContentView(R.layout.layout_act_userdata);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. findViewById yields null for an id
        // absent from the layout, and that null passes through the cast, which is why
        // onViewChanged null-checks before attaching listeners.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at call time, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload lets the framework attach the content first and then notifies,
     * so views are found in the new hierarchy. Calling any overload again rebinds every field,
     * re-attaches every listener and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching the screen. Each returns a builder whose startForResult picks how
     * to start from the source it was given.
     */
    public static UserDataActivity_.IntentBuilder_ intent(Context context) {
        return new UserDataActivity_.IntentBuilder_(context);
    }

    public static UserDataActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserDataActivity_.IntentBuilder_(fragment);
    }

    public static UserDataActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new UserDataActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns fields declared in UserDataActivity, including the three WheelView pickers and
        // the wheel_selector container. changePhoto and tv_top_bar_right are both stored as fields
        // and made clickable.
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        changePhoto = ((RelativeLayout) hasViews.internalFindViewById(R.id.changePhoto));
        userPhoto = ((ImageView) hasViews.internalFindViewById(R.id.userPhoto));
        userNick = ((TextView) hasViews.internalFindViewById(R.id.userNick));
        userSex = ((TextView) hasViews.internalFindViewById(R.id.userSex));
        userSign = ((TextView) hasViews.internalFindViewById(R.id.userSign));
        userBirthday = ((TextView) hasViews.internalFindViewById(R.id.userBirthday));
        tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
        tvEmotional = ((TextView) hasViews.internalFindViewById(R.id.tvEmotional));
        account = ((TextView) hasViews.internalFindViewById(R.id.account));
        wheel_selector = ((LinearLayout) hasViews.internalFindViewById(R.id.wheel_selector));
        mViewProvince = ((WheelView) hasViews.internalFindViewById(R.id.id_province));
        mViewCity = ((WheelView) hasViews.internalFindViewById(R.id.id_city));
        mViewDistrict = ((WheelView) hasViews.internalFindViewById(R.id.id_district));
        tvProfessional = ((TextView) hasViews.internalFindViewById(R.id.tvProfessional));
        tv_top_bar_right = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_right));
        // The row containers and the confirm and cancle buttons are kept only in locals because
        // only their clicks matter. All of them feed the same onClick, which must tell them apart
        // by view id.
        View view_rlNick = hasViews.internalFindViewById(R.id.rlNick);
        View view_rlSex = hasViews.internalFindViewById(R.id.rlSex);
        View view_rlsign = hasViews.internalFindViewById(R.id.rlsign);
        View view_rlBirthday = hasViews.internalFindViewById(R.id.rlBirthday);
        View view_rlCity = hasViews.internalFindViewById(R.id.rlCity);
        View view_confirm = hasViews.internalFindViewById(R.id.confirm);
        View view_cancle = hasViews.internalFindViewById(R.id.cancle);
        View view_rlEmotional = hasViews.internalFindViewById(R.id.rlEmotional);
        View view_rlProfessional = hasViews.internalFindViewById(R.id.rlProfessional);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // Null checks let the layout omit any of these views without a NullPointerException; an
        // omitted view simply gets no handler.
        if (changePhoto!= null) {
            changePhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlNick!= null) {
            view_rlNick.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlSex!= null) {
            view_rlSex.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlsign!= null) {
            view_rlsign.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlBirthday!= null) {
            view_rlBirthday.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlCity!= null) {
            view_rlCity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_cancle!= null) {
            view_cancle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlEmotional!= null) {
            view_rlEmotional.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlProfessional!= null) {
            view_rlProfessional.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_top_bar_right!= null) {
            tv_top_bar_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserDataActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last so that init sees every field above already assigned and every listener
        // attached.
        init();
    }

    /**
     * Builder that remembers at most one Fragment, of either kind, alongside the Context it passes
     * up. ActivityIntentBuilder supplies the intent, context and lastOptions used by
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserDataActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, UserDataActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created. The fragment itself is kept so the result can return to
            // it.
            super(fragment.getActivity(), UserDataActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserDataActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in this order: support fragment, then framework fragment, then an
         * Activity context via ActivityCompat, otherwise a plain startActivity. For example, a
         * builder made from an Application context takes the last branch, where requestCode has no
         * effect and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Options set on the builder are not passed on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so follow-up steps can be chained on the same context after the start call.
            return new PostActivityStarter(context);
        }

    }

}
