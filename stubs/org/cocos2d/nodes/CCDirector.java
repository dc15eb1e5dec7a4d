// Stand-in for the cocos2d-android engine: only the members this project calls. In place of the
// GL thread, frames run on the main looper; nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final CCDirector sharedDirector = new CCDirector();
    private static final long ANIMATION_INTERVAL_MS = 1000 / 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::drawScene;
    private Activity activity;
    private View view;
    private CGSize winSize = CGSize.make(0, 0);
    private CCScene runningScene;
    private boolean paused;
    private boolean displayFPS;
    private long lastFrameTime;

    public static CCDirector sharedDirector() {
        return sharedDirector;
    }

    /** Set by the surface view that the activity creates. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void attachInView(View view) {
        this.view = view;
    }

    public CCGLSurfaceView getOpenGLView() {
        return (CCGLSurfaceView) view;
    }

    public void setDisplayFPS(boolean displayFPS) {
        this.displayFPS = displayFPS;
    }

    public void setScreenSize(float width, float height) {
        winSize = CGSize.make(width, height);
    }

    public CGSize getWinSize() {
        return winSize;
    }

    /** A point in the view's pixels, y down, to the screen's coordinates, y up. */
    public CGPoint convertToGL(CGPoint uiPoint) {
        return CGPoint.make(uiPoint.x * winSize.width / view.getWidth(),
                winSize.height - uiPoint.y * winSize.height / view.getHeight());
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
        scene.onEnterTransitionDidFinish();
        startAnimation();
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        paused = false;
        startAnimation();
    }

    public boolean isPaused() {
        return paused;
    }

    public void end() {
        handler.removeCallbacks(frame);
        if (runningScene != null) {
            runningScene.onExit();
            runningScene = null;
        }
    }

    private void startAnimation() {
        handler.removeCallbacks(frame);
        if (runningScene != null && !paused) {
            lastFrameTime = SystemClock.uptimeMillis();
            handler.postDelayed(frame, ANIMATION_INTERVAL_MS);
        }
    }

    /** One frame: the actions advance by the time since the last frame, then the scene draws. */
    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        CCNode scene = runningScene;
        scene.tick(dt);
        scene.visit(null);
        handler.postDelayed(frame, ANIMATION_INTERVAL_MS);
    }
}
