/*
 * Down button, 100-by-120 at (190, 80). While it is held, the protagonist gets the vertical speed
 * GlobalConstant.DOWN_LINEARVELOCITY and plays the downward run loop.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GlobalConstant;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

// 向下按钮
public class DownButtonSprite extends BaseButtonSprite {
    public DownButtonSprite() {
        super(190, 80, 100, 120, "block_sprite/controller_bt/down.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(GlobalConstant.DOWN_LINEARVELOCITY);
        BaseBlockSprite.getGameProtagonistSprite().downRunAnimate();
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
        // Release writes only the y velocity, so an x speed set by another control stays. The run
        // loop started on press is not stopped here.
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(0);
        return true;
    }
}
