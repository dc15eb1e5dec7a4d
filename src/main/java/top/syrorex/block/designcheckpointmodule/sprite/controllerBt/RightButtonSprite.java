/*
 * Right button, 100-by-120 at (280, 180). Pressing it sets the protagonist's horizontal velocity
 * to GlobalConstant.RIGHT_LINEARVELOCITY and starts the right run loop.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GlobalConstant;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

// 向右按键
public class RightButtonSprite extends BaseButtonSprite {
    public RightButtonSprite() {
        super(280, 180, 100, 120, "block_sprite/controller_bt/right.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(GlobalConstant.RIGHT_LINEARVELOCITY);
        BaseBlockSprite.getGameProtagonistSprite().rightRunAnimate();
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
        // Release clears only the x component, so a vertical speed held by the up or down buttons
        // continues. The animation started on press is not stopped here.
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(0);
        return true;
    }
}
