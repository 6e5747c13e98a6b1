package com.lanlalin.blockmaneditor.entity.decorate;

/**
 * One entry of a dress item's decoration info list. Nothing reads its content.
 */
public class DecorationInfo {
}
