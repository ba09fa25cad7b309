// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.model;

/** A collection of danmakus; the app's parsers always start a view with an empty one. */
public interface IDanmakus {
}
