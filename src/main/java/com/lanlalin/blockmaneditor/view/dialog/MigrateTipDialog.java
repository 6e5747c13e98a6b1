/*
 * Displays one centered image, picked by UI language, inside a layout built in code: a
 * RelativeLayout filling the dialog holds a 360 by 200 dp ImageView.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.utils.SizeUtil;

/**
 * 提醒迁移账号
 */
public class MigrateTipDialog extends HideNavigationBarDialog {

   public MigrateTipDialog(Context context) {
      super(context);
   }

   @Override
   protected void init(Context context) {
      super.init(context);

      RelativeLayout layoutContainer = new RelativeLayout(context);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      layoutContainer.setLayoutParams(params);

      ImageView imageView = new ImageView(context);
      // The zh image is used when UiHelper.isChinese() is true, and the us image in every other
      // case.
      imageView.setImageResource(UiHelper.isChinese() ? R.mipmap.app_tip_migrate_zh : R.mipmap.app_tip_migrate_us);
      // Sizes are converted from dp to pixels so the image keeps the same physical size across
      // screen densities.
      RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
              (int) SizeUtil.dp2px(context, 360f),
              (int) SizeUtil.dp2px(context, 200f));
      imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      layoutContainer.addView(imageView, imageParams);
      setContentView(layoutContainer);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   /**
    * Returns false for the back key without calling super, so the Dialog's default back-key
    * handling never sees the key-down; all other keys go to super.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         return false;
      }
      return super.onKeyDown(keyCode, event);
   }
}
