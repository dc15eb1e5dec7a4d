/*
 * Shows a privacy consent dialog before the game and remembers consent per app version name.
 * onCreate checks the stored flag keyed by the current version name; if it is true it goes
 * straight to MainActivity, otherwise startDialog shows the dialog. Agreeing stores the flag and
 * opens MainActivity, declining closes this screen, and both paths cancel the shared static dialog
 * first.
 */
package top.syrorex.block.designcheckpointmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import top.syrorex.block.designcheckpointmodule.utils.APKVersionCodeUtils;
import top.syrorex.block.designcheckpointmodule.utils.PrivacyPolicyAndUserAgreementActivity;
import top.syrorex.block.designcheckpointmodule.utils.SPUtils;

public class SplashActivity extends Activity {

    /**
     * Static, so enterApp and startFinish cancel whichever dialog was created last; cleared when
     * the activity is destroyed.
     */
    private static AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // The key is the version name itself, so a new version name finds no key, defaults to
        // false, and the dialog is shown again.
        if(SPUtils.getInstance(this).getBoolean(APKVersionCodeUtils.getVerName(this), false)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            // Without this return the dialog would still be built for an activity that is already
            // finishing.
            return;
        }
        startDialog(this);
    }

    public void startDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.show();
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons leave
        // the dialog.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimate);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(android.R.style.Animation_Dialog);//添加动画
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width fills the parent and the screen behind is dimmed to half; assigning flags
            // replaces any flags already set in these attributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);//设置大小

            TextView tv_1 = window.findViewById(R.id.tv_1);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);


            // Both listeners capture the context passed in, which startFinish later casts to
            // Activity.
            tv_cancel.setOnClickListener(view -> startFinish(context));
            tv_agree.setOnClickListener(view -> enterApp(context));

            // Plain text is shown first and is replaced below by a spannable copy of the same
            // wording.
            tv_1.setText("感谢您选择我的世界APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("感谢您选择我的世界APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");

            // Characters 63 to 68 (end 69 is exclusive) become a green, non-underlined link; the
            // offsets are fixed, so they must move if the wording changes.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                //跳转到隐私政策页面
                @Override
                public void onClick(View widget) {

                    Intent intent = new Intent(context, PrivacyPolicyAndUserAgreementActivity.class);
                    intent.putExtra("PrivacyPolicyType", 0);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_click_green));
                    ds.setUnderlineText(false);
                }
            }, 63, 69, 0);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_click_green));
                    ds.setUnderlineText(false);
                }
            }, 63, 69, 0);


            //此处必须完成 否则不会响应点击事件
            tv_1.setMovementMethod(LinkMovementMethod.getInstance());
            tv_1.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Cancels the dialog and stores true under the current version name so later launches skip it,
     * then opens MainActivity and finishes so back does not return here.
     */
    public void enterApp(Context context) {
        dialog.cancel();
        SPUtils.getInstance(context).put(APKVersionCodeUtils.getVerName(this), true);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * context must be an Activity for the cast; the shown call passes this from onCreate, which
     * satisfies it.
     */
    public void startFinish(Context context) {
        dialog.cancel();
        ((Activity)context).finish();
    }

    /**
     * A dialog still showing is dismissed with its activity, so neither its window nor the static
     * field outlives it; onCreate shows a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
