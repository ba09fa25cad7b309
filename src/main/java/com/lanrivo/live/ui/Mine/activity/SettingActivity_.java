/*
 * Binds the settings screen's layout to the SettingActivity fields, routes taps on its six
 * clickable areas to the inherited onClick, and then calls init once the views exist. onCreate
 * makes this instance's notifier current while the parent's onCreate runs, registers this object
 * with it, and then restores the previous notifier. The later setContentView fires the notifier,
 * which leads to onViewChanged. The nested IntentBuilder_ starts the screen from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
  extends SettingActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Each instance has its own notifier. Every setContentView overload below fires it, so
   * onViewChanged runs after each layout change, not only the first.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround init_ and super.onCreate. Registration in init_ goes to whichever
    // notifier is current, so the swap ties this listener to onViewChangedNotifier_ and not to an
    // outer one. Restoring afterwards leaves the static slot as it was before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored, yet it still reaches onViewChanged, because the
    // overload notifies onViewChangedNotifier_ directly.
    setContentView(R.layout.layout_act_setting);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, and the caller's expected type decides T. A wrong view type fails
    // with ClassCastException at the call site, and an unknown id returns null.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // This runs once per setContentView call. Each run looks the views up again, reassigns the
    // fields, attaches fresh listeners and calls init again.
    tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
    version = ((TextView) hasViews.internalFindViewById(R.id.version));
    View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
    View view_rlFackBack = hasViews.internalFindViewById(R.id.rlFackBack);
    View view_rlversion = hasViews.internalFindViewById(R.id.rlversion);
    View view_rlSafe = hasViews.internalFindViewById(R.id.rlSafe);
    View view_aboutUs = hasViews.internalFindViewById(R.id.aboutUs);
    View view_loginOut = hasViews.internalFindViewById(R.id.loginOut);
    // An id absent from the current layout yields null and is skipped, so that area gets no click
    // handling instead of throwing.
    if (view_rlBack!= null) {
      view_rlBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_rlFackBack!= null) {
      view_rlFackBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_rlversion!= null) {
      view_rlversion.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_rlSafe!= null) {
      view_rlSafe.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_aboutUs!= null) {
      view_aboutUs.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_loginOut!= null) {
      view_loginOut.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    // init is called last, so it can rely on tv_top_bar_middle and version already being assigned;
    // either is null if its id is not in the layout.
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
  {

    /**
     * At most one of these is set, by the matching constructor. startForResult checks them to
     * decide who performs the launch.
     */
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, SettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the builder's context. A fragment that is not
      // attached returns a null activity here.
      super(fragment.getActivity(), SettingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SettingActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The order of preference is support fragment, then platform fragment, then an Activity
      // context, then any other Context. Example: if the builder was made from an Application
      // context, requestCode is dropped and a plain startActivity runs, so no result ever comes
      // back.
      if (fragmentSupport_!= null) {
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
      // The same PostActivityStarter wrapping the builder's context is returned whichever branch
      // did the launch.
      return new PostActivityStarter(context);
    }

  }

}
