package com.lanlalin.svga.svgaplayer;

/**
 * Stand-in for the SVGA animation player's entity (outside code, not served). A loaded SVGA
 * animation, handed from SVGAParser to SVGAImageView.setVideoItem.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
