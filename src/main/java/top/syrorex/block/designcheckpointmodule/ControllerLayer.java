/*
 * Holds the on-screen controller buttons and routes touches to them. The constructor creates six
 * button sprites and attaches each through the private addChild, so each is both drawn and listed
 * for hit-testing, then it turns touch on. Each touch phase converts the Android point into GL
 * coordinates and forwards that same phase to every listed button whose bounding box contains it.
 * A camera helper shifts the view by the protagonist sprite's x.
 */
package top.syrorex.block.designcheckpointmodule;

import android.view.MotionEvent;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCCamera;
import org.cocos2d.types.CGPoint;

import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.AButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.AddButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.BButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.BackButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.BaseButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.RemoveButtonSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.SelectAddSprite;

public class ControllerLayer extends CCLayer {
    public final static String TAG = "GameLayer";
    /**
     * Buttons in creation order. Forwarding walks this order, so when buttons overlap, the one
     * added earlier is told first.
     */
    private LinkedList<BaseButtonSprite> sprites = new LinkedList<>();

    public ControllerLayer(){
        //返回按钮
        addChild(new BackButtonSprite());
        //加号
        addChild(new AddButtonSprite());
        //减号
        addChild(new RemoveButtonSprite());
        //选中加号
        addChild(new SelectAddSprite());
        //A按钮
        addChild(new AButtonSprite());
        //B按钮
        addChild(new BButtonSprite());

        // Without this the dispatcher would not call the touch handlers below, and none of the
        // buttons could be pressed.
        setIsTouchEnabled(true);
    }

    /**
     * Both steps are needed: the inherited call draws the button, and the list entry makes it
     * reachable by touch.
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

        // Restoring first makes the shift below start from the default view instead of adding to
        // the previous one.
        camera.restore();

        camera.getEye(eyeX,eyeY,eyeZ);
        camera.getCenter(centerX,centerY,centerZ);

        // For example, a protagonist x of 700 gives diffX -85, so eye and center both move 85 to
        // the left.
        float diffX = 615-BaseBlockSprite.getGameProtagonistSprite().getPosX();

        camera.setEye(eyeX[0]+diffX,eyeY[0],eyeZ[0]);
        camera.setCenter(centerX[0]+diffX,centerY[0],centerZ[0]);
    }

    CGPoint startPoint;

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        // Flips the Android top-left origin into the bottom-left GL space of the bounding boxes.
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        for(BaseButtonSprite sprite : sprites){
            // Overlapping buttons each receive the event, and the method claims the touch by
            // returning true even when no button is hit.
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
        // Release is matched by position only, so a finger that slid off a button before lifting
        // does not send that button an end event.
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
        // Cancel follows the same position rule, so only buttons under the last point are told.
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
