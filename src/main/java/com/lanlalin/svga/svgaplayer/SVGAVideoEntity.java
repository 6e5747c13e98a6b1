package com.lanlalin.svga.svgaplayer;

/**
 * A loaded SVGA animation, handed from SVGAParser to SVGAImageView.setVideoItem.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
