/*
 * Exit button, 50-by-60 near the top-left at (60, 660). Releasing it finishes the Android Activity
 * that hosts the cocos2d director, closing this screen.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;

// 退出按钮
public class BackButtonSprite extends BaseButtonSprite {
    public BackButtonSprite() {
        super(60, 660, 50, 60, "block_sprite/controller_bt/back.png");
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        CCDirector.sharedDirector().getActivity().finish();
        return true;
    }
}
