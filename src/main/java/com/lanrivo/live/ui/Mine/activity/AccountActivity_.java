/*
 * Extends AccountActivity so that its views and click handlers are bound once a layout is set, and
 * provides builders that start the screen. onCreate installs this instance's notifier while init_
 * registers the activity as its listener, then restores the earlier notifier and sets the layout.
 * Each setContentView override calls notifyViewChanged, which runs onViewChanged. That method
 * assigns the parent's view fields, routes six clickable views to the parent's onClick, and calls
 * init() last. IntentBuilder_ decides whether a support fragment, a framework fragment, an
 * Activity or a plain Context starts the screen, so the result reaches whoever asked for it.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class AccountActivity_
  extends AccountActivity
  implements HasViews, OnViewChangedListener
{
  
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ so that registration lands on
    // onViewChangedNotifier_. The earlier notifier is put back right after super.onCreate, so
    // later code is not tied to this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The overridden setContentView still notifies onViewChangedNotifier_ directly, so views are
    // bound and init() has run before onCreate returns.
    setContentView(R.layout.layout_act_account);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked. A caller expecting the wrong view type gets a ClassCastException
    // where the result is assigned, and an id that is missing from the layout gives null.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies. Setting a layout a second time therefore looks up all
    // views again, re-attaches the listeners and calls init() again.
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

  public static AccountActivity_.IntentBuilder_ intent(Context context) {
    return new AccountActivity_.IntentBuilder_(context);
  }

  public static AccountActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AccountActivity_.IntentBuilder_(fragment);
  }

  public static AccountActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new AccountActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These fields are declared in AccountActivity. Each one is null when its id is absent from
    // the current layout.
    tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
    mtvWx = ((TextView) hasViews.internalFindViewById(R.id.wx));
    mtvQQ = ((TextView) hasViews.internalFindViewById(R.id.qq));
    weChatSelect = ((ImageView) hasViews.internalFindViewById(R.id.weChatSelect));
    alipaySelect = ((ImageView) hasViews.internalFindViewById(R.id.alipaySelect));
    mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
    account = ((TextView) hasViews.internalFindViewById(R.id.account));
    agreeNotice = ((TextView) hasViews.internalFindViewById(R.id.agreeNotice));
    llSelectType = ((LinearLayout) hasViews.internalFindViewById(R.id.llSelectType));
    ivAgree = ((ImageView) hasViews.internalFindViewById(R.id.ivAgree));
    llAgree = ((LinearLayout) hasViews.internalFindViewById(R.id.llAgree));
    // The rlBack, alipay, weChat and llqq views are looked up only to attach listeners and are not
    // kept.
    View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
    View view_alipay = hasViews.internalFindViewById(R.id.alipay);
    View view_weChat = hasViews.internalFindViewById(R.id.weChat);
    View view_llqq = hasViews.internalFindViewById(R.id.llqq);
    // Each listener is attached only if its view exists, so a layout that lacks one of these ids
    // still loads.
    if (view_rlBack!= null) {
      view_rlBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // All six listeners pass the clicked view to the one onClick in AccountActivity.
          AccountActivity_.this.onClick(view);
        }
      });
    }
    if (view_alipay!= null) {
      view_alipay.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountActivity_.this.onClick(view);
        }
      });
    }
    if (view_weChat!= null) {
      view_weChat.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountActivity_.this.onClick(view);
        }
      });
    }
    if (agreeNotice!= null) {
      agreeNotice.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountActivity_.this.onClick(view);
        }
      });
    }
    if (view_llqq!= null) {
      view_llqq.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountActivity_.this.onClick(view);
        }
      });
    }
    if (llAgree!= null) {
      llAgree.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountActivity_.this.onClick(view);
        }
      });
    }
    // init() runs only after every field above is assigned and every listener is attached.
    init();
  }

  /**
   * Each constructor sets at most one fragment field, and startForResult uses whichever one is set
   * so the result returns to that fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AccountActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AccountActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AccountActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The starters are checked in this order: support fragment, framework fragment, Activity,
      // then any other Context. The support-fragment call does not pass lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A Context that is not an Activity cannot receive a result, so the activity is simply
            // started and requestCode goes unused.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
