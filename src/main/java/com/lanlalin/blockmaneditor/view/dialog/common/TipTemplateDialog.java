/*
 * A notice dialog with a title, a message, up to three buttons and a status image, configured
 * through chained setters before it is shown. Most settings are ObservableFields that the
 * app_dialog_tip_template layout reads through data binding, so they can change the shown view at
 * any time. The binding is inflated in the constructor, which is why smallBtnSize and tipIconLeft
 * can edit views directly. Size ratio, gravity and translation offsets are only stored, and are
 * applied once in onCreate, so they must be set before the first show. Each button runs its
 * listener and then goes through onBackPressed.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.app.hubert.guide.util.ScreenUtils;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TipTemplateDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.lang.LangHelper;

public class TipTemplateDialog extends HideNavigationBarDialog {

    private TipTemplateDialogBinding binding;
    /**
     * The title starts as the network-tip string and is replaced by setTip.
     */
    public ObservableField<String> tipStr = new ObservableField<>(LangHelper.getString(R.string.app_check_update_network_tip));
    public ObservableField<String> contentTip = new ObservableField<>("");
    public ObservableField<String> leftBtnVal = new ObservableField<>(LangHelper.getString(R.string.app_game_delte_tip1));
    public ObservableField<String> rightBtnVal = new ObservableField<>(LangHelper.getString(R.string.app_confirm));
    /**
     * When true, the message text is shown. showPic sets it false, and tipIconLeft then does
     * nothing.
     */
    public ObservableField<Boolean> isTipShow = new ObservableField<>(Boolean.TRUE);
    public ObservableField<Boolean> isShowLeftBtn = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> isShowRightBtn = new ObservableField<>(Boolean.TRUE);
    public ObservableField<Boolean> isShowCloseBtn = new ObservableField<>(Boolean.FALSE);
    /**
     * Holds a drawable resource id for the layout. inWarnStatus switches it to the warning icon.
     */
    public ObservableField<Integer> statusIcon = new ObservableField<>(R.mipmap.app_icon_status_ok);
    /**
     * Only closeClick reads this flag. It is not passed to the Dialog's own cancelable setting.
     */
    private boolean isCancelabel = false;
    /**
     * Remembers inWarnBg so that a later needBiggerBg picks the error variant of the large
     * background.
     */
    private boolean isWarnBg = false;
    private View root;
    /**
     * The layout's maximum number of message lines, 4 by default.
     */
    public ObservableField<Integer> contentLine = new ObservableField<>(4);
    public ObservableField<Integer> contentTextSize = new ObservableField<>();

    /**
     * Fractions of the screen size. If either one stays 0, onCreate keeps the layout's own sizes.
     */
    private float widthPercent = 0, heightPercent = 0;

    public TipTemplateDialog allowCancel() {
        isCancelabel = true;
        return this;
    }

    public TipTemplateDialog contentLine(int maxLine) {
        this.contentLine.set(maxLine);
        return this;
    }

    /**
     * The left button background. The constructor sets a red drawable, and changeLeftBtnBg swaps
     * in a green selector.
     */
    public ObservableField<Drawable> leftBg = new ObservableField<>();

    public TipTemplateDialog setLeftBtnVal(String leftBtnVal) {
        this.leftBtnVal.set(leftBtnVal);
        return this;
    }

    public TipTemplateDialog setRightBtnVal(String rightBtnVal) {
        this.rightBtnVal.set(rightBtnVal);
        return this;
    }

    public TipTemplateDialog setContent(String content) {
        this.contentTip.set(content);
        return this;
    }

    public TipTemplateDialog changeLeftBtnBg() {
        leftBg.set(AppCompatResources.getDrawable(context,R.drawable.app_btn_green_selector));
        return this;
    }

    public TipTemplateDialog showLeftBtn() {
        isShowLeftBtn.set(Boolean.TRUE);
        return this;
    }

    public TipTemplateDialog showPic() {
        isTipShow.set(false);
        return this;
    }

    private OnDataListener<Object> leftListener;
    private OnDataListener<Object> rightListener;
    private OnDataListener<Object> closeListener;
    /**
     * Layout click bindings. Each command forwards to one private handler.
     */
    public ReplyCommand onRightBtnClick = new ReplyCommand<>(this::rightBtnClick);
    public ReplyCommand onLeftBtnClick = new ReplyCommand<>(this::leftBtnClick);
    public ReplyCommand onCloseClick = new ReplyCommand<>(this::closeClick);
    public ReplyCommand onBtnCloseClick = new ReplyCommand<>(this::triggerCloseFromBtn);

    public TipTemplateDialog inWarnStatus() {
        this.statusIcon.set(R.mipmap.app_icon_status_warn);
        return this;
    }

    public ObservableField<Integer> ivTipBg = new ObservableField<>(R.mipmap.app_bg_tip_nor);

    public TipTemplateDialog inWarnBg() {
        this.ivTipBg.set(R.mipmap.app_bg_tip_warn_nor);
        isWarnBg = true;
        return this;
    }

    /**
     * The result depends on call order: inWarnBg().needBiggerBg() gives big_err, but
     * needBiggerBg().inWarnBg() ends on warn_nor, because inWarnBg overwrites the background.
     */
    public TipTemplateDialog needBiggerBg() {
        if (isWarnBg) {
            this.ivTipBg.set(R.mipmap.app_bg_tip_big_err);
        } else {
            this.ivTipBg.set(R.mipmap.app_bg_tip_big_nor);
        }
        return this;
    }


    /**
     * Shrinks both button labels to the size-10 text, in pixels, and only when the two-letter
     * language is "ru" or "pt". Other languages keep the size from the layout.
     */
    public TipTemplateDialog smallBtnSize() {
        if ("ru".equals(UiHelper.getLang2()) || "pt".equals(UiHelper.getLang2())) {
            binding.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
            binding.btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
        }
        return this;
    }

    public TipTemplateDialog changeRatio(float widthPercent, float heightPercent) {
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        return this;
    }

    /**
     * Vertical offsets in pixels. A value of 0 means no offset, so a zero offset can't be set on
     * purpose.
     */
    private int translationContentY = 0, translationTitleY = 0;

    public TipTemplateDialog translateTitleY(int translationYValue) {
        this.translationTitleY = translationYValue;
        return this;
    }

    public TipTemplateDialog translateContentY(int translationYValue) {
        this.translationContentY = translationYValue;
        return this;
    }

    private boolean isShowIconLeft = false;

    /**
     * Adds a fixed 80x80 px OK icon with 10 px padding to the left of the binding's tvContent.
     * Call it before showPic, since it checks isTipShow when it runs.
     */
    public TipTemplateDialog tipIconLeft() {
        if (isTipShow.get()) {
            Drawable drawable = AppCompatResources.getDrawable(context, R.mipmap.app_icon_status_ok);
            drawable.setBounds(0, 0, 80, 80);
            binding.tvContent.setCompoundDrawablePadding(10);
            binding.tvContent.setCompoundDrawables(drawable, null, null, null);
        }
        return this;
    }

    private boolean isContentMarginLeft = false;

    public TipTemplateDialog contentMarginLeft() {
        this.isContentMarginLeft = true;
        return this;
    }

    public TipTemplateDialog hideRightBtn() {
        this.isShowRightBtn.set(Boolean.FALSE);
        return this;
    }


    public TipTemplateDialog(Context context) {
        super(context);
        // leftBg is set before initView binds this object, so the layout's first read sees the red
        // background.
        this.leftBg.set(AppCompatResources.getDrawable(context, R.drawable.app_bg_btn_red));
        initView();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    private void initView() {
        // The default message size is read here. setContentSize replaces it later through the
        // observable field.
        contentTextSize.set((int) UiHelper.getTextSize14(context));
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_tip_template, null, false);
        binding.setViewModel(this);
        root = binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example with a 1080x1920 screen and changeRatio(0.5f, 0.3f): the background becomes
        // 540x576 and is stretched with FIT_XY. The message width is 540 minus twice 17dp, which
        // is 438 px at density 3.
        if (widthPercent != 0 && heightPercent != 0) {
            int heightSize = ScreenUtils.getScreenHeight(context);
            int widthSize = ScreenUtils.getScreenWidth(context);
            ImageView ivBg = root.findViewById(R.id.appCompatImageView2);
            ViewGroup.LayoutParams layoutParam = ivBg.getLayoutParams();
            int widthValue = (int) ((float) widthSize * widthPercent);
            int heightValue = (int) ((float) heightSize * heightPercent);
            layoutParam.width = widthValue;
            layoutParam.height = heightValue;
            ivBg.setLayoutParams(layoutParam);
            ivBg.setScaleType(ImageView.ScaleType.FIT_XY);

            TextView tvContent = root.findViewById(R.id.txContent);
            ViewGroup.LayoutParams contentParams = tvContent.getLayoutParams();
            contentParams.width = (int) ((float) widthValue - SizeUtil.dp2px(context, 17) * 2f);
            tvContent.setLayoutParams(contentParams);
            // Left alignment needs contentMarginLeft, a Chinese UI and a custom ratio all
            // together.
            if (isContentMarginLeft && UiHelper.isChinese()) {
                tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }

        if ( translationContentY != 0 ) {
            root.findViewById(R.id.txContent).setTranslationY(translationContentY);
        }
        if ( translationTitleY != 0 ){
            root.findViewById(R.id.appCompatTextView).setTranslationY(translationTitleY);
        }

        // The root view is set only after the size and offset changes, so the first layout already
        // uses them.
        setContentView(root);
    }

    /**
     * The listener runs before onBackPressed. It receives null as its data.
     */
    private void rightBtnClick() {
        if (rightListener != null) {
            rightListener.onSuccess(null);
        }
        onBackPressed();
    }

    private void triggerCloseFromBtn(){
        onBackPressed();
    }

    private void leftBtnClick() {
        if (leftListener != null) {
            leftListener.onSuccess(null);
        }
        onBackPressed();
    }

    /**
     * Unlike the button handlers, this one closes only after allowCancel(). The close listener
     * still fires either way, after the close attempt.
     */
    private void closeClick() {
        if (isCancelabel) {
            onBackPressed();
        }
        if (closeListener != null) {
            closeListener.onSuccess(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key-down is reported as unhandled and never reaches the default Dialog
        // handling. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return super.onKeyDown(keyCode, event);
    }

    public TipTemplateDialog setLeftClickListener(OnDataListener<Object> listener) {
        this.leftListener = listener;
        return this;
    }

    public TipTemplateDialog setRightClickListener(OnDataListener<Object> listener) {
        this.rightListener = listener;
        return this;
    }

    public TipTemplateDialog setCloseListener(OnDataListener<Object> listener) {
        this.closeListener = listener;
        return this;
    }

    public TipTemplateDialog setTip(String tipStr) {
        this.tipStr.set(tipStr);
        return this;
    }

    public TipTemplateDialog showCloseBtn() {
        this.isShowCloseBtn.set(Boolean.TRUE);
        return this;
    }

    public TipTemplateDialog setContentSize(int textSize) {
        this.contentTextSize.set(textSize);
        return this;
    }
}
