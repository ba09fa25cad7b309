// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** Source of the danmakus a view starts with (the app's parsers give none). */
public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();
}
