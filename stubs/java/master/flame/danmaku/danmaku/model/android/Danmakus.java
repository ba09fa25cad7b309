// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** List-backed IDanmakus. */
public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku item) {
        mItems.add(item);
    }

    @Override
    public List<BaseDanmaku> items() {
        return mItems;
    }
}
