// Stand-in for the SVGA animation data (unserved): names the parsed asset, holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
