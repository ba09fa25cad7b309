// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.model;

/** Play clock of a danmaku view (the app's callback ignores it). */
public class DanmakuTimer {
}
