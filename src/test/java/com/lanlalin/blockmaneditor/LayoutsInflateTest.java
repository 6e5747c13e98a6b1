package com.lanlalin.blockmaneditor;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Every layout a DataBinderMapperImpl registers inflates into its binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    private static final int[] LAYOUTS = {
            // com.lanlalin.blockmaneditor.DataBinderMapperImpl
            R.layout.app_activity_home,
            R.layout.app_activity_start,
            R.layout.app_dialog_about_us,
            R.layout.app_dialog_account_safe,
            R.layout.app_dialog_bind_account,
            R.layout.app_dialog_check_update,
            R.layout.app_dialog_connect_time_out,
            R.layout.app_dialog_email_get_password_include,
            R.layout.app_dialog_email_setting,
            R.layout.app_dialog_encrypted_problem,
            R.layout.app_dialog_forget_pad_select_verify_type,
            R.layout.app_dialog_forget_password,
            R.layout.app_dialog_game_delete,
            R.layout.app_dialog_game_detail,
            R.layout.app_dialog_game_progress,
            R.layout.app_dialog_get_password_dialog,
            R.layout.app_dialog_loading,
            R.layout.app_dialog_loading_enter_game,
            R.layout.app_dialog_login,
            R.layout.app_dialog_mail_detail,
            R.layout.app_dialog_modify_password,
            R.layout.app_dialog_msg,
            R.layout.app_dialog_notice,
            R.layout.app_dialog_personal_info,
            R.layout.app_dialog_protocol,
            R.layout.app_dialog_regional,
            R.layout.app_dialog_register,
            R.layout.app_dialog_register_detail,
            R.layout.app_dialog_register_finish,
            R.layout.app_dialog_repeat_login,
            R.layout.app_dialog_reset_password,
            R.layout.app_dialog_reset_password_include,
            R.layout.app_dialog_retrieve_account,
            R.layout.app_dialog_setting,
            R.layout.app_dialog_switch_account,
            R.layout.app_dialog_tip,
            R.layout.app_dialog_tip_join_group,
            R.layout.app_dialog_tip_template,
            R.layout.app_dialog_webview,
            R.layout.app_dialog_withdraw_record_list,
            R.layout.app_dialog_withdraw_tip,
            R.layout.app_encrypted_problem_dialog,
            R.layout.app_excellent_game_page_list,
            R.layout.app_excellent_game_page_list_subject,
            R.layout.app_fragment_announce,
            R.layout.app_fragment_bind_third_part,
            R.layout.app_fragment_bind_third_party_item,
            R.layout.app_fragment_check_update,
            R.layout.app_fragment_decorate,
            R.layout.app_fragment_decorate_extra,
            R.layout.app_fragment_excellent_detail,
            R.layout.app_fragment_excellent_game,
            R.layout.app_fragment_excellent_subject,
            R.layout.app_fragment_game_list,
            R.layout.app_fragment_game_model,
            R.layout.app_fragment_game_publish,
            R.layout.app_fragment_home,
            R.layout.app_fragment_mail_list,
            R.layout.app_fragment_online_test,
            R.layout.app_fragment_person_info,
            R.layout.app_fragment_setting,
            R.layout.app_fragment_splash_screen,
            R.layout.app_fragment_start_game,
            R.layout.app_fragment_tutorial,
            R.layout.app_fragment_tutorial_detail,
            R.layout.app_fragment_zoom_img,
            R.layout.app_inclue_dialog_red_pot,
            R.layout.app_inclue_title,
            R.layout.app_item_announce_new_release,
            R.layout.app_item_decorate,
            R.layout.app_item_excellent_game,
            R.layout.app_item_excellent_subject,
            R.layout.app_item_game_model,
            R.layout.app_item_income_daily,
            R.layout.app_item_mail_desc,
            R.layout.app_item_mail_icon,
            R.layout.app_item_online_test,
            R.layout.app_item_video_outline,
            R.layout.app_item_withdraw_record,
            R.layout.app_list_view_bind_third_party,
            R.layout.app_list_view_common,
            R.layout.app_list_view_common_horizontal,
            R.layout.app_list_view_game,
            R.layout.app_list_view_game_model,
            R.layout.app_list_view_online_test,
            R.layout.app_list_view_subject,
            R.layout.app_page_list_view_common,
            R.layout.app_page_list_view_common_hor,
            R.layout.app_page_list_view_common_horizontal,
            R.layout.app_page_list_view_tutorial,
            R.layout.app_part_announce_update,
            R.layout.app_part_email_setting,
            R.layout.app_part_fragment_title,
            R.layout.app_part_game_list,
            R.layout.app_part_incoming,
            R.layout.app_part_modify_password,
            R.layout.app_part_personal_info,
            R.layout.app_part_title_new,
            R.layout.app_part_withdraw,
            R.layout.app_reset_password_error_dailog,
            R.layout.app_reset_password_error_dailog_include,
            R.layout.dialog_forget_password,
            R.layout.dialog_not_bind_security_account,
            R.layout.dialog_not_wifi,
            R.layout.item_game_desc,
            // com.lanlalin.game.DataBinderMapperImpl
            R.layout.activity_start_mc,
            R.layout.dialog_app_loading,
            R.layout.dialog_campaign_get_integral_reward,
            R.layout.dialog_recharge_detail,
            R.layout.dialog_recharge_shop,
            R.layout.dialog_recharge_tip,
            R.layout.dialog_screenshot_share,
            R.layout.game_loading_enter,
            R.layout.item_recharge_shop,
            // com.lanlalin.common.DataBinderMapperImpl
            R.layout.activity_template,
            R.layout.data_list_view,
            R.layout.page_list_view,
            // com.example.googlepay.DataBinderMapperImpl
            R.layout.activity_google_pay
    };

    @Test
    public void everyRegisteredLayoutInflatesToABinding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (int layout : LAYOUTS) {
            String name = context.getResources().getResourceEntryName(layout);
            try {
                // attached to a parent, so that the multi-root (merge) layout binds as well
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true);
                if (binding == null) {
                    failed.add(name + ": no binding");
                }
            } catch (RuntimeException | Error e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.size() + " of " + LAYOUTS.length + " layouts failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
