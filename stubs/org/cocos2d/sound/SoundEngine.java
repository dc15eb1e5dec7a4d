// Stand-in for the cocos2d-android engine: only the members this project calls. Nothing plays.
package org.cocos2d.sound;

public class SoundEngine {
    private static final SoundEngine sharedEngine = new SoundEngine();
    private boolean paused;

    public static SoundEngine sharedEngine() {
        return sharedEngine;
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
