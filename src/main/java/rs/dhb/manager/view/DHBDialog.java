/*
 * Shows a modal confirm/cancel dialog whose title, content, buttons and look are gathered by
 * Builder and copied into a new instance by build. When the dialog is shown, onCreate inflates
 * dialog_dhb, binds the views and runs initView. initView sets the texts, icon and gravity,
 * restyles the buttons by type in updateButtons and finally swaps in custom content through
 * refreshContent. Button taps go to the ButtonClickListener with the button's tag, or simply
 * dismiss the dialog when no listener is set. Back press and outside touch don't close it.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.utils.SkinManager;

public class DHBDialog extends AppCompatDialog {

    /**
     * Button styles read by updateButtons. The SKIN types take drawables from SkinManager's
     * drawableMap; the others use fixed resources or, for TYPE_CONFIRM_HIDDEN, only visibility
     * changes. Any other value, including the default 0, leaves the buttons as the layout styles
     * them.
     */
    public static final int TYPE_SKIN_ROUND_RECT = 100;
    public static final int TYPE_ROUND_RECT = 200;
    public static final int TYPE_SKIN_CONFIRM_ONLY = 101;
    public static final int TYPE_GRAY_CONFIRM_ONLY = 201;
    public static final int TYPE_SKIN_BOTTOM_ROUND = 102;
    public static final int TYPE_BLUE_BOTTOM_ROUND = 202;
    public static final int TYPE_SKIN_CANCEL_HIDDEN = 103;
    public static final int TYPE_CONFIRM_HIDDEN = 203;



    private int type;

    @Bind(R.id.dialog_tb_title)
    TextView title;
    @Bind(R.id.dialog_tb_cancel)
    Button cancelBtn;
    @Bind(R.id.dialog_tb_confirm)
    Button confirmBtn;

    private String titleText;
    private SpannableString titleSpannable;
    /**
     * -1 means no replacement layout. refreshContent checks this before customView.
     */
    private int layoutRes = -1;
    /**
     * -1 means no title icon. build always copies the Builder's value, which defaults to -1.
     */
    private int iconRes;

    @Bind(R.id.dialog_tb_content_tv)
    TextView content;

    /**
     * Bound container that refreshContent fills. It is distinct from customView, which holds the
     * view supplied through Builder.setContentLayout.
     */
    @Bind(R.id.dialog_tb_content)
    ViewGroup contentLayout;

    /**
     * 0 means centred content text (see initView).
     */
    private int gravity;
    private String contentText;
    private SpannableString contentSpannable;
    private Spanned contentSpanned;
    private String cancelText;
    private String cancelTag;
    private String confirmText;
    private String confirmTag;
    //外部自定义
    private ViewGroup customView;

    /**
     * Instances are made only through Builder.build, which uses this constructor with the MyDialog
     * style.
     */
    private DHBDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    /**
     * Collects settings for build. Unset texts get resource defaults there, and -1 in iconRes,
     * layoutRes, type and style means 'not set'.
     */
    public static class Builder{
        private int iconRes = -1;
        private String title;
        private SpannableString titleSpannable;
        private ButtonClickListener listener;
        private int layoutRes = -1;
        /**
         * The custom content view. build copies it into the dialog's customView, not into its
         * bound contentLayout container.
         */
        private ViewGroup contentLayout;
        private int gravity;
        private String contentText;
        private SpannableString contentSpannable;
        private Spanned contentSpanned;
        private String cancelText;
        private String cancelTag;
        private String confirmText;
        private String confirmTag;
        private int type=-1;
        private int style=-1;


        public Builder setStyle(@StyleRes int style){
            this.style = style;
            return this;
        }
        /**
         * Creates a new dialog from the current settings on each call. Null title, confirm and
         * cancel texts fall back to string resources. The type is copied only when set, and a
         * style other than -1 is applied at once as a centred window animation.
         */
        public DHBDialog build(Context context){
            DHBDialog dhbDialog = new DHBDialog(context);
            dhbDialog.setButtonListener(listener);
            dhbDialog.titleText = title == null ? AppConfig.appContext.getString(R.string.tishi_yvm) : this.title;
            dhbDialog.titleSpannable = titleSpannable;
            dhbDialog.iconRes = iconRes;
            dhbDialog.contentText = contentText;
            dhbDialog.contentSpannable = contentSpannable;
            dhbDialog.contentSpanned = contentSpanned;
            dhbDialog.confirmText = confirmText == null ? AppConfig.appContext.getString(R.string.queding_mqj):this.confirmText;
            dhbDialog.confirmTag = confirmTag;
            dhbDialog.cancelText = cancelText==null? AppConfig.appContext.getString(R.string.quxiao_yiv):this.cancelText;
            dhbDialog.cancelTag = cancelTag;
            dhbDialog.layoutRes = layoutRes;
            dhbDialog.customView = contentLayout;
            dhbDialog.gravity = gravity;
            if(this.type!=-1){
                dhbDialog.type = type;
            }
            if (style!=-1){
                dhbDialog.setCenterAnimation(style);
            }
            return dhbDialog;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setContentSpannable(SpannableString contentSpannable) {
            this.contentSpannable = contentSpannable;
            return this;
        }

        public Builder setContentSpanned(Spanned contentSpanned) {
            this.contentSpanned = contentSpanned;
            return this;
        }

        public Builder setContentLayout(ViewGroup contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelTag(String cancelTag) {
            this.cancelTag = cancelTag;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmTag(String confirmTag) {
            this.confirmTag = confirmTag;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitleSpannable(SpannableString titleSpannable) {
            this.titleSpannable = titleSpannable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

    }


    /**
     * Replaces the listener set by Builder; onClick reads the field on each tap, so a change takes
     * effect at once.
     */
    public void setButtonListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    private ButtonClickListener listener;

    /**
     * Receives taps on the two buttons, along with the dialog, the button and its tag. Once a
     * listener is set, dismissing the dialog is up to it, because onClick no longer does so.
     */
    public interface ButtonClickListener{
        void onNegativeClick(DHBDialog dialog, @Nullable View view, @Nullable Object obj);
        void onPositiveClick(DHBDialog dialog, @Nullable View view, @Nullable Object obj);

    }


    /**
     * Back press and outside touch can't close the dialog, so only the buttons or code can dismiss
     * it.
     */
    private DHBDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Touches both bound buttons, so it runs only from initView after binding, once texts and tags
     * are already set.
     */
    private void updateButtons(){

        switch (type) {
            case TYPE_SKIN_ROUND_RECT:

                Drawable rightBottomDrawable = SkinManager.getInstance().drawableMap.get("skin_right_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(rightBottomDrawable);
                break;
            case TYPE_ROUND_RECT:
                confirmBtn.setBackgroundDrawable(getContext().getResources()
                        .getDrawable(R.drawable.bg_right_bottom_corner));
                break;

            case TYPE_SKIN_BOTTOM_ROUND:
                Drawable bottomDrawable = SkinManager.getInstance().drawableMap.get("skin_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(bottomDrawable);
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_BLUE_BOTTOM_ROUND:
                confirmBtn.setBackgroundDrawable(getContext().getResources()
                        .getDrawable(R.drawable.button_bottom_round_bg_blue));
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_SKIN_CONFIRM_ONLY:
                Drawable confirmDrawable = SkinManager.getInstance().drawableMap.get("skin_right_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(confirmDrawable);
                // Confirm text is orange2 unless SkinManager supplies a colour. A value of -1 from
                // getColor is treated as 'no skin colour'.
                int color = getContext().getResources().getColor(R.color.orange2);
                int skinColor = SkinManager.getInstance().getColor(getContext(), R.color.skin_logo);
                if(skinColor != -1) color = skinColor;
                confirmBtn.setTextColor(color);
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_GRAY_CONFIRM_ONLY:
                confirmBtn.setBackgroundDrawable(getContext().getResources()
                        .getDrawable(R.drawable.bg_bottom_gray_corner));
                confirmBtn.setTextColor(getContext().getResources().getColor(R.color.bg_m_home_bg1));
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_SKIN_CANCEL_HIDDEN:
                confirmBtn.setBackgroundDrawable(SkinManager.getInstance().drawableMap.get("skin_bottom_round_rect"));
                cancelBtn.setVisibility(View.GONE);
                break;
            // This hides confirm and disables cancel, leaving no working button. Since the dialog
            // is not cancelable, it can then only be dismissed from code.
            case TYPE_CONFIRM_HIDDEN:
                confirmBtn.setVisibility(View.GONE);
                cancelBtn.setEnabled(false);
                break;
        }
    }

    /**
     * Centres the window and sets its animation. build calls it before the dialog is shown.
     */
    private void setCenterAnimation(int resId){
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(resId);
        window.setAttributes(lp);
    }

    /**
     * Inflates against the container to get its layout params without attaching, then replaces
     * whatever the container held.
     */
    private void setContentByLayout(@LayoutRes int id) {
        View inflated = getLayoutInflater().inflate(id, contentLayout, false);
        contentLayout.removeAllViews();
        contentLayout.addView(inflated);
    }
    /**
     * The child must not already have a parent, or addView throws IllegalStateException.
     */
    private void setContentByView(View child) {
        contentLayout.removeAllViews();
        contentLayout.addView(child);
    }


    private void initView() {

        // A spannable title wins over plain text. For content the order is spannable, then plain
        // text, then Spanned. Example: with both contentText and contentSpanned set, only
        // contentText is shown.
        title.setText(titleSpannable != null ? titleSpannable : titleText);
        title.setCompoundDrawablesWithIntrinsicBounds(null, iconRes == -1 ? null :
                getContext().getResources().getDrawable(iconRes), null, null);
        content.setText(contentSpannable != null ? contentSpannable : contentText != null ?
                contentText : contentSpanned);
        // Gravity 0, the Builder default, is treated as centred.
        content.setGravity(gravity==0?Gravity.CENTER:gravity);

        cancelBtn.setText(cancelText);
        // The tags reach the listener as its obj argument in onClick.
        cancelBtn.setTag(cancelTag);
        confirmBtn.setText(confirmText);
        confirmBtn.setTag(confirmTag);

        updateButtons();

        refreshContent();
    }

    /**
     * layoutRes wins when both a layout and a custom view are given. With neither, the layout's
     * own content stays.
     */
    private void refreshContent(){
        if(layoutRes!=-1){
            setContentByLayout(layoutRes);
        }else if(customView!=null){
            setContentByView(customView);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dhb);
        // Binding must come before initView, which reads every bound view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Without a listener both buttons just dismiss the dialog; with one, they only call the
     * listener.
     */
    @OnClick({R.id.dialog_tb_cancel, R.id.dialog_tb_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tb_cancel:
                if(listener!=null){
                    listener.onNegativeClick(this, view, view.getTag());
                }else {
                    dismiss();
                }
                break;
            case R.id.dialog_tb_confirm:
                if(listener!=null) {
                    listener.onPositiveClick(this, view, view.getTag());
                }else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Returns the first child of the content container, such as the view inflated from layoutRes.
     * It works only after onCreate has bound the container.
     */
    public View getContentChild() {
        return contentLayout.getChildAt(0);
    }
}
