/*
 * Robolectric tests of the consent flow run before the game. On first launch SplashActivity shows
 * a dialog. Agreeing stores a flag through SPUtils and starts MainActivity, while cancelling
 * finishes without storing anything. Tapping the policy link opens
 * PrivacyPolicyAndUserAgreementActivity, whose PrivacyPolicyType extra chooses the page its
 * WebView loads. NormalPrivacyUtils shows the same dialog over any activity, and assertConsentText
 * checks the shared text and link for both dialogs.
 */
package top.syrorex.block.designcheckpointmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import top.syrorex.block.designcheckpointmodule.utils.NormalPrivacyUtils;
import top.syrorex.block.designcheckpointmodule.utils.PrivacyPolicyAndUserAgreementActivity;
import top.syrorex.block.designcheckpointmodule.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * The SPUtils key under which the consent flag is read and written.
     */
    private static final String VERSION_NAME = "1.0";
    private static final String POLICY_URL = "http://policy-site.example/我的世界应用隐私政策_上线.html";

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Checks the consent text and its green policy link, and taps the link. */
    private static void assertConsentText(Activity activity, Dialog dialog) {
        // Characters 63 to 69 of the consent text hold the link label. Any change to the text
        // before it shifts these offsets.
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_1)).getText();
        assertEquals("《隐私政策》", text.subSequence(63, 69).toString());
        ClickableSpan[] links = text.getSpans(63, 69, ClickableSpan.class);
        TextPaint paint = new TextPaint();
        // updateDrawState applied to an empty paint shows the colour the link is drawn in.
        links[0].updateDrawState(paint);
        assertEquals(activity.getColor(R.color.text_click_green), paint.getColor());
        // Each span is clicked with a null view, so the link handler must not use its view
        // argument. The click starts the policy page.
        for (ClickableSpan link : links) {
            link.onClick(null);
        }
    }

    @Test
    public void firstLaunchShowsConsentDialog() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertConsentText(splash, dialog);
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("同意并继续", ((TextView) dialog.findViewById(R.id.tv_agree)).getText().toString());
        // Back does not dismiss the dialog, so the user has to agree or cancel.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeStoresConsentAndStartsTheGame() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Agreeing writes true under the key, and that value is what lets later launches skip the
        // dialog.
        assertTrue(SPUtils.getInstance(splash).getBoolean(VERSION_NAME, false));

        SplashActivity later = launch();
        // Once consent is stored, a launch goes straight to the game. Only the first launch's
        // dialog was ever shown in this test.
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cancelFinishesAndStoresNothing() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Cancelling starts nothing and leaves the flag false, so the next launch shows a new
        // dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getInstance(splash).getBoolean(VERSION_NAME, false));

        launch();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        SplashActivity splash = launch();
        assertConsentText(splash, ShadowDialog.getLatestDialog());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyAndUserAgreementActivity.class.getName(), intent.getComponent().getClassName());
        // The link asks for page type 0.
        assertEquals(0, intent.getIntExtra("PrivacyPolicyType", -1));

        PrivacyPolicyAndUserAgreementActivity policy = Robolectric.buildActivity(PrivacyPolicyAndUserAgreementActivity.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.wv_webview);
        assertEquals(POLICY_URL, shadowOf(webView).getLastLoadedUrl());
        String link = "http://policy-site.example/next.html";
        // The WebView client keeps link navigation inside the same WebView: it loads the link
        // itself and returns true.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        // Back finishes the policy screen.
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    private static String policyPageFor(Intent intent) {
        PrivacyPolicyAndUserAgreementActivity policy = Robolectric.buildActivity(PrivacyPolicyAndUserAgreementActivity.class, intent).setup().get();
        return shadowOf((WebView) policy.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @Test
    public void policyTypeChoosesThePage() {
        // An intent without the extra shows the same page as type 0.
        assertEquals(POLICY_URL, policyPageFor(new Intent()));
        assertEquals("http://policy-site.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm",
                policyPageFor(new Intent().putExtra("PrivacyPolicyType", 1)));
        assertEquals("http://policy-site.example/%E5%84%BF%E7%AB%A5%E9%9A%90%E7%A7%81%E4%BF%9D%E6%8A%A4%E5%A3%B0%E6%98%8E.htm",
                policyPageFor(new Intent().putExtra("PrivacyPolicyType", 2)));
        // A type with no page loads nothing, so the WebView has no last URL.
        assertNull(policyPageFor(new Intent().putExtra("PrivacyPolicyType", 3)));
    }

    @Test
    public void normalPrivacyDialogShowsOverAnyActivity() {
        Activity activity = Robolectric.buildActivity(PrivacyPolicyAndUserAgreementActivity.class).setup().get();
        // The dialog is shown over an activity that is not the splash screen, to check it works
        // with any host.
        NormalPrivacyUtils.startDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertConsentText(activity, dialog);
        assertEquals(PrivacyPolicyAndUserAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance(activity).getBoolean(VERSION_NAME, false));
        // Agreeing here stores the flag and leaves the host activity open.
        assertFalse(activity.isFinishing());

        NormalPrivacyUtils.startDialog(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tv_cancel).performClick();
        assertFalse(second.isShowing());
        // Cancelling this dialog finishes whichever activity hosts it.
        assertTrue(activity.isFinishing());
    }
}
