/*
 * Builds the single player character: a 2-by-2 block sprite whose physics fixture collides with
 * nothing, plus four looping run animations for down, up, left and right. Construction goes
 * through initGameProtagonistSprite, and the constructor registers the new instance with
 * setGameProtagonistSprite. The controller buttons and the joystick then reach it through
 * BaseBlockSprite.getGameProtagonistSprite, set its velocity and call one run method at a time.
 * Each run method stops all running actions before starting its loop, so at most one walk cycle
 * plays.
 */
package top.syrorex.block.designcheckpointmodule.sprite;

import java.util.ArrayList;
import java.util.Locale;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;

/**
 * 游戏主角
 */
public class GameProtagonistSprite extends BaseBlockSprite {
    /**
     * Each is a 4-frame cycle at 0.2 s per frame, so one pass lasts 0.8 s before CCRepeatForever
     * restarts it.
     */
    private final CCIntervalAction downAnimate, upAnimate, leftAnimate, rightAnimate;

    public static void initGameProtagonistSprite(float x, float y) {
        // The instance is not returned because the constructor registers it itself, so callers
        // fetch it through getGameProtagonistSprite.
        new GameProtagonistSprite(x, y);
    }

    private GameProtagonistSprite(float x, float y) {
        super(x, y, 2, 2, "protagonist_sprite/down_run/run_1.png", false, false);
        setGameProtagonistSprite(this);

        // 清空碰撞过滤，使主角不与任何物体碰撞
        Fixture fixture = body.getFixtureList();
        // Only the first fixture in the body's list is changed. With category and mask both zero,
        // Box2D's bitwise filter test finds no overlap with any other fixture, so no contacts are
        // created.
        Filter filter = fixture.m_filter;
        filter.categoryBits = 0x0000;
        filter.maskBits = 0x0000;
        fixture.setFilterData(filter);
        // 动画设置
        ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
        // downRunAnimate
        for (int i = 1; i <= 4; i++) {
            // Frames are looked up by name in the shared sprite-frame cache, so the protagonist
            // sheet must already be loaded. The sheet numbers the frames down 1–4, left 5–8, right
            // 9–12 and up 13–16.
            frames.add(CCSprite.spriteWithSpriteFrameName(String.format(Locale.CHINA, "protagonist_sprite/down_run/run_%d.png", i)).displayedFrame());
        }
        downAnimate = CCAnimate.action(CCAnimation.animationWithFrames(frames, 0.2f), false);
        // upRunAnimate
        frames.clear();
        for (int i = 13; i <= 16; i++) {
            frames.add(CCSprite.spriteWithSpriteFrameName(String.format(Locale.CHINA, "protagonist_sprite/up_run/run_%d.png", i)).displayedFrame());
        }
        upAnimate = CCAnimate.action(CCAnimation.animationWithFrames(frames, 0.2f), false);
        // leftRunAnimate
        frames.clear();
        for (int i = 5; i <= 8; i++) {
            frames.add(CCSprite.spriteWithSpriteFrameName(String.format(Locale.CHINA, "protagonist_sprite/left_run/run_%d.png", i)).displayedFrame());
        }
        leftAnimate = CCAnimate.action(CCAnimation.animationWithFrames(frames, 0.2f), false);
        // rightRunAnimate
        frames.clear();
        for (int i = 9; i <= 12; i++) {
            frames.add(CCSprite.spriteWithSpriteFrameName(String.format(Locale.CHINA, "protagonist_sprite/right_run/run_%d.png", i)).displayedFrame());
        }
        rightAnimate = CCAnimate.action(CCAnimation.animationWithFrames(frames, 0.2f), false);
        // 设置名称
        setSpriteName("主角");
    }

    public void downRunAnimate() {
        // Stopping first keeps two repeat loops from fighting over the displayed frame, and it
        // also cancels any other action running on this sprite.
        stopAllActions();
        runAction(CCRepeatForever.action(downAnimate));
    }

    public void upRunAnimate() {
        stopAllActions();
        runAction(CCRepeatForever.action(upAnimate));
    }

    public void leftRunAnimate() {
        stopAllActions();
        runAction(CCRepeatForever.action(leftAnimate));
    }

    public void rightRunAnimate() {
        stopAllActions();
        runAction(CCRepeatForever.action(rightAnimate));
    }

    public float getDiffX() {
        // Horizontal offset from the centre of a 1280-wide layout to the sprite: at x = 500 this
        // gives 640 - 500 = 140.
        return 1280 / 2 - getPosition().x;
    }

    public float getDiffY() {
        // Same for a 720-tall layout: at y = 400 the result is 360 - 400 = -40.
        return 720 / 2 - getPosition().y;
    }

    /**
     * 自定义方法，用于角色的左右移动
     *
     * @param distance 左右移动的距离，正数向右，负数向左
     */
    public void moveHorizontal(float distance) {
        // Moves by teleporting the body with setTransform instead of through velocity, keeping its
        // angle and y. The distance is in the body's world units.
        Vec2 position = body.getPosition();
        Vec2 newPosition = new Vec2(position.x + distance, position.y);
        body.setTransform(newPosition, body.getAngle());
    }
}
