// Stand-in for SVGAPlayer (com.opensource.svgaplayer), written for this project from its callers.
package com.opensource.svgaplayer;

/** A parsed animation; this stand-in holds no frames. */
public class SVGAVideoEntity {
}
