/*
 * Left button, 100-by-120 at (100, 180). Pressing it sets the protagonist's horizontal velocity to
 * GlobalConstant.LEFT_LINEARVELOCITY and starts the left run loop.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GlobalConstant;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

// 向左按钮
public class LeftButtonSprite extends BaseButtonSprite {
    public LeftButtonSprite() {
        super(100, 180, 100, 120, "block_sprite/controller_bt/left.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(GlobalConstant.LEFT_LINEARVELOCITY);
        BaseBlockSprite.getGameProtagonistSprite().leftRunAnimate();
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
        // Release clears only the x component, leaving any vertical speed from the up or down
        // buttons. The loop started on press is not stopped here.
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(0);
        return true;
    }
}
