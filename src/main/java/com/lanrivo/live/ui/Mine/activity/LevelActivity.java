/*
 * Shows the user's level, passed in as an Intent extra, as two labels and a progress bar, and
 * links to the level explanation screen.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_level)
public class LevelActivity extends BaseActivity {

    private int level;

    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    ProgressBar my_progress;
    @ViewById
    TextView middleLevel;
    @ViewById
    TextView headerLevel;

    /**
     * The level travels as the int extra "level", which init reads back under the same key.
     */
    public static void launch(Context context, int level) {
        Intent intent = new Intent(context, LevelActivity_.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Click({R.id.rlBack, R.id.levelExplain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.levelExplain:
                LevelExplainAct_.launch(this);
                break;
        }
    }

    @AfterViews
    void init() {
        // Falls back to 0 when no extra was given, as when the screen is started without launch.
        level = getIntent().getIntExtra("level", 0);
        tv_top_bar_middle.setText("等级");
        headerLevel.setText(level + "");
        middleLevel.setText(level + "");
        // The raw level is the progress value, so level 12 shows "12" in both labels and sets
        // progress to 12.
        my_progress.setProgress(level);
    }
}
