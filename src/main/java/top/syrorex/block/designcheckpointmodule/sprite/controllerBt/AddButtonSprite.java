/*
 * Add button, 50-by-60 at (1200, 660). On release it asks GameLayer to place a new sprite of the
 * kind currently chosen in SelectAddSprite, positioned at the protagonist's current coordinates.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import top.syrorex.block.designcheckpointmodule.GameLayer;
import top.syrorex.block.designcheckpointmodule.sprite.AllSpriteManager;
import top.syrorex.block.designcheckpointmodule.sprite.GameProtagonistSprite;

// 添加按钮
public class AddButtonSprite extends BaseButtonSprite {
    public AddButtonSprite() {
        super(1200, 660, 50, 60, "block_sprite/controller_bt/add_bt.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        // 运行时添加精灵
        GameLayer.getInstance().runTimeAddChild(AllSpriteManager.createSprite(SelectAddSprite.getCurSelectedSpriteName(), GameProtagonistSprite.getGameProtagonistSprite().getPosX(), GameProtagonistSprite.getGameProtagonistSprite().getPosY()));
        return true;
    }
}
