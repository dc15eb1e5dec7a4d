/*
 * Delete button, 50-by-60 at (1100, 660). On release it calls GameLayer's runTimeRemoveChild,
 * which decides what is removed.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GameLayer;

// 删除按钮
public class RemoveButtonSprite extends BaseButtonSprite {
    public RemoveButtonSprite() {
        super(1100, 660, 50, 60, "block_sprite/controller_bt/delete_bt.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        GameLayer.getInstance().runTimeRemoveChild();
        return true;
    }
}
