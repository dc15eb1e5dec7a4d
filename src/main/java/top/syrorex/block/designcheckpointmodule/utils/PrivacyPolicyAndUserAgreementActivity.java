/*
 * Shows one of three policy pages in a WebView, chosen by the int extra PrivacyPolicyType. The
 * extra defaults to 0 when absent, and any value other than 0, 1 or 2 leaves the view blank.
 */
package top.syrorex.block.designcheckpointmodule.utils;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import top.syrorex.block.designcheckpointmodule.R;

/**
 * @描述: 跳转隐私政策及用户协议界面
 */

public class PrivacyPolicyAndUserAgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_and_user_agreement);

        int privacyPolicyType = getIntent().getIntExtra("PrivacyPolicyType", 0);
        WebView wvWebView = findViewById(R.id.wv_webview);
        //0 隐私政策，1 用户协议，2 儿童隐私保护声明
        if (privacyPolicyType == 0) {
            wvWebView.loadUrl("http://policy-site.example/我的世界应用隐私政策_上线.html");
        } else if (privacyPolicyType == 1) {
            wvWebView.loadUrl("http://policy-site.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm");
        } else if (privacyPolicyType == 2) {
            wvWebView.loadUrl("http://policy-site.example/%E5%84%BF%E7%AB%A5%E9%9A%90%E7%A7%81%E4%BF%9D%E6%8A%A4%E5%A3%B0%E6%98%8E.htm");
        }
        //链接在当前WebView内打开
        wvWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here stops the system from also handing it
                // to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super already finishes the Activity, so back never steps through the WebView's history,
        // and the screen closes even after links were followed.
        super.onBackPressed();
        finish();
    }
}
