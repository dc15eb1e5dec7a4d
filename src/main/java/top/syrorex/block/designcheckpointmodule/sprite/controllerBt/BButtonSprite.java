/*
 * B-button, 100-by-120 at (1150, 120). A press only writes a debug log line under TAG; the move
 * and release handlers defer to the base class and claim the event.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.util.Log;
import android.view.MotionEvent;

public class BButtonSprite extends BaseButtonSprite {
    public static final String TAG = "BButtonSprite";

    public BButtonSprite() {
        super(1150, 120, 100, 120, "block_sprite/controller_bt/b_bt.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        Log.d(TAG, "ccTouchesBegan: 跳跃");
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        super.ccTouchesMoved(event);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        return true;
    }
}
