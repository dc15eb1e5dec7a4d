/*
 * Draws one full-screen background image as a cocos2d layer that does not take input. The
 * constructor stretches the image to the window and turns touch off, so the dispatcher never calls
 * the touch handlers. Those handlers would forward a touch to each recorded button whose bounding
 * box holds the point. Only the private addChild overload adds to the button list, and the
 * background, a plain CCSprite, goes to the inherited addChild instead, so the list stays empty.
 */
package top.syrorex.block.designcheckpointmodule;

import android.view.MotionEvent;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCCamera;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.BaseButtonSprite;

public class BackgroundLayer extends CCLayer {
    public final static String TAG = "GameLayer";

    private LinkedList<BaseButtonSprite> sprites = new LinkedList<>();

    public BackgroundLayer(){

        //背景精灵
        CCSprite backgroundSprite = CCSprite.spriteWithSpriteFrameName("logo/background.png");
        CGSize winSize = CCDirector.sharedDirector().getWinSize();
        // Each axis is scaled on its own to fill the window, so the aspect ratio is not kept. For
        // a 1280x720 window and a 640x480 frame the scales are 2 and 1.5.
        backgroundSprite.setScaleX(winSize.getWidth()/backgroundSprite.getTextureRect().size.getWidth());
        backgroundSprite.setScaleY(winSize.getHeight()/backgroundSprite.getTextureRect().size.getHeight());
        // Centering works because a CCSprite is anchored at its middle by default.
        backgroundSprite.setPosition(winSize.getWidth()/2,winSize.getHeight()/2);

        addChild(backgroundSprite);

        setIsTouchEnabled(false);
    }

    /**
     * Attaches the button to the scene graph and records it for hit-testing. A button added with
     * the inherited addChild would be drawn but would never get touches from this layer.
     */
    private void addChild(BaseButtonSprite buttonSprite){
        super.addChild(buttonSprite);
        sprites.add(buttonSprite);
    }

    @Override
    public void draw(GL10 gl) {
        super.draw(gl);
    }

    private void refreshCameraPosition(){
        float[] eyeX = new float[1];
        float[] eyeY = new float[1];
        float[] eyeZ = new float[1];
        float[] centerX = new float[1];
        float[] centerY = new float[1];
        float[] centerZ = new float[1];
        //摄影机
        CCCamera camera = getCamera();

        // Resets the camera to its default eye and center before reading them, so repeated calls
        // do not stack their offsets.
        camera.restore();

        camera.getEye(eyeX,eyeY,eyeZ);
        camera.getCenter(centerX,centerY,centerZ);

        // Horizontal offset from the protagonist's x to 615. With the protagonist at x 500, eye
        // and center both move right by 115, so the view pans without turning.
        float diffX = 615-BaseBlockSprite.getGameProtagonistSprite().getPosX();

        camera.setEye(eyeX[0]+diffX,eyeY[0],eyeZ[0]);
        camera.setCenter(centerX[0]+diffX,centerY[0],centerZ[0]);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Android reports touches with the origin at the top left; convertToGL flips y into the
        // bottom-left GL space that the bounding boxes use.
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        // Every button whose box holds the point gets the event, so overlapping buttons all react,
        // and the method returns true whether or not one is hit.
        for(BaseButtonSprite sprite : sprites){
            if(sprite.getBoundingBox().contains(touchPoint.x,touchPoint.y)){
                sprite.ccTouchesBegan(event);
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        for(BaseButtonSprite sprite : sprites){
            if(sprite.getBoundingBox().contains(touchPoint.x,touchPoint.y)){
                sprite.ccTouchesMoved(event);
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        for(BaseButtonSprite sprite : sprites){
            if(sprite.getBoundingBox().contains(touchPoint.x,touchPoint.y)){
                sprite.ccTouchesEnded(event);
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        for(BaseButtonSprite sprite : sprites){
            if(sprite.getBoundingBox().contains(touchPoint.x,touchPoint.y)){
                sprite.ccTouchesCancelled(event);
            }
        }
        return true;
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void onEnterTransitionDidFinish() {
        super.onEnterTransitionDidFinish();
    }
}
