/*
 * Launches the app's launcher activity under Robolectric and prints the texts of the latest dialog
 * it shows. With the agree property set, it clicks the agree view and sets up the activity that
 * the click starts. It then waits until the protagonist sprite is a child of the GameLayer
 * singleton and prints every layer of the director's running scene with its sprites. The director
 * posts its frames to the main looper, so idling that looper is what advances the game.
 */
package top.syrorex.block.designcheckpointmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

/**
 * The app's start under Robolectric, its Android host here: launches the launcher activity as
 * Android would and prints what the screen shows. Run: mvn -q test -Dtest=StartApp [-Dagree]
 * (with -Dagree it taps 同意并继续 and prints the game scene after a second of frames).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity;
        // otherwise its component names the class to build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so a dialog it shows
        // in those steps already exists.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(((TextView) dialog.findViewById(R.id.tv_1)).getText());
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView agree = dialog.findViewById(R.id.tv_agree);
        System.out.println("[" + cancel.getText() + "]  [" + agree.getText() + "]");
        // Without -Dagree the run ends after the dialog's texts.
        if (System.getProperty("agree") == null) {
            return;
        }

        agree.performClick();
        // Robolectric only records the click's startActivity, so this takes that intent and the
        // next activity is built by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(started, next).setup();
        // The level loads on its own thread; the protagonist is added last.
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for at most 10 seconds: the sleep lets the loading thread run, and idling the main
        // looper runs what it posted.
        while (!GameLayer.getInstance().getChildren().contains(BaseBlockSprite.getGameProtagonistSprite())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the clock one second; with a frame every 1000 / 60 = 16 ms, this runs about 62
        // frames of actions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        for (CCNode layer : CCDirector.sharedDirector().getRunningScene().getChildren()) {
            System.out.println(layer.getClass().getSimpleName());
            for (CCNode node : layer.getChildren()) {
                String name = node instanceof BaseBlockSprite ? ((BaseBlockSprite) node).getSpriteName() + " " : "";
                System.out.println("  " + name + ((CCSprite) node).displayedFrame().getName()
                        + " at (" + node.getPosition().x + ", " + node.getPosition().y + ")");
            }
        }
    }
}
