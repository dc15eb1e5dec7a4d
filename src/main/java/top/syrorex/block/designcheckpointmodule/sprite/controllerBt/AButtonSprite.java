/*
 * A-button on the controller overlay, a 100-by-120 sprite at (1000, 180). Its touch handlers only
 * pass each event to the base class and report it as handled; a press triggers no game action.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

// A 按钮
public class AButtonSprite extends BaseButtonSprite {
    public AButtonSprite() {
        super(1000, 180, 100, 120, "block_sprite/controller_bt/a_bt.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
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
