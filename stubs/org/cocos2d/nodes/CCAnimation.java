// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
    private final List<CCSpriteFrame> frames;
    private final float delay;

    private CCAnimation(List<CCSpriteFrame> frames, float delay) {
        this.frames = new ArrayList<>(frames);
        this.delay = delay;
    }

    /** Keeps its own copy of the frames, each shown for delay seconds. */
    public static CCAnimation animationWithFrames(ArrayList<CCSpriteFrame> frames, float delay) {
        return new CCAnimation(frames, delay);
    }

    public List<CCSpriteFrame> getFrames() {
        return frames;
    }

    public float getDelay() {
        return delay;
    }
}
