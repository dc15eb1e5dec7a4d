/*
 * Virtual joystick: a base shown 200 wide and a knob shown 100 wide, both centred at (200, 200),
 * that steer the protagonist. A touch that starts or moves inside the base's bounding box moves
 * the knob toward the finger, capped at the base radius. The offset of the touch sets the
 * protagonist's velocity and walk animation. Dragging out of the box or lifting the finger
 * recentres the knob and zeroes both velocity components. curRunAnimate remembers which walk loop
 * is playing, so repeated moves in the same direction don't restart it.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.util.Log;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import top.syrorex.block.designcheckpointmodule.GlobalConstant;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;

public class JoystickLayer extends CCLayer {
    private CCSprite joystickBase;
    private CCSprite joystickKnob;
    /**
     * Half the displayed base width, which is the farthest the knob centre may sit from the base
     * centre.
     */
    private float radius;
    /**
     * Direction of the last touch from the base centre, in radians as returned by atan2.
     */
    private float angle;

    public JoystickLayer() {
        // 加载摇杆基座图片精灵
        this.joystickBase = CCSprite.spriteWithSpriteFrameName("block_sprite/controller_bt/joystick_base.png");
        // 加载摇杆球顶端图片精灵
        this.joystickKnob = CCSprite.spriteWithSpriteFrameName("block_sprite/controller_bt/joystick_knob.png");
        // 设置摇杆基座的位置（屏幕左下角）
        joystickBase.setPosition(200, 200);
        joystickKnob.setPosition(200, 200);
        // These scales turn any texture size into a fixed display size: 200 for the base and 100
        // for the knob.
        joystickBase.setScaleX(200 / joystickBase.getTextureRect().size.getWidth());
        joystickBase.setScaleY(200 / joystickBase.getTextureRect().size.getHeight());
        joystickKnob.setScaleX(100 / joystickKnob.getTextureRect().size.getWidth());
        joystickKnob.setScaleY(100 / joystickKnob.getTextureRect().size.getHeight());
        // 当前层添加摇杆精灵
        addChild(joystickBase);
        addChild(joystickKnob);
        // 计算摇杆的半径，按显示的大小
        radius = joystickBase.getContentSize().width * joystickBase.getScaleX() / 2;
        // 设置层接收触摸事件
        this.setIsTouchEnabled(true);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Only touches that start on the base are claimed by returning true; all others return
        // false.
        if (isTouchInside(event.getX(), event.getY())) {
            updateJoystickPosition(event.getX(), event.getY());
            return true;
        }
        return false;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (isTouchInside(event.getX(), event.getY())) {
            updateJoystickPosition(event.getX(), event.getY());
        } else {
            // Dragging outside the box stops the character instead of keeping its last heading.
            resetJoystick();
        }
        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        resetJoystick();
        // Clearing the remembered direction makes the next touch start its walk loop again,
        // because stopAllActions below ends the current one.
        curRunAnimate = 0;
        BaseBlockSprite.getGameProtagonistSprite().stopAllActions();
        return false;
    }

    private boolean isTouchInside(float x, float y) {
        // 获取触摸点的坐标
        CGPoint location = CGPoint.make(x, y);
        // 将触摸点坐标转换为 OpenGL 坐标
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(location);
        // 获取摇杆基座的边界框
        CGRect boundingBox = joystickBase.getBoundingBox();
        // 检查触摸点是否在摇杆基座的边界框内
        return boundingBox.contains(touchPoint.x, touchPoint.y);
    }

    private void updateJoystickPosition(float x, float y) {
        // 获取触摸点的坐标
        CGPoint location = CGPoint.make(x, y);
        // 将触摸点坐标转换为 OpenGL 坐标
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(location);

        // 计算摇杆球顶端移动的方向角度
        float dx = touchPoint.x - joystickBase.getPosition().x;
        float dy = touchPoint.y - joystickBase.getPosition().y;
        // atan2 covers all four quadrants and dx = 0: a touch straight above the centre gives
        // pi/2.
        angle = (float) Math.atan2(dy, dx);

        // 计算摇杆球顶端可以移动的最大距离
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Caps the knob at the rim: a touch 150 away with radius 100 places the knob 100 out along
        // the same angle.
        float limitDistance = Math.min(radius, distance);

        // 设置游戏主角的移动速度
        calculateAndSetGameProtagonistSpeed(touchPoint);

        // 更新摇杆球顶端的位置
        joystickKnob.setPosition(joystickBase.getPosition().x + limitDistance * (float) Math.cos(angle), joystickBase.getPosition().y + limitDistance * (float) Math.sin(angle));
    }

    private void resetJoystick() {
        // 摇杆球回到基座中心
        joystickKnob.setPosition(joystickBase.getPosition());
        // 重置游戏主角的移动速度
        resetGameProtagonistSpeed();
    }

    private void resetGameProtagonistSpeed() {
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(0);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(0);
    }

    // 当前播放的行走动画：0 无，1 右，2 左，3 上，4 下
    private int curRunAnimate = 0;

    /**
     * Maps the touch offset to a speed on each axis and one of four walk loops. For example, a
     * touch at (260, 170) gives dx 60 and dy -30; |dx| is larger, so the right loop plays. The
     * velocities then become 0.6 times RIGHT_LINEARVELOCITY in x and -0.3 times UP_LINEARVELOCITY
     * in y.
     */
    private void calculateAndSetGameProtagonistSpeed(CGPoint touchPoint) {
        // 重置游戏主角的移动速度
        resetGameProtagonistSpeed();

        // 计算触摸点相对于摇杆基座中心的坐标
        float dx = touchPoint.x - 200;
        float dy = touchPoint.y - 200;
        Log.d("MYTAG", "calculateAndSetGameProtagonistSpeed: dx" + dx + " dy" + dy);
        // Clamping each axis to ±100 keeps dx/100 and dy/100 within -1..1, so the speed never
        // exceeds the constants; a dx of 180 becomes 100 and gives full speed.
        if (dx < -100) {
            dx = -100;
        }
        if (dy < -100) {
            dy = -100;
        }
        if (dx > 100) {
            dx = 100;
        }
        if (dy > 100) {
            dy = 100;
        }
        // Ties, including the exact centre, fall to the vertical branch, and there dy = 0 picks
        // the down loop.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                // The loop restarts only when the direction changes; otherwise the running
                // animation keeps its current frame.
                if (curRunAnimate != 1) {
                    BaseBlockSprite.getGameProtagonistSprite().rightRunAnimate();
                    curRunAnimate = 1;
                }
            } else {
                if (curRunAnimate != 2) {
                    BaseBlockSprite.getGameProtagonistSprite().leftRunAnimate();
                    curRunAnimate = 2;
                }
            }
        } else {
            if (dy > 0) {
                if (curRunAnimate != 3) {
                    BaseBlockSprite.getGameProtagonistSprite().upRunAnimate();
                    curRunAnimate = 3;
                }
            } else {
                if (curRunAnimate != 4) {
                    BaseBlockSprite.getGameProtagonistSprite().downRunAnimate();
                    curRunAnimate = 4;
                }
            }
        }
        // 设置游戏主角的移动速度
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityX(dx / 100 * GlobalConstant.RIGHT_LINEARVELOCITY);
        BaseBlockSprite.getGameProtagonistSprite().setLinearVelocityY(dy / 100 * GlobalConstant.UP_LINEARVELOCITY);
    }
}
