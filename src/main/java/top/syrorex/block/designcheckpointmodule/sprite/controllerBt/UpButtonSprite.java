/*
 * Up button, 100-by-120 at (190, 280). While it is held, the protagonist gets the vertical speed
 * GlobalConstant.UP_LINEARVELOCITY and plays the upward run loop.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GlobalConstant;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

// 向上按钮
public class UpButtonSprite extends BaseButtonSprite {
    public UpButtonSprite() {
        super(190, 280, 100, 120, "block_sprite/controller_bt/up.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(GlobalConstant.UP_LINEARVELOCITY);
        BaseBlockSprite.getGameProtagonistSprite().upRunAnimate();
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
        // Release writes only the y velocity, so an x speed set by the left or right buttons
        // remains. The run loop started on press keeps going, since no action is stopped here.
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(0);
        return true;
    }
}
