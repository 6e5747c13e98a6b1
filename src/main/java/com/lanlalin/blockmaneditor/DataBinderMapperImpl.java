/*
 * Turns an inflated layout's root view into its typed ViewDataBinding. A layout resource id is
 * first mapped through layoutIds to a local index from 1 to 105. That index picks a switch case,
 * which checks the view's tag string and constructs the matching binding class. Indices 1 to 50
 * are handled inside getDataBinder, 51 to 100 in bindFirstGroup and 101 to 105 in bindSecondGroup,
 * all with the same tag rule. getLayoutId and convertBrIdToString answer the reverse lookups from
 * the two nested tables. collectDependencies lists the mappers of other packages. Every table is
 * static, filled once and afterwards only read.
 */
package com.lanlalin.blockmaneditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.binding.GameDetailDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.RegisterDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.WithdrawRecordListBindingImpl;
import com.lanlalin.blockmaneditor.binding.ExcellentSubjectBinding;
import com.lanlalin.blockmaneditor.binding.ZoomImgBinding;
import com.lanlalin.blockmaneditor.binding.WithdrawRecordItemBinding;
import com.lanlalin.blockmaneditor.binding.EmailSettingBinding;
import com.lanlalin.blockmaneditor.binding.GameItemBindingImpl;
import com.lanlalin.blockmaneditor.binding.ProgressDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.RegisterDetailDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.WithdrawTipDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.GameListBindingImpl;
import com.lanlalin.blockmaneditor.binding.GameListItemBinding;
import com.lanlalin.blockmaneditor.binding.HostFrameBinding;
import com.lanlalin.blockmaneditor.binding.EmailGetPasswordDialogBinding2;
import com.lanlalin.blockmaneditor.binding.RegisterFinishDialogBinding2;
import com.lanlalin.blockmaneditor.binding.EncryptedProblemDialogBinding2;
import com.lanlalin.blockmaneditor.binding.GameModelListLayoutBinding;
import com.lanlalin.blockmaneditor.binding.TitleBarBinding2;
import com.lanlalin.blockmaneditor.binding.ListPageBindingImpl;
import com.lanlalin.blockmaneditor.binding.GameListBindingImpl2;
import com.lanlalin.blockmaneditor.binding.AccountSafeDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.LoadingDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.RepeatLoginDialogBinding2;
import com.lanlalin.blockmaneditor.binding.PageListBinding;
import com.lanlalin.blockmaneditor.binding.GamePublishFragmentBinding;
import com.lanlalin.blockmaneditor.binding.AnnounceItemBindingImpl;
import com.lanlalin.blockmaneditor.binding.IncomeBindingImpl;
import com.lanlalin.blockmaneditor.binding.BindAccountDialogBinding2;
import com.lanlalin.blockmaneditor.binding.LoadingProgressBinding;
import com.lanlalin.blockmaneditor.binding.ResetPasswordDialogBinding;
import com.lanlalin.blockmaneditor.binding.ExcellentGamePageBinding;
import com.lanlalin.blockmaneditor.binding.FragmentHomeBinding;
import com.lanlalin.blockmaneditor.binding.DecorateItemBinding2;
import com.lanlalin.blockmaneditor.binding.PageLoadingListBinding2;
import com.lanlalin.blockmaneditor.binding.ModifyPasswordBinding;
import com.lanlalin.blockmaneditor.binding.CheckUpdateDialogBinding2;
import com.lanlalin.blockmaneditor.binding.LoginDialogBinding2;
import com.lanlalin.blockmaneditor.binding.ResetPasswordDialogBinding3;
import com.lanlalin.blockmaneditor.binding.AnnounceBinding2;
import com.lanlalin.blockmaneditor.binding.MailFragmentBinding;
import com.lanlalin.blockmaneditor.binding.ExcellentGameItemBinding2;
import com.lanlalin.blockmaneditor.binding.DataListBinding5;
import com.lanlalin.blockmaneditor.binding.PersonalInfoDialogBinding;
import com.lanlalin.blockmaneditor.binding.EmailGetPasswordDialogBinding4;
import com.lanlalin.blockmaneditor.binding.EmailSettingDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.EncryptedProblemBinding;
import com.lanlalin.blockmaneditor.binding.DialogForgetPasswordBinding;
import com.lanlalin.blockmaneditor.binding.ForgetPasswordDialogBinding2;
import com.lanlalin.blockmaneditor.binding.TitleContentDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.MailDetailDialogBinding;
import com.lanlalin.blockmaneditor.binding.RetrieveAccountDialogBinding2;
import com.lanlalin.blockmaneditor.binding.BindThirdPartyBinding;
import com.lanlalin.blockmaneditor.binding.OnLineTestBinding2;
import com.lanlalin.blockmaneditor.binding.ExcellentSubjectItemBindingImpl;
import com.lanlalin.blockmaneditor.binding.TitleBarBindingImpl;
import com.lanlalin.blockmaneditor.binding.ModifyPasswordDialogBinding2;
import com.lanlalin.blockmaneditor.binding.SettingDialogBinding2;
import com.lanlalin.blockmaneditor.binding.BindThirdPartyItemBinding2;
import com.lanlalin.blockmaneditor.binding.PersonInfoBinding2;
import com.lanlalin.blockmaneditor.binding.GameModelItemBinding2;
import com.lanlalin.blockmaneditor.binding.DataListBinding7;
import com.lanlalin.blockmaneditor.binding.WithdrawBinding2;
import com.lanlalin.blockmaneditor.binding.MsgDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.SwitchAccountDialogBinding2;
import com.lanlalin.blockmaneditor.binding.CheckUpdateBinding2;
import com.lanlalin.blockmaneditor.binding.SettingBinding2;
import com.lanlalin.blockmaneditor.binding.IncomeDetailItemBinding2;
import com.lanlalin.blockmaneditor.binding.PageListViewBinding;
import com.lanlalin.blockmaneditor.binding.NoticeDialogBinding2;
import com.lanlalin.blockmaneditor.binding.TipDialogBinding2;
import com.lanlalin.blockmaneditor.binding.DecorateFragmentBinding2;
import com.lanlalin.blockmaneditor.binding.SplashScreenBinding2;
import com.lanlalin.blockmaneditor.binding.MailItemBinding2;
import com.lanlalin.blockmaneditor.binding.PageListViewBinding2;
import com.lanlalin.blockmaneditor.binding.ResetPasswordErrorDialogBinding3;
import com.lanlalin.blockmaneditor.binding.PersonalInfoDialogBinding2;
import com.lanlalin.blockmaneditor.binding.JoinGroupTipDialogBinding;
import com.lanlalin.blockmaneditor.binding.DecorateExtraBinding;
import com.lanlalin.blockmaneditor.binding.StartGameBinding;
import com.lanlalin.blockmaneditor.binding.MailAttachItemBinding;
import com.lanlalin.blockmaneditor.binding.PageListBinding4;
import com.lanlalin.blockmaneditor.binding.DialogForgetPasswordBinding2;
import com.lanlalin.blockmaneditor.binding.ProtocolDialogBinding2;
import com.lanlalin.blockmaneditor.binding.TipTemplateDialogBinding2;
import com.lanlalin.blockmaneditor.binding.ExcellentDetailBinding2;
import com.lanlalin.blockmaneditor.binding.TutorialBinding2;
import com.lanlalin.blockmaneditor.binding.OnLineTestItemBinding2;
import com.lanlalin.blockmaneditor.binding.PageListBinding5;
import com.lanlalin.blockmaneditor.binding.DialogForgetPasswordBinding3;
import com.lanlalin.blockmaneditor.binding.RegionalDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.WebViewDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.ExcellentGameBindingImpl;
import com.lanlalin.blockmaneditor.binding.TutorialDetailBinding2;
import com.lanlalin.blockmaneditor.binding.TutorialItemBinding2;
import com.lanlalin.blockmaneditor.binding.AnnounceUpdateBinding2;
import com.lanlalin.blockmaneditor.binding.NetworkTipDialogBinding;
import com.lanlalin.blockmaneditor.binding.HomeActivityBindingImpl;
import com.lanlalin.blockmaneditor.binding.AboutUsDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.ConnectTimeOutRetryBinding;
import com.lanlalin.blockmaneditor.binding.CommonDialogBindingImpl;
import com.lanlalin.blockmaneditor.binding.PageListBindingImpl;
import com.lanlalin.blockmaneditor.binding.RecyclerListBindingImpl;
import com.lanlalin.blockmaneditor.binding.PageLoadingListBinding;
import com.lanlalin.blockmaneditor.binding.ResetPasswordContainerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout resource id to the local index used by the switch statements below.
     * SparseIntArray.get returns 0 for a key it does not hold, so 0 has to mean "not one of ours",
     * and that is why the numbering starts at 1. A layout given index 0 would be indistinguishable
     * from an absent one and would fall straight to the null result of getDataBinder. The
     * constructor argument 105 is only the initial capacity, and it equals the number of put calls
     * in the static block.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(105);

    static {
        // The put calls run in layout-name order and number the layouts 1 to 105 without gaps.
        // Each index must agree with the case number that builds that layout's binding and with
        // the tag literal checked there. If an entry here is renumbered without also moving its
        // case, getDataBinder constructs the wrong binding class, or throws because the tag no
        // longer matches.
        layoutIds.put(R.layout.app_activity_home, 1);
        // Each layout appears once, so no key is overwritten. SparseIntArray.put with a resource
        // id already present would replace the earlier index without any error, leaving one case
        // unreachable.
        layoutIds.put(R.layout.app_activity_start, 2);
        layoutIds.put(R.layout.app_dialog_about_us, 3);
        layoutIds.put(R.layout.app_dialog_account_safe, 4);
        layoutIds.put(R.layout.app_dialog_bind_account, 5);
        layoutIds.put(R.layout.app_dialog_check_update, 6);
        layoutIds.put(R.layout.app_dialog_connect_time_out, 7);
        layoutIds.put(R.layout.app_dialog_email_get_password_include, 8);
        layoutIds.put(R.layout.app_dialog_email_setting, 9);
        layoutIds.put(R.layout.app_dialog_encrypted_problem, 10);
        layoutIds.put(R.layout.app_dialog_forget_pad_select_verify_type, 11);
        layoutIds.put(R.layout.app_dialog_forget_password, 12);
        // app_dialog_game_delete gets index 13, whose case builds TitleContentDialogBindingImpl.
        // The binding class for a layout cannot be read off the layout name here; only the switch
        // case tells.
        layoutIds.put(R.layout.app_dialog_game_delete, 13);
        layoutIds.put(R.layout.app_dialog_game_detail, 14);
        layoutIds.put(R.layout.app_dialog_game_progress, 15);
        layoutIds.put(R.layout.app_dialog_get_password_dialog, 16);
        layoutIds.put(R.layout.app_dialog_loading, 17);
        layoutIds.put(R.layout.app_dialog_loading_enter_game, 18);
        layoutIds.put(R.layout.app_dialog_login, 19);
        layoutIds.put(R.layout.app_dialog_mail_detail, 20);
        layoutIds.put(R.layout.app_dialog_modify_password, 21);
        layoutIds.put(R.layout.app_dialog_msg, 22);
        layoutIds.put(R.layout.app_dialog_notice, 23);
        layoutIds.put(R.layout.app_dialog_personal_info, 24);
        layoutIds.put(R.layout.app_dialog_protocol, 25);
        layoutIds.put(R.layout.app_dialog_regional, 26);
        layoutIds.put(R.layout.app_dialog_register, 27);
        layoutIds.put(R.layout.app_dialog_register_detail, 28);
        layoutIds.put(R.layout.app_dialog_register_finish, 29);
        layoutIds.put(R.layout.app_dialog_repeat_login, 30);
        layoutIds.put(R.layout.app_dialog_reset_password, 31);
        layoutIds.put(R.layout.app_dialog_reset_password_include, 32);
        layoutIds.put(R.layout.app_dialog_retrieve_account, 33);
        layoutIds.put(R.layout.app_dialog_setting, 34);
        layoutIds.put(R.layout.app_dialog_switch_account, 35);
        layoutIds.put(R.layout.app_dialog_tip, 36);
        layoutIds.put(R.layout.app_dialog_tip_join_group, 37);
        layoutIds.put(R.layout.app_dialog_tip_template, 38);
        layoutIds.put(R.layout.app_dialog_webview, 39);
        layoutIds.put(R.layout.app_dialog_withdraw_record_list, 40);
        layoutIds.put(R.layout.app_dialog_withdraw_tip, 41);
        layoutIds.put(R.layout.app_encrypted_problem_dialog, 42);
        layoutIds.put(R.layout.app_excellent_game_page_list, 43);
        layoutIds.put(R.layout.app_excellent_game_page_list_subject, 44);
        layoutIds.put(R.layout.app_fragment_announce, 45);
        layoutIds.put(R.layout.app_fragment_bind_third_part, 46);
        layoutIds.put(R.layout.app_fragment_bind_third_party_item, 47);
        layoutIds.put(R.layout.app_fragment_check_update, 48);
        layoutIds.put(R.layout.app_fragment_decorate, 49);
        // Index 50 is the last one decided directly in getDataBinder's own switch. From 51 on, the
        // index is routed by the group arithmetic after that switch.
        layoutIds.put(R.layout.app_fragment_decorate_extra, 50);
        // Index 51 opens the first group: (51 - 1) / 50 = 1, so it is resolved in bindFirstGroup.
        layoutIds.put(R.layout.app_fragment_excellent_detail, 51);
        layoutIds.put(R.layout.app_fragment_excellent_game, 52);
        layoutIds.put(R.layout.app_fragment_excellent_subject, 53);
        layoutIds.put(R.layout.app_fragment_game_list, 54);
        layoutIds.put(R.layout.app_fragment_game_model, 55);
        layoutIds.put(R.layout.app_fragment_game_publish, 56);
        layoutIds.put(R.layout.app_fragment_home, 57);
        layoutIds.put(R.layout.app_fragment_mail_list, 58);
        layoutIds.put(R.layout.app_fragment_online_test, 59);
        layoutIds.put(R.layout.app_fragment_person_info, 60);
        layoutIds.put(R.layout.app_fragment_setting, 61);
        layoutIds.put(R.layout.app_fragment_splash_screen, 62);
        layoutIds.put(R.layout.app_fragment_start_game, 63);
        layoutIds.put(R.layout.app_fragment_tutorial, 64);
        layoutIds.put(R.layout.app_fragment_tutorial_detail, 65);
        layoutIds.put(R.layout.app_fragment_zoom_img, 66);
        // Index 67 is bound by CommonDialogBindingImpl. Index 68 is bound by TitleBarBinding2, a
        // different class from the TitleBarBindingImpl used for index 98.
        layoutIds.put(R.layout.app_inclue_dialog_red_pot, 67);
        layoutIds.put(R.layout.app_inclue_title, 68);
        layoutIds.put(R.layout.app_item_announce_new_release, 69);
        layoutIds.put(R.layout.app_item_decorate, 70);
        layoutIds.put(R.layout.app_item_excellent_game, 71);
        layoutIds.put(R.layout.app_item_excellent_subject, 72);
        layoutIds.put(R.layout.app_item_game_model, 73);
        layoutIds.put(R.layout.app_item_income_daily, 74);
        layoutIds.put(R.layout.app_item_mail_desc, 75);
        layoutIds.put(R.layout.app_item_mail_icon, 76);
        layoutIds.put(R.layout.app_item_online_test, 77);
        layoutIds.put(R.layout.app_item_video_outline, 78);
        layoutIds.put(R.layout.app_item_withdraw_record, 79);
        layoutIds.put(R.layout.app_list_view_bind_third_party, 80);
        layoutIds.put(R.layout.app_list_view_common, 81);
        layoutIds.put(R.layout.app_list_view_common_horizontal, 82);
        layoutIds.put(R.layout.app_list_view_game, 83);
        layoutIds.put(R.layout.app_list_view_game_model, 84);
        layoutIds.put(R.layout.app_list_view_online_test, 85);
        layoutIds.put(R.layout.app_list_view_subject, 86);
        layoutIds.put(R.layout.app_page_list_view_common, 87);
        layoutIds.put(R.layout.app_page_list_view_common_hor, 88);
        layoutIds.put(R.layout.app_page_list_view_common_horizontal, 89);
        layoutIds.put(R.layout.app_page_list_view_tutorial, 90);
        layoutIds.put(R.layout.app_part_announce_update, 91);
        layoutIds.put(R.layout.app_part_email_setting, 92);
        layoutIds.put(R.layout.app_part_fragment_title, 93);
        layoutIds.put(R.layout.app_part_game_list, 94);
        layoutIds.put(R.layout.app_part_incoming, 95);
        layoutIds.put(R.layout.app_part_modify_password, 96);
        layoutIds.put(R.layout.app_part_personal_info, 97);
        // app_part_title_new, local index 98, is the only layout the View[] overload of
        // getDataBinder handles. Its binding class is built from an array of root views on both
        // paths.
        layoutIds.put(R.layout.app_part_title_new, 98);
        layoutIds.put(R.layout.app_part_withdraw, 99);
        // Index 100 is the last value for which (index - 1) / 50 equals 1. Index 101 gives 100 /
        // 50 = 2 and moves on to bindSecondGroup.
        layoutIds.put(R.layout.app_reset_password_error_dailog, 100);
        layoutIds.put(R.layout.app_reset_password_error_dailog_include, 101);
        layoutIds.put(R.layout.dialog_forget_password, 102);
        layoutIds.put(R.layout.dialog_not_bind_security_account, 103);
        layoutIds.put(R.layout.dialog_not_wifi, 104);
        // Index 105 is the highest. A layout appended as 106 would compute group 2 and reach
        // bindSecondGroup, so it needs a case there or it is answered with null. It also needs a
        // key in InnerLayoutIdLookup for getLayoutId to resolve its tag.
        layoutIds.put(R.layout.item_game_desc, 105);
    }

    /**
     * Returns a new list with a fresh instance of each of twelve DataBinderMapperImpl classes from
     * other packages. These include the androidx data-binding base adapters and the two
     * bindingcollectionadapter2 mappers. This class resolves only the layouts in layoutIds; the
     * dependencies cover layouts and binding ids declared elsewhere. Each call allocates new
     * mapper objects, and the returned ArrayList can be modified by the caller without affecting
     * later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity 12 equals the number of add calls below, so the backing array never grows.
        // Adding a dependency without raising the number costs one internal resize, nothing more.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.example.googlepay.DataBinderMapperImpl());
        result.add(new com.lanlalin.center.DataBinderMapperImpl());
        result.add(new com.lanlalin.common.DataBinderMapperImpl());
        result.add(new com.lanlalin.game.DataBinderMapperImpl());
        result.add(new com.lanlalin.greendao.DataBinderMapperImpl());
        result.add(new com.lanlalin.login.DataBinderMapperImpl());
        result.add(new com.lanlalin.messager.DataBinderMapperImpl());
        result.add(new com.lanlalin.svga.DataBinderMapperImpl());
        result.add(new com.lanlalin.update.DataBinderMapperImpl());
        // The last two entries are the bindingcollectionadapter2 core mapper and its recyclerview
        // module's mapper, each listed separately because each is its own class.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves layoutId through layoutIds to a local index, insists on a non-null tag on the root
     * view, and builds the binding whose case matches the index, provided the tag equals the
     * expected string. A layout this class does not list gets null. A listed layout whose view has
     * no tag, or a different tag, causes an exception. Example: R.layout.app_dialog_login gives
     * local index 19, and a tag equal to "layout/app_dialog_login_0" yields a new
     * LoginDialogBinding2.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // An unlisted layoutId yields 0 here, because SparseIntArray.get defaults to 0 for missing
        // keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only listed layouts are examined further. Anything else skips the tag read entirely and
        // ends at the final return null, so a view from another package is not rejected by this
        // mapper.
        if(localizedLayoutId > 0) {
            // The tag is read once. The same value serves every case below and is handed to the
            // group methods, which never read it from the view again.
            final Object tag = view.getTag();
            // A missing tag is an error only for layouts this class lists. The check sits before
            // the switch, so the same exception is raised whichever layout was expected.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case below either returns a new binding or throws; none breaks out of the
            // switch. Control therefore reaches the group arithmetic after the switch only for
            // indices above 50.
            switch(localizedLayoutId) {
                // Every case follows one pattern. It compares the tag with "layout/<layout
                // name>_0" and, on a match, constructs the binding class with the same component
                // and view. Otherwise it throws IllegalArgumentException naming the layout and
                // quoting the received tag. Because equals is called on the string literal, a tag
                // that is not a String never matches and is reported in the exception like any
                // other wrong tag.
                case  1: {
                    if ("layout/app_activity_home_0".equals(tag)) {
                        // The DataBindingComponent is passed through unchanged. This method only
                        // selects and constructs the binding and does no binding work of its own.
                        return new HomeActivityBindingImpl(mapper, view);
                    }
                    // Throwing here, rather than returning null, separates a listed layout with a
                    // wrong tag from a layout this class does not know, which returns null at the
                    // end of the method.
                    throw new IllegalArgumentException("The tag for app_activity_home is invalid. Received: " + tag);
                }
                // The layout app_activity_start is bound by HostFrameBinding. That class name does
                // not follow the layout name, so this case is the only place the pairing is
                // recorded.
                case  2: {
                    if ("layout/app_activity_start_0".equals(tag)) {
                        return new HostFrameBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_activity_start is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/app_dialog_about_us_0".equals(tag)) {
                        return new AboutUsDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_about_us is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/app_dialog_account_safe_0".equals(tag)) {
                        return new AccountSafeDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_account_safe is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/app_dialog_bind_account_0".equals(tag)) {
                        return new BindAccountDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_bind_account is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/app_dialog_check_update_0".equals(tag)) {
                        return new CheckUpdateDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_check_update is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/app_dialog_connect_time_out_0".equals(tag)) {
                        return new ConnectTimeOutRetryBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_connect_time_out is invalid. Received: " + tag);
                }
                // app_dialog_email_get_password_include maps to EmailGetPasswordDialogBinding4,
                // while app_dialog_get_password_dialog in case 16 maps to
                // EmailGetPasswordDialogBinding2. These are separate classes for separate layouts.
                case  8: {
                    if ("layout/app_dialog_email_get_password_include_0".equals(tag)) {
                        return new EmailGetPasswordDialogBinding4(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_email_get_password_include is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/app_dialog_email_setting_0".equals(tag)) {
                        return new EmailSettingDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_email_setting is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/app_dialog_encrypted_problem_0".equals(tag)) {
                        return new EncryptedProblemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_encrypted_problem is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/app_dialog_forget_pad_select_verify_type_0".equals(tag)) {
                        return new DialogForgetPasswordBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_forget_pad_select_verify_type is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/app_dialog_forget_password_0".equals(tag)) {
                        return new ForgetPasswordDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_forget_password is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/app_dialog_game_delete_0".equals(tag)) {
                        return new TitleContentDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_game_delete is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/app_dialog_game_detail_0".equals(tag)) {
                        return new GameDetailDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_game_detail is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/app_dialog_game_progress_0".equals(tag)) {
                        return new ProgressDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_game_progress is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/app_dialog_get_password_dialog_0".equals(tag)) {
                        return new EmailGetPasswordDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_get_password_dialog is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/app_dialog_loading_0".equals(tag)) {
                        return new LoadingDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_loading is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/app_dialog_loading_enter_game_0".equals(tag)) {
                        return new LoadingProgressBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_loading_enter_game is invalid. Received: " + tag);
                }
                // Traced example: a view inflated from app_dialog_login with tag
                // "layout/app_dialog_login_0" returns here. If the same layoutId arrives with tag
                // "layout/app_dialog_msg_0", case 19 is still selected and throws. The case is
                // chosen by layoutId alone, and the tag only confirms it.
                case  19: {
                    if ("layout/app_dialog_login_0".equals(tag)) {
                        return new LoginDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_login is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/app_dialog_mail_detail_0".equals(tag)) {
                        return new MailDetailDialogBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_mail_detail is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/app_dialog_modify_password_0".equals(tag)) {
                        return new ModifyPasswordDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_modify_password is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/app_dialog_msg_0".equals(tag)) {
                        return new MsgDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_msg is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/app_dialog_notice_0".equals(tag)) {
                        return new NoticeDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_notice is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/app_dialog_personal_info_0".equals(tag)) {
                        return new PersonalInfoDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_personal_info is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/app_dialog_protocol_0".equals(tag)) {
                        return new ProtocolDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_protocol is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/app_dialog_regional_0".equals(tag)) {
                        return new RegionalDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_regional is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/app_dialog_register_0".equals(tag)) {
                        return new RegisterDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_register is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/app_dialog_register_detail_0".equals(tag)) {
                        return new RegisterDetailDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_register_detail is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/app_dialog_register_finish_0".equals(tag)) {
                        return new RegisterFinishDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_register_finish is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/app_dialog_repeat_login_0".equals(tag)) {
                        return new RepeatLoginDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_repeat_login is invalid. Received: " + tag);
                }
                // Cases 31 and 32 bind two distinct layouts to ResetPasswordDialogBinding and
                // ResetPasswordDialogBinding3. Exchanging the two classes would bind each to the
                // other layout's view tree.
                case  31: {
                    if ("layout/app_dialog_reset_password_0".equals(tag)) {
                        return new ResetPasswordDialogBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_reset_password is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/app_dialog_reset_password_include_0".equals(tag)) {
                        return new ResetPasswordDialogBinding3(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_reset_password_include is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/app_dialog_retrieve_account_0".equals(tag)) {
                        return new RetrieveAccountDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_retrieve_account is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/app_dialog_setting_0".equals(tag)) {
                        return new SettingDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_setting is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/app_dialog_switch_account_0".equals(tag)) {
                        return new SwitchAccountDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_switch_account is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/app_dialog_tip_0".equals(tag)) {
                        return new TipDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_tip is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/app_dialog_tip_join_group_0".equals(tag)) {
                        return new JoinGroupTipDialogBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_tip_join_group is invalid. Received: " + tag);
                }
                case  38: {
                    if ("layout/app_dialog_tip_template_0".equals(tag)) {
                        return new TipTemplateDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_tip_template is invalid. Received: " + tag);
                }
                case  39: {
                    if ("layout/app_dialog_webview_0".equals(tag)) {
                        return new WebViewDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_webview is invalid. Received: " + tag);
                }
                case  40: {
                    if ("layout/app_dialog_withdraw_record_list_0".equals(tag)) {
                        return new WithdrawRecordListBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_withdraw_record_list is invalid. Received: " + tag);
                }
                case  41: {
                    if ("layout/app_dialog_withdraw_tip_0".equals(tag)) {
                        return new WithdrawTipDialogBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_dialog_withdraw_tip is invalid. Received: " + tag);
                }
                case  42: {
                    if ("layout/app_encrypted_problem_dialog_0".equals(tag)) {
                        return new EncryptedProblemDialogBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_encrypted_problem_dialog is invalid. Received: " + tag);
                }
                // Layouts in this area map to classes with unrelated names.
                // app_excellent_game_page_list goes to PageListBinding, and its subject variant in
                // case 44 goes to ExcellentGamePageBinding.
                case  43: {
                    if ("layout/app_excellent_game_page_list_0".equals(tag)) {
                        return new PageListBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_excellent_game_page_list is invalid. Received: " + tag);
                }
                case  44: {
                    if ("layout/app_excellent_game_page_list_subject_0".equals(tag)) {
                        return new ExcellentGamePageBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_excellent_game_page_list_subject is invalid. Received: " + tag);
                }
                case  45: {
                    if ("layout/app_fragment_announce_0".equals(tag)) {
                        return new AnnounceBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_announce is invalid. Received: " + tag);
                }
                case  46: {
                    if ("layout/app_fragment_bind_third_part_0".equals(tag)) {
                        return new BindThirdPartyBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_bind_third_part is invalid. Received: " + tag);
                }
                case  47: {
                    if ("layout/app_fragment_bind_third_party_item_0".equals(tag)) {
                        return new BindThirdPartyItemBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_bind_third_party_item is invalid. Received: " + tag);
                }
                case  48: {
                    if ("layout/app_fragment_check_update_0".equals(tag)) {
                        return new CheckUpdateBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_check_update is invalid. Received: " + tag);
                }
                case  49: {
                    if ("layout/app_fragment_decorate_0".equals(tag)) {
                        return new DecorateFragmentBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_decorate is invalid. Received: " + tag);
                }
                // Case 50 is the last one handled in this switch. Any higher index leaves the
                // switch without returning and goes on to the group arithmetic below.
                case  50: {
                    if ("layout/app_fragment_decorate_extra_0".equals(tag)) {
                        return new DecorateExtraBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for app_fragment_decorate_extra is invalid. Received: " + tag);
                }
            }
            // layouts past the first fifty are bound in further groups of fifty
            int group = (localizedLayoutId - 1) / 50;
            // Worked example: index 98 gives (98 - 1) / 50 = 1 and goes to bindFirstGroup, and
            // index 100 gives 99 / 50 = 1 as well. Index 101 gives 100 / 50 = 2 and goes to
            // bindSecondGroup. Group 0 never arrives here, since every index from 1 to 50 has a
            // case above that returns or throws.
            if (group == 1) {
                // The tag that was already read and checked for null is handed over, so the group
                // method relies on that check instead of repeating it.
                return bindFirstGroup(mapper, view, localizedLayoutId, tag);
            }
            // In arithmetic, group 2 spans indices 101 to 150, but layoutIds only holds 101 to
            // 105, and each of those has a case in bindSecondGroup.
            if (group == 2) {
                return bindSecondGroup(mapper, view, localizedLayoutId, tag);
            }
        }
        // Reached only for layouts absent from layoutIds. For listed ones, every path above
        // returns or throws, because each index from 1 to 105 has a case.
        return null;
    }

    /**
     * Variant for a binding built from several root views. Only app_part_title_new, local index
     * 98, has a case: it checks the first view's tag and constructs TitleBarBindingImpl from the
     * whole array. Any other layout gets null, whether listed or not, and so does a null or empty
     * array. A listed layout whose first view has no tag still throws before the switch.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // This check comes first because views[0] is read below. Without it, an empty array would
        // throw ArrayIndexOutOfBoundsException and a null array NullPointerException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The tags of the remaining views are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has a single case. Every other listed layout falls out of it to the null
            // below, after its tag has already passed the null check.
            switch(localizedLayoutId) {
                case  98: {
                    if ("layout/app_part_title_new_0".equals(tag)) {
                        // The array is passed on as received, so the binding gets all root views,
                        // not only the one whose tag was checked.
                        return new TitleBarBindingImpl(mapper, views);
                    }
                    throw new IllegalArgumentException("The tag for app_part_title_new is invalid. Received: " + tag);
                }
            }
        }
        // A listed single-view layout passed through this overload, for example local index 19,
        // also ends here with null rather than an exception.
        return null;
    }

    /**
     * Works in the reverse direction from the tag checks in getDataBinder. It takes a tag of the
     * form "layout/<name>_0" and returns the R.layout id registered for it in InnerLayoutIdLookup,
     * or 0 when the tag is null or unknown. The result is a resource id, not a local index, so it
     * can be passed straight back to getDataBinder. Example: "layout/dialog_not_wifi_0" gives
     * R.layout.dialog_not_wifi, which layoutIds then turns into local index 104.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early for null also avoids loading InnerLayoutIdLookup and filling its 105
        // entries just to answer 0.
        if (tag == null) {
            return 0;
        }
        // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. The
        // map is therefore built on the first lookup, not when this mapper is created.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing: returning tmpVal directly for an unknown tag
        // would throw NullPointerException instead of giving 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered in InnerBrLookup for a binding-variable id between 0 and 59.
     * SparseArray.get returns null for any other id, and that null is returned unchanged. Example:
     * 30 gives "item", 59 gives "viewModel", and 60 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // As with getLayoutId, the first call triggers InnerBrLookup's static initializer, which
        // fills all sixty names before the lookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Handles local indices 51 to 100 with the same rule as getDataBinder. A tag equal to
     * "layout/<name>_0" returns that layout's binding, and any other tag throws
     * IllegalArgumentException. It expects tag to be the non-null value already read from view and
     * never reads the view's tag itself. An index outside 51 to 100 matches no case and gives
     * null.
     */
    private ViewDataBinding bindFirstGroup(DataBindingComponent mapper, View view, int localizedLayoutId,
            final Object tag) {
        // getDataBinder calls this only when (index - 1) / 50 equals 1. Every index that can
        // arrive, 51 to 100, has a case here.
        switch(localizedLayoutId) {
            // The tag comparison works as in getDataBinder: a non-String tag, or the tag of
            // another layout, throws with the received value in the message.
            case  51: {
                if ("layout/app_fragment_excellent_detail_0".equals(tag)) {
                     return new ExcellentDetailBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_excellent_detail is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/app_fragment_excellent_game_0".equals(tag)) {
                     return new ExcellentGameBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_excellent_game is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/app_fragment_excellent_subject_0".equals(tag)) {
                     return new ExcellentSubjectBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_excellent_subject is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/app_fragment_game_list_0".equals(tag)) {
                     return new GameListBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_game_list is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/app_fragment_game_model_0".equals(tag)) {
                     return new GameModelListLayoutBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_game_model is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/app_fragment_game_publish_0".equals(tag)) {
                     return new GamePublishFragmentBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_game_publish is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/app_fragment_home_0".equals(tag)) {
                     return new FragmentHomeBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_home is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/app_fragment_mail_list_0".equals(tag)) {
                     return new MailFragmentBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_mail_list is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/app_fragment_online_test_0".equals(tag)) {
                     return new OnLineTestBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_online_test is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/app_fragment_person_info_0".equals(tag)) {
                     return new PersonInfoBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_person_info is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/app_fragment_setting_0".equals(tag)) {
                     return new SettingBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_setting is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/app_fragment_splash_screen_0".equals(tag)) {
                     return new SplashScreenBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_splash_screen is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/app_fragment_start_game_0".equals(tag)) {
                     return new StartGameBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_start_game is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/app_fragment_tutorial_0".equals(tag)) {
                     return new TutorialBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_tutorial is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/app_fragment_tutorial_detail_0".equals(tag)) {
                     return new TutorialDetailBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_tutorial_detail is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/app_fragment_zoom_img_0".equals(tag)) {
                     return new ZoomImgBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_fragment_zoom_img is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/app_inclue_dialog_red_pot_0".equals(tag)) {
                     return new CommonDialogBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_inclue_dialog_red_pot is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/app_inclue_title_0".equals(tag)) {
                     return new TitleBarBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_inclue_title is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/app_item_announce_new_release_0".equals(tag)) {
                     return new AnnounceItemBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_announce_new_release is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/app_item_decorate_0".equals(tag)) {
                     return new DecorateItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_decorate is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/app_item_excellent_game_0".equals(tag)) {
                     return new ExcellentGameItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_excellent_game is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/app_item_excellent_subject_0".equals(tag)) {
                     return new ExcellentSubjectItemBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_excellent_subject is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/app_item_game_model_0".equals(tag)) {
                     return new GameModelItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_game_model is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/app_item_income_daily_0".equals(tag)) {
                     return new IncomeDetailItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_income_daily is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/app_item_mail_desc_0".equals(tag)) {
                     return new MailItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_mail_desc is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/app_item_mail_icon_0".equals(tag)) {
                     return new MailAttachItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_mail_icon is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/app_item_online_test_0".equals(tag)) {
                     return new OnLineTestItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_online_test is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/app_item_video_outline_0".equals(tag)) {
                     return new TutorialItemBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_video_outline is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/app_item_withdraw_record_0".equals(tag)) {
                     return new WithdrawRecordItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_item_withdraw_record is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/app_list_view_bind_third_party_0".equals(tag)) {
                     return new DataListBinding7(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_bind_third_party is invalid. Received: " + tag);
            }
            // Cases 81 to 90 bind the list layouts, and their class names do not line up with the
            // layout names. app_list_view_common goes to ListPageBindingImpl and
            // app_list_view_common_horizontal to PageListBindingImpl, so consult the case rather
            // than guessing from the name.
            case  81: {
                if ("layout/app_list_view_common_0".equals(tag)) {
                     return new ListPageBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_common is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/app_list_view_common_horizontal_0".equals(tag)) {
                     return new PageListBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_common_horizontal is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/app_list_view_game_0".equals(tag)) {
                     return new RecyclerListBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_game is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/app_list_view_game_model_0".equals(tag)) {
                     return new DataListBinding5(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_game_model is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/app_list_view_online_test_0".equals(tag)) {
                     return new PageLoadingListBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_online_test is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/app_list_view_subject_0".equals(tag)) {
                     return new PageLoadingListBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_list_view_subject is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/app_page_list_view_common_0".equals(tag)) {
                     return new PageListViewBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_page_list_view_common is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/app_page_list_view_common_hor_0".equals(tag)) {
                     return new PageListViewBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_page_list_view_common_hor is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/app_page_list_view_common_horizontal_0".equals(tag)) {
                     return new PageListBinding4(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_page_list_view_common_horizontal is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/app_page_list_view_tutorial_0".equals(tag)) {
                     return new PageListBinding5(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_page_list_view_tutorial is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/app_part_announce_update_0".equals(tag)) {
                     return new AnnounceUpdateBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_announce_update is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/app_part_email_setting_0".equals(tag)) {
                     return new EmailSettingBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_email_setting is invalid. Received: " + tag);
            }
            // app_part_fragment_title maps to GameListItemBinding and app_part_game_list in case
            // 94 to GameListBindingImpl2. Both are distinct from the GameListBindingImpl used by
            // case 54.
            case  93: {
                if ("layout/app_part_fragment_title_0".equals(tag)) {
                     return new GameListItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_fragment_title is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/app_part_game_list_0".equals(tag)) {
                     return new GameListBindingImpl2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_game_list is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/app_part_incoming_0".equals(tag)) {
                     return new IncomeBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_incoming is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/app_part_modify_password_0".equals(tag)) {
                     return new ModifyPasswordBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_modify_password is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/app_part_personal_info_0".equals(tag)) {
                     return new PersonalInfoDialogBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_personal_info is invalid. Received: " + tag);
            }
            // Local index 98 also has a case in the View[] overload. On this single-view path,
            // TitleBarBindingImpl still expects a View array, so the one root view is wrapped.
            case  98: {
                if ("layout/app_part_title_new_0".equals(tag)) {
                     // A new one-element array is made on each call, holding only the view whose
                     // tag was just checked.
                     return new TitleBarBindingImpl(mapper, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for app_part_title_new is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/app_part_withdraw_0".equals(tag)) {
                     return new WithdrawBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_part_withdraw is invalid. Received: " + tag);
            }
            // Index 100 is the last one handled here. The group arithmetic in getDataBinder sends
            // 101 onward to bindSecondGroup.
            case  100: {
                if ("layout/app_reset_password_error_dailog_0".equals(tag)) {
                     return new ResetPasswordContainerBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_reset_password_error_dailog is invalid. Received: " + tag);
            }
        }
        // Not reached from getDataBinder for listed layouts, since every index that arrives here
        // has a case that returns or throws.
        return null;
    }

    /**
     * Handles local indices 101 to 105, the last five entries of layoutIds, with the same tag
     * check and exception as the other cases. Like bindFirstGroup, it relies on its caller for a
     * non-null tag and returns null for an index without a case.
     */
    private ViewDataBinding bindSecondGroup(DataBindingComponent mapper, View view, int localizedLayoutId,
            final Object tag) {
        // A layout added to layoutIds as 106 would arrive at this switch through group 2. It must
        // get a case here, or getDataBinder would return null for it as though it were unknown.
        switch(localizedLayoutId) {
            case  101: {
                if ("layout/app_reset_password_error_dailog_include_0".equals(tag)) {
                     return new ResetPasswordErrorDialogBinding3(mapper, view);
                }
                throw new IllegalArgumentException("The tag for app_reset_password_error_dailog_include is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/dialog_forget_password_0".equals(tag)) {
                     return new DialogForgetPasswordBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_forget_password is invalid. Received: " + tag);
            }
            // dialog_not_bind_security_account binds to DialogForgetPasswordBinding3, and
            // dialog_forget_password in case 102 to DialogForgetPasswordBinding2.
            // app_dialog_forget_pad_select_verify_type, in case 11, uses
            // DialogForgetPasswordBinding.
            case  103: {
                if ("layout/dialog_not_bind_security_account_0".equals(tag)) {
                     return new DialogForgetPasswordBinding3(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_not_bind_security_account is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/dialog_not_wifi_0".equals(tag)) {
                     return new NetworkTipDialogBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_not_wifi is invalid. Received: " + tag);
            }
            // Case 105 covers the final entry of layoutIds and closes the range of indices this
            // mapper resolves.
            case  105: {
                if ("layout/item_game_desc_0".equals(tag)) {
                     return new GameItemBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_game_desc is invalid. Received: " + tag);
            }
        }
        // Reached only for an index without a case, which a caller following the group arithmetic
        // never passes.
        return null;
    }

    /**
     * Holds the table behind convertBrIdToString: sixty binding-variable ids, 0 to 59, each with a
     * name. As a nested class with its own static initializer, it is loaded and filled only when
     * sKeys is first read. A mapper that never converts an id never builds the table.
     */
    private static class InnerBrLookup {
        /**
         * 60 is the initial capacity and also the number of put calls below, so every id from 0 to
         * 59 has exactly one name.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(60);

        static {
            // Id 0 is named "_all". The rest run in name order, with capitalized names first,
            // since String ordering places uppercase letters before lowercase ones.
            sKeys.put(0, "_all");
            sKeys.put(1, "CampaignGetIntegralRewardDialog");
            sKeys.put(2, "RechargeDetailDialog");
            sKeys.put(3, "RechargeDialog");
            sKeys.put(4, "RechargeTipDialog");
            sKeys.put(5, "ScreenshotShareDialog");
            // "ViewModel" at 6 and "viewModel" at 59 are separate entries, because the names are
            // case-sensitive.
            sKeys.put(6, "ViewModel");
            sKeys.put(7, "alias");
            sKeys.put(8, "appreciate");
            sKeys.put(9, "authorInfo");
            sKeys.put(10, "bannerPic");
            sKeys.put(11, "buySuccess");
            sKeys.put(12, "currency");
            sKeys.put(13, "currentCount");
            sKeys.put(14, "details");
            sKeys.put(15, "emptyText");
            sKeys.put(16, "experience");
            sKeys.put(17, "expire");
            sKeys.put(18, "featuredPlay");
            sKeys.put(19, "gameCoverPic");
            sKeys.put(20, "gameDetail");
            sKeys.put(21, "gameId");
            sKeys.put(22, "gameTitle");
            sKeys.put(23, "hasPurchase");
            sKeys.put(24, "iconUrl");
            sKeys.put(25, "id");
            sKeys.put(26, "images");
            sKeys.put(27, "isNew");
            sKeys.put(28, "isPublish");
            sKeys.put(29, "isRecommend");
            sKeys.put(30, "item");
            sKeys.put(31, "limitedTimes");
            sKeys.put(32, "loadingMore");
            sKeys.put(33, "maxCount");
            sKeys.put(34, "name");
            sKeys.put(35, "nickName");
            sKeys.put(36, "occupyPosition");
            sKeys.put(37, "orderField");
            sKeys.put(38, "praiseNumber");
            sKeys.put(39, "price");
            sKeys.put(40, "quantity");
            sKeys.put(41, "refreshing");
            sKeys.put(42, "releaseTime");
            sKeys.put(43, "remainingDays");
            sKeys.put(44, "resourceId");
            sKeys.put(45, "sex");
            sKeys.put(46, "showEmptyView");
            sKeys.put(47, "signInStatus");
            sKeys.put(48, "suitId");
            sKeys.put(49, "suitPrice");
            sKeys.put(50, "tag");
            sKeys.put(51, "tribeClanId");
            sKeys.put(52, "tribeGolds");
            sKeys.put(53, "tribeHead");
            sKeys.put(54, "tribeLevel");
            sKeys.put(55, "tribeName");
            sKeys.put(56, "tribeRole");
            sKeys.put(57, "typeId");
            sKeys.put(58, "verification");
            // 59 is the highest id. Any id above it, or below 0, is not in the table and converts
            // to null.
            sKeys.put(59, "viewModel");
        }
    }

    /**
     * Holds the table behind getLayoutId, from tag string to R.layout id, with one entry for each
     * of the 105 layouts in layoutIds. The keys use the same "layout/<name>_0" form as the
     * literals in the switch cases. A tag round-trips from getLayoutId into getDataBinder only if
     * its key here and the literal in its case are identical. Like InnerBrLookup, it is filled on
     * the first access to sKeys.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 105 matches the number of put calls below and serves only as a sizing hint for the
         * HashMap.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

        static {
            // Keys are tag strings and values are resource ids. layoutIds goes from resource id to
            // local index; the local index never appears in this table.
            sKeys.put("layout/app_activity_home_0", R.layout.app_activity_home);
            sKeys.put("layout/app_activity_start_0", R.layout.app_activity_start);
            sKeys.put("layout/app_dialog_about_us_0", R.layout.app_dialog_about_us);
            sKeys.put("layout/app_dialog_account_safe_0", R.layout.app_dialog_account_safe);
            sKeys.put("layout/app_dialog_bind_account_0", R.layout.app_dialog_bind_account);
            sKeys.put("layout/app_dialog_check_update_0", R.layout.app_dialog_check_update);
            sKeys.put("layout/app_dialog_connect_time_out_0", R.layout.app_dialog_connect_time_out);
            sKeys.put("layout/app_dialog_email_get_password_include_0", R.layout.app_dialog_email_get_password_include);
            sKeys.put("layout/app_dialog_email_setting_0", R.layout.app_dialog_email_setting);
            sKeys.put("layout/app_dialog_encrypted_problem_0", R.layout.app_dialog_encrypted_problem);
            sKeys.put("layout/app_dialog_forget_pad_select_verify_type_0", R.layout.app_dialog_forget_pad_select_verify_type);
            sKeys.put("layout/app_dialog_forget_password_0", R.layout.app_dialog_forget_password);
            sKeys.put("layout/app_dialog_game_delete_0", R.layout.app_dialog_game_delete);
            sKeys.put("layout/app_dialog_game_detail_0", R.layout.app_dialog_game_detail);
            sKeys.put("layout/app_dialog_game_progress_0", R.layout.app_dialog_game_progress);
            sKeys.put("layout/app_dialog_get_password_dialog_0", R.layout.app_dialog_get_password_dialog);
            sKeys.put("layout/app_dialog_loading_0", R.layout.app_dialog_loading);
            sKeys.put("layout/app_dialog_loading_enter_game_0", R.layout.app_dialog_loading_enter_game);
            sKeys.put("layout/app_dialog_login_0", R.layout.app_dialog_login);
            sKeys.put("layout/app_dialog_mail_detail_0", R.layout.app_dialog_mail_detail);
            sKeys.put("layout/app_dialog_modify_password_0", R.layout.app_dialog_modify_password);
            sKeys.put("layout/app_dialog_msg_0", R.layout.app_dialog_msg);
            sKeys.put("layout/app_dialog_notice_0", R.layout.app_dialog_notice);
            sKeys.put("layout/app_dialog_personal_info_0", R.layout.app_dialog_personal_info);
            sKeys.put("layout/app_dialog_protocol_0", R.layout.app_dialog_protocol);
            sKeys.put("layout/app_dialog_regional_0", R.layout.app_dialog_regional);
            sKeys.put("layout/app_dialog_register_0", R.layout.app_dialog_register);
            sKeys.put("layout/app_dialog_register_detail_0", R.layout.app_dialog_register_detail);
            sKeys.put("layout/app_dialog_register_finish_0", R.layout.app_dialog_register_finish);
            sKeys.put("layout/app_dialog_repeat_login_0", R.layout.app_dialog_repeat_login);
            sKeys.put("layout/app_dialog_reset_password_0", R.layout.app_dialog_reset_password);
            sKeys.put("layout/app_dialog_reset_password_include_0", R.layout.app_dialog_reset_password_include);
            sKeys.put("layout/app_dialog_retrieve_account_0", R.layout.app_dialog_retrieve_account);
            sKeys.put("layout/app_dialog_setting_0", R.layout.app_dialog_setting);
            sKeys.put("layout/app_dialog_switch_account_0", R.layout.app_dialog_switch_account);
            sKeys.put("layout/app_dialog_tip_0", R.layout.app_dialog_tip);
            sKeys.put("layout/app_dialog_tip_join_group_0", R.layout.app_dialog_tip_join_group);
            sKeys.put("layout/app_dialog_tip_template_0", R.layout.app_dialog_tip_template);
            sKeys.put("layout/app_dialog_webview_0", R.layout.app_dialog_webview);
            sKeys.put("layout/app_dialog_withdraw_record_list_0", R.layout.app_dialog_withdraw_record_list);
            sKeys.put("layout/app_dialog_withdraw_tip_0", R.layout.app_dialog_withdraw_tip);
            sKeys.put("layout/app_encrypted_problem_dialog_0", R.layout.app_encrypted_problem_dialog);
            sKeys.put("layout/app_excellent_game_page_list_0", R.layout.app_excellent_game_page_list);
            sKeys.put("layout/app_excellent_game_page_list_subject_0", R.layout.app_excellent_game_page_list_subject);
            sKeys.put("layout/app_fragment_announce_0", R.layout.app_fragment_announce);
            sKeys.put("layout/app_fragment_bind_third_part_0", R.layout.app_fragment_bind_third_part);
            sKeys.put("layout/app_fragment_bind_third_party_item_0", R.layout.app_fragment_bind_third_party_item);
            sKeys.put("layout/app_fragment_check_update_0", R.layout.app_fragment_check_update);
            sKeys.put("layout/app_fragment_decorate_0", R.layout.app_fragment_decorate);
            sKeys.put("layout/app_fragment_decorate_extra_0", R.layout.app_fragment_decorate_extra);
            sKeys.put("layout/app_fragment_excellent_detail_0", R.layout.app_fragment_excellent_detail);
            sKeys.put("layout/app_fragment_excellent_game_0", R.layout.app_fragment_excellent_game);
            sKeys.put("layout/app_fragment_excellent_subject_0", R.layout.app_fragment_excellent_subject);
            sKeys.put("layout/app_fragment_game_list_0", R.layout.app_fragment_game_list);
            sKeys.put("layout/app_fragment_game_model_0", R.layout.app_fragment_game_model);
            sKeys.put("layout/app_fragment_game_publish_0", R.layout.app_fragment_game_publish);
            sKeys.put("layout/app_fragment_home_0", R.layout.app_fragment_home);
            sKeys.put("layout/app_fragment_mail_list_0", R.layout.app_fragment_mail_list);
            sKeys.put("layout/app_fragment_online_test_0", R.layout.app_fragment_online_test);
            sKeys.put("layout/app_fragment_person_info_0", R.layout.app_fragment_person_info);
            sKeys.put("layout/app_fragment_setting_0", R.layout.app_fragment_setting);
            sKeys.put("layout/app_fragment_splash_screen_0", R.layout.app_fragment_splash_screen);
            sKeys.put("layout/app_fragment_start_game_0", R.layout.app_fragment_start_game);
            sKeys.put("layout/app_fragment_tutorial_0", R.layout.app_fragment_tutorial);
            sKeys.put("layout/app_fragment_tutorial_detail_0", R.layout.app_fragment_tutorial_detail);
            sKeys.put("layout/app_fragment_zoom_img_0", R.layout.app_fragment_zoom_img);
            sKeys.put("layout/app_inclue_dialog_red_pot_0", R.layout.app_inclue_dialog_red_pot);
            sKeys.put("layout/app_inclue_title_0", R.layout.app_inclue_title);
            sKeys.put("layout/app_item_announce_new_release_0", R.layout.app_item_announce_new_release);
            sKeys.put("layout/app_item_decorate_0", R.layout.app_item_decorate);
            sKeys.put("layout/app_item_excellent_game_0", R.layout.app_item_excellent_game);
            sKeys.put("layout/app_item_excellent_subject_0", R.layout.app_item_excellent_subject);
            sKeys.put("layout/app_item_game_model_0", R.layout.app_item_game_model);
            sKeys.put("layout/app_item_income_daily_0", R.layout.app_item_income_daily);
            sKeys.put("layout/app_item_mail_desc_0", R.layout.app_item_mail_desc);
            sKeys.put("layout/app_item_mail_icon_0", R.layout.app_item_mail_icon);
            sKeys.put("layout/app_item_online_test_0", R.layout.app_item_online_test);
            sKeys.put("layout/app_item_video_outline_0", R.layout.app_item_video_outline);
            sKeys.put("layout/app_item_withdraw_record_0", R.layout.app_item_withdraw_record);
            sKeys.put("layout/app_list_view_bind_third_party_0", R.layout.app_list_view_bind_third_party);
            sKeys.put("layout/app_list_view_common_0", R.layout.app_list_view_common);
            sKeys.put("layout/app_list_view_common_horizontal_0", R.layout.app_list_view_common_horizontal);
            sKeys.put("layout/app_list_view_game_0", R.layout.app_list_view_game);
            sKeys.put("layout/app_list_view_game_model_0", R.layout.app_list_view_game_model);
            sKeys.put("layout/app_list_view_online_test_0", R.layout.app_list_view_online_test);
            sKeys.put("layout/app_list_view_subject_0", R.layout.app_list_view_subject);
            sKeys.put("layout/app_page_list_view_common_0", R.layout.app_page_list_view_common);
            sKeys.put("layout/app_page_list_view_common_hor_0", R.layout.app_page_list_view_common_hor);
            sKeys.put("layout/app_page_list_view_common_horizontal_0", R.layout.app_page_list_view_common_horizontal);
            sKeys.put("layout/app_page_list_view_tutorial_0", R.layout.app_page_list_view_tutorial);
            sKeys.put("layout/app_part_announce_update_0", R.layout.app_part_announce_update);
            sKeys.put("layout/app_part_email_setting_0", R.layout.app_part_email_setting);
            sKeys.put("layout/app_part_fragment_title_0", R.layout.app_part_fragment_title);
            sKeys.put("layout/app_part_game_list_0", R.layout.app_part_game_list);
            sKeys.put("layout/app_part_incoming_0", R.layout.app_part_incoming);
            sKeys.put("layout/app_part_modify_password_0", R.layout.app_part_modify_password);
            sKeys.put("layout/app_part_personal_info_0", R.layout.app_part_personal_info);
            // app_part_title_new is listed here like every other layout, so getLayoutId resolves
            // its tag, even though its binding can also come through the View[] overload.
            sKeys.put("layout/app_part_title_new_0", R.layout.app_part_title_new);
            sKeys.put("layout/app_part_withdraw_0", R.layout.app_part_withdraw);
            sKeys.put("layout/app_reset_password_error_dailog_0", R.layout.app_reset_password_error_dailog);
            sKeys.put("layout/app_reset_password_error_dailog_include_0", R.layout.app_reset_password_error_dailog_include);
            sKeys.put("layout/dialog_forget_password_0", R.layout.dialog_forget_password);
            sKeys.put("layout/dialog_not_bind_security_account_0", R.layout.dialog_not_bind_security_account);
            sKeys.put("layout/dialog_not_wifi_0", R.layout.dialog_not_wifi);
            // Last of the 105 entries. A layout added to layoutIds needs a key here too, or
            // getLayoutId returns 0 for its tag.
            sKeys.put("layout/item_game_desc_0", R.layout.item_game_desc);
        }
    }
}
