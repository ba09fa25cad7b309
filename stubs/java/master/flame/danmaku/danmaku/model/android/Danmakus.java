// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** An empty IDanmakus. */
public class Danmakus implements IDanmakus {
}
