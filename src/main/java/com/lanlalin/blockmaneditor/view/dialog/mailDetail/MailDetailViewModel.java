/*
 * View model for the mail detail dialog. The constructor fills the binding directly: the title by
 * mail type, the body as plain text or parsed HTML, and the attachment list model. HTML is parsed
 * with a tag handler that, on an input tag carrying a game id, shows quick edit and looks the game
 * up locally. Because parsing happens inside the constructor, gameInfo and the flags are settled
 * before it returns. onQuickEdit opens the editor for that game.
 */
package com.lanlalin.blockmaneditor.view.dialog.mailDetail;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.MailDetailBinding;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.SaxAttributeReader;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameEditLauncher;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogViewModel;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonHorizontalListLayout;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.LangHelper;

import org.xml.sax.XMLReader;

/**
 * 邮件详情数据模型
 */
public class MailDetailViewModel extends CommonDialogViewModel {
    public MailInfo mailInfo;
    private MailDetailDialog mailDetailDialog;
    private MailItemViewModel mailItemViewModel;

    private MailDetailBinding binding;
    // 文本是否可以解析html, 不是直接显示文本
    public ObservableField<Boolean> isHtmlShow = new ObservableField<>(false);
    public ObservableField<String> titleType = new ObservableField<>();
    /**
     * Set true by a non-empty attachment list or by a game-id input tag in the body; nothing sets
     * it back to false.
     */
    public ObservableField<Boolean> isAttachShow = new ObservableField<>(false);
    public ObservableField<Boolean> isQuickEditShow = new ObservableField<>(false);

    private GameInfo gameInfo;

    public MailAttatchListModel mailAttachModel;
    public CommonHorizontalListLayout listLayout;

    public MailDetailViewModel(MailDetailDialog mailDetailDialog,
                               MailInfo mailInfo, MailItemViewModel mailItemViewModel,
                               MailDetailBinding binding, MailItemViewModel mailItemViewModel1) {
        this.mailDetailDialog = mailDetailDialog;
        this.mailInfo = mailInfo;
        this.mailItemViewModel = mailItemViewModel;

        this.binding = binding;

        // The button bound as deleteButton is relabeled here with the quick-enter text.
        this.binding.deleteButton.setText(LangHelper.getString(R.string.app_mail_btn_quick_enter));

        // Type 2 picks the audit description; every other value falls to the system description.
        if (mailInfo.getTyp() == 2) {
            this.titleType.set(LangHelper.getString(R.string.app_mail_type_audit_desc));
        } else {
            this.titleType.set(LangHelper.getString(R.string.app_mail_type_sys_desc));
        }

        // Counts as HTML only when the content starts exactly with a p tag; anything else shows as
        // raw text.
        this.isHtmlShow.set(mailInfo.getContent().startsWith("<p>"));
        if (this.isHtmlShow.get()) {
            // Html.fromHtml hands tags it does not handle, such as input, to this handler during
            // the call.
            binding.subjectText.setText(Html.fromHtml(mailInfo.getContent(), null, this.getInputTagHandler()));
        } else {
            binding.subjectText.setText(mailInfo.getContent());
        }

        if (mailInfo.getAttachments() != null && mailInfo.getAttachments().size() > 0) {
            this.isAttachShow.set(true);
        }

        this.listLayout = new CommonHorizontalListLayout();
        this.mailAttachModel = new MailAttatchListModel(mailDetailDialog.getContext(),
                R.string.app_mail_tip_list_empty, mailInfo, mailDetailDialog, mailItemViewModel);
    }

    private Html.TagHandler getInputTagHandler() {
        Html.TagHandler inputTagHandler = new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (opening && "input".equalsIgnoreCase(tag)) {
                    try {
                        String idAttr = SaxAttributeReader.getAttributeValue(xmlReader, "id");
                        // The id is compared case-insensitively; other or missing ids are logged
                        // and ignored.
                        if (TextUtils.isEmpty(idAttr) || !"gameId".equalsIgnoreCase(idAttr)) {
                            Logger.e("handleTag: 获取 input 标签里的id属性值为: " + idAttr);
                            return;
                        }
                        String gameId = SaxAttributeReader.getAttributeValue(xmlReader, "value");
                        Logger.d("handleTag: 获取到的游戏 id : " + gameId);
                        if (TextUtils.isEmpty(gameId)) {
                            return;
                        }
                        isAttachShow.set(true);
                        isQuickEditShow.set(true);
                        // May be null when the game is not stored locally; quickEditGame then
                        // shows the missing-local-game tip.
                        gameInfo = GameInfoStore.getInstance().findByGameId(gameId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        return inputTagHandler;
    }

    public ReplyCommand onQuickEdit = new ReplyCommand<>(this::quickEditGame);
    private void quickEditGame() {
        try {
            // Three cases lead to the same toast: no game found, a game without a local path, or
            // no Activity behind the dialog context.
            if (this.gameInfo == null
                    || TextUtils.isEmpty(this.gameInfo.getLocalPathName())
                    || UiHelper.getActivity(mailDetailDialog.getContext()) == null ) {
                TipToast.showPositiveLongToast(mailDetailDialog.getContext(), R.string.app_mail_tip_lack_local_game);
                return;
            }

            GameEditLauncher.launchEdit(UiHelper.getActivity(mailDetailDialog.getContext()), this.gameInfo);
        } catch (Exception ex) {
            Logger.e("quickEditGame: 马上编辑出错");
            TipToast.showPositiveLongToast(mailDetailDialog.getContext(), R.string.app_mail_tip_lack_local_game);
        }
    }


    @Override
    protected void closeClick() {
        // Requires a non-null mailItemViewModel, which the constructor stores as passed.
        mailItemViewModel.unregisterMessenger();
        mailDetailDialog.dismiss();
    }
}
