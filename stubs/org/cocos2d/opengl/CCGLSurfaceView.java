// Stand-in for the cocos2d-android engine: only the members this project calls. A plain view that
// draws nothing and hands its touches to the running scene.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {

    public CCGLSurfaceView(Context context) {
        super(context);
        CCDirector.sharedDirector().setActivity((Activity) context);
    }

    /** Runs the event on the thread that draws the frames, here the main looper. */
    public void queueEvent(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Each event goes to every touch-enabled layer of the running scene. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null) {
            return false;
        }
        for (CCNode node : scene.getChildren()) {
            if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
                CCLayer layer = (CCLayer) node;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        layer.ccTouchesBegan(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layer.ccTouchesMoved(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        layer.ccTouchesEnded(event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        layer.ccTouchesCancelled(event);
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }
}
