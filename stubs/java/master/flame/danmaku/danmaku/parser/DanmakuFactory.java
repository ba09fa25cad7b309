// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Makes empty danmakus. */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
