// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/** Shows the animation's frames on its sprite in turn, each for the animation's delay. */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;
    private final boolean restoreOriginalFrame;
    private CCSpriteFrame originalFrame;

    private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
        super(animation.getFrames().size() * animation.getDelay());
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation, restoreOriginalFrame);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        originalFrame = ((CCSprite) target).displayedFrame();
    }

    @Override
    protected void update(float t) {
        CCSprite sprite = (CCSprite) target;
        List<CCSpriteFrame> frames = animation.getFrames();
        // Here the original frame comes back on the update that reaches the end; cocos2d-android
        // puts it back in stop instead.
        if (t >= 1 && restoreOriginalFrame) {
            sprite.setDisplayFrame(originalFrame);
        } else {
            sprite.setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
        }
    }
}
