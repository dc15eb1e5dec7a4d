// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Starts its action again each time it ends. */
public class CCRepeatForever extends CCAction {
    private final CCIntervalAction action;

    private CCRepeatForever(CCIntervalAction action) {
        this.action = action;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        action.start(target);
    }

    @Override
    public void step(float dt) {
        action.step(dt);
        if (action.isDone()) {
            action.start(target);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
