/*
 * Sets up the full-screen game screen: it places the protagonist, builds a cocos2d scene of
 * background, game, control and joystick layers on a 1280x720 design size, and runs it. Saved game
 * data is loaded into the game layer after the scene starts and written back on every pause, while
 * the director and sound engine follow the activity's pause, resume and destroy calls.
 */
package top.syrorex.block.designcheckpointmodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

import top.syrorex.block.designcheckpointmodule.database.AppDatabase;
import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.GameProtagonistSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.JoystickLayer;
import top.syrorex.block.designcheckpointmodule.utils.HttpImgUtils;

public class MainActivity extends Activity {

    private CCDirector ccDirector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HttpImgUtils.init(getApplicationContext());

        //全屏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //创建图形视窗
        CCGLSurfaceView ccGLSurfaceView = new CCGLSurfaceView(this);
        setContentView(ccGLSurfaceView);

        // Looks up the stored position for sprite type 主角; with no row the protagonist starts at
        // the centre of the 1280x720 screen, (640, 360).
        SpritePosition spritePosition = AppDatabase.getInstance(this).spriteDao().findSpritePositionBySpriteType("主角");
        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("all.plist");
        if(spritePosition != null) {
            GameProtagonistSprite.initGameProtagonistSprite(spritePosition.x , spritePosition.y);
        } else {
            GameProtagonistSprite.initGameProtagonistSprite(1280 / 2, 720 / 2);
        }

        ccDirector = CCDirector.sharedDirector();
        ccDirector.attachInView(ccGLSurfaceView);
        ccDirector.setDisplayFPS(true);
        // Matches the 1280x720 space that the default protagonist position is worked out in.
        ccDirector.setScreenSize(1280, 720);

        //运行主场景
        CCScene mainScene = CCScene.node_2();
        // Layers are added back to front: in cocos2d, children of equal z-order draw in the order
        // they were added, so the joystick ends up on top.
        BackgroundLayer backgroundLayer = new BackgroundLayer();
        mainScene.addChild(backgroundLayer);

        GameLayer.rebuildLayer();
        GameLayer gameLayer = GameLayer.getInstance();
        gameLayer.setScale(GlobalConstant.GAMELAYER_SCALE);
        mainScene.addChild(gameLayer);

        //控制层
        ControllerLayer controllerLayer = new ControllerLayer();
        mainScene.addChild(controllerLayer);

        JoystickLayer joystickLayer = new JoystickLayer();
        mainScene.addChild(joystickLayer);

        ccDirector.runWithScene(mainScene);

        // Runs after runWithScene, once the game layer is part of the running scene.
        GameLayer.getInstance().loadDefaultDataBase(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();

        ccDirector.onPause();
        SoundEngine.sharedEngine().pauseSound();
        // Saving on every pause keeps the stored state current even if the process is later killed
        // without reaching onDestroy.
        GameLayer.getInstance().saveToDataBase(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        ccDirector.onResume();
        SoundEngine.sharedEngine().resumeSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ccDirector.end();
    }

}
