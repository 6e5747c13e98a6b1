package com.lanlalin.svga.svgaplayer.proto;

/**
 * Stand-in for the SVGA animation player's proto classes (outside code, not served). The shape
 * part of the SVGA format: shape kinds and the line styles of a stroke.
 */
public final class ShapeEntity {

    public enum ShapeType {
        SHAPE,
        RECT,
        ELLIPSE,
        KEEP
    }

    public static final class ShapeStyle {

        public enum LineCap {
            LineCap_BUTT,
            LineCap_ROUND,
            LineCap_SQUARE
        }

        public enum LineJoin {
            LineJoin_MITER,
            LineJoin_ROUND,
            LineJoin_BEVEL
        }
    }
}
