/*
 * Walks the user through two secret-question answers in a row and, once both are accepted by the
 * server, opens ResetPasswordDialog with the returned auth code. answerRightCount is the only step
 * state: 0 checks the typed answer against the first question, 1 against the second. nextClick
 * stores the answer on the question object and calls verifyQuestion, whose success callback
 * advances the step through updateQuestionDate. A wrong answer leaves the step unchanged, so the
 * user can retry.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.EncryptedProblemBaseBinding;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.greendao.entity.UserVerifyInfo;
import com.lanlalin.lang.LangManager;
import com.lanlalin.lang.LangViews;
import com.lanlalin.login.UserVerifyHelper;

import java.util.List;

public class EncryptedProblemDialog extends HideNavigationBarDialog {

    private EncryptedProblemBaseBinding binding;
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);
    public ReplyCommand onNextClick = new ReplyCommand(this::nextClick);
    /**
     * The first two entries of the constructor's list; it must hold at least two, or the get(1)
     * call throws.
     */
    private SecretQuestionInfo secretQuestionInfoOne, secretQuestionInfoTwo;
    public ObservableField<Boolean> isEnabled = new ObservableField<>(true);
    /**
     * Step index: 0 until the first answer is accepted, then 1. Nothing in this class sets it back
     * to 0.
     */
    private int answerRightCount;
    private String authCode;
    private long userId;

    public EncryptedProblemDialog(Context context, long userId, List<SecretQuestionInfo> secretQuestionInfoList) {
        super(context);
        this.secretQuestionInfoOne = secretQuestionInfoList.get(0);
        this.secretQuestionInfoTwo = secretQuestionInfoList.get(1);
        this.userId = userId;
        initData();
    }

    private void initData() {
        initText();
    }

    private void initText() {
        LangViews.setTextViewText(binding.titleText, R.string.app_dialog_encrypted_tip_title);
        String text = LangManager.getInstance().getText(context, R.string.app_dialog_encrypted_question_one) + secretQuestionInfoOne.question;
        binding.questionText.setText(text);
        LangViews.setTextViewText(binding.tipText, R.string.app_dialog_encrypted_tip_content);
        LangViews.setButtonText(binding.nextButton, R.string.app_dialog_encrypted_steps_next);
        LangViews.setHintText(binding.answerEditText, R.string.app_dialog_encrypted_hit);
    }

    private void nextClick() {
        // Answers are trimmed, so an answer of only spaces is rejected before any request.
        String answer = binding.answerEditText.getText().toString().trim();
        if ("".equals(answer)) {
            TipToast.showNegativeToast(context, R.string.app_dialog_reset_password_answer_error_tip);
            return;
        }
        if (answerRightCount == 0) {
            secretQuestionInfoOne.setAnswer(answer);
            verifyQuestion(secretQuestionInfoOne, 0);
        } else {
            secretQuestionInfoTwo.setAnswer(answer);
            verifyQuestion(secretQuestionInfoTwo, 1);
        }
    }

    /**
     * First success swaps in the second question and clears the input. Second success closes this
     * dialog and opens the reset dialog with the "question" tag and the server's auth code.
     */
    private void updateQuestionDate(UserVerifyInfo userVerifyInfo) {
        if (answerRightCount == 0) {
            answerRightCount = 1;
            String question = LangManager.getInstance().getText(context, R.string.app_dialog_encrypted_question_two) + secretQuestionInfoTwo.question;
            binding.questionText.setText(question);
            binding.answerEditText.setText("");
        } else {
            dismiss();
            authCode = userVerifyInfo.getAuthCode();
            new ResetPasswordDialog(context, "question", authCode, userId).show();
        }
    }

    private void verifyQuestion(SecretQuestionInfo secretQuestionInfo, int index) {
        // The button stays disabled while the request is pending, which blocks a second request
        // for the same step. Each of the three callbacks re-enables it.
        binding.nextButton.setEnabled(false);
        UserVerifyHelper.verifySecretQuestion(context, userId, secretQuestionInfo, index, new OnResponseListener<UserVerifyInfo>() {
            @Override
            public void onError(int code, String message) {
                binding.nextButton.setEnabled(true);
                // Three specific codes map to their own localized messages; any other code shows
                // the server's message text as is.
                switch (code) {
                    case 119:
                        TipToast.showNegativeToast(context, R.string.app_not_set_secret_question);
                        break;
                    case 120:
                        TipToast.showNegativeToast(context, R.string.app_frequently_answer);
                        break;
                    case 121:
                        TipToast.showNegativeToast(context, R.string.app_frequently_answer_more_ten);
                        break;
                    default:
                        TipToast.showNegativeText(context, message);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                binding.nextButton.setEnabled(true);
                // Server errors are only logged, so the user sees no message.
                Log.d("onServerError", message);
            }

            @Override
            public void onSuccess(UserVerifyInfo result) {
                binding.nextButton.setEnabled(true);
                // Only a correct answer advances the step; an incorrect one shows a toast and
                // keeps the same question.
                if (result.isRight()) {
                    isEnabled.set(true);
                    TipToast.showPositiveToast(context, R.string.app_answer_right);
                    updateQuestionDate(result);
                } else {
                    TipToast.showPositiveToast(context, R.string.app_answer_incorrect);
                }
            }
        });
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // setDialog lets the layout reach onCloseClick, onNextClick and isEnabled.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_encrypted_problem, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }
}
