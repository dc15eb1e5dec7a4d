// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node does over time; the director's frames step it. */
public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode target) {
        this.target = target;
    }

    /** Advances by dt seconds. */
    public abstract void step(float dt);

    public abstract boolean isDone();
}
