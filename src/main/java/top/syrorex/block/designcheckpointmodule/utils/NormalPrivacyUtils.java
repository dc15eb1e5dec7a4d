/*
 * Shows a consent dialog that the user cannot cancel and that fills the screen width. Its text
 * holds a clickable span that opens the policy page. startDialog assigns the dialog to a static
 * field, and enterApp and startFinish both cancel it, so those two need a startDialog call first.
 * Agreeing stores true through SPUtils under the app's version name; refusing finishes the calling
 * Activity.
 */
package top.syrorex.block.designcheckpointmodule.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import top.syrorex.block.designcheckpointmodule.R;

/**
 * @描述: 隐私协议弹框
 */

public class NormalPrivacyUtils {
    /**
     * Only the latest dialog is held, so a second startDialog overwrites it and both buttons then
     * cancel the newer one.
     */
    private static AlertDialog dialog;

    public static void startDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // The layout is set only after show, because showing is what makes the AlertDialog install
        // its own content, and a layout set earlier would be overwritten.
        dialog.show();
        // With cancel disabled, the back key and outside taps do nothing, and only the two buttons
        // close the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimate);
            window.setGravity(Gravity.CENTER);
            //设置出现及消失动画
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            //透明背景
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            //宽度铺满
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //背景变暗
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            //设置其他界面一般暗度
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            TextView tv1 = window.findViewById(R.id.tv_1);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);
            tvCancel.setOnClickListener(v -> startFinish(context));
            tvAgree.setOnClickListener(v -> enterApp(context));
            tv1.setText("感谢您选择我的世界APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:" +
                    "1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;" +
                    " 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            // The spans below make characters 63 up to 69 of this builder's text clickable, so any
            // edit before or inside that range moves what can be tapped.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您选择我的世界APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:" +
                    "1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;" +
                    " 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            /**
             * 点击《隐私政策》打开隐私政策页面
             */
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Asks the policy activity for type 0, the page that activity also shows when
                    // the extra is missing.
                    Intent intent = new Intent(context, PrivacyPolicyAndUserAgreementActivity.class);
                    intent.putExtra("PrivacyPolicyType", 0);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_click_green));//设置文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, 63, 69, 0);
            /**
             * 同一段文字再设置一次样式，点击无操作
             */
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_click_green));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            }, 63, 69, 0);

            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            tv1.setMovementMethod(LinkMovementMethod.getInstance());
            // This spanned text replaces the plain text set earlier on the same view.
            tv1.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    public static void enterApp(Context context) {
        dialog.cancel();
        // Consent is stored per version name, because the key is the current version name.
        SPUtils.getInstance(context).put(APKVersionCodeUtils.getVerName(context), true);
    }

    /**
     * The context must be an Activity, since any other Context throws ClassCastException at the
     * cast.
     */
    public static void startFinish(Context context) {
        dialog.cancel();
        ((Activity) context).finish();
    }
}
