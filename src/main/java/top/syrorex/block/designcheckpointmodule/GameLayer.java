/*
 * Holds the level's physics block sprites in one shared layer, drives each frame and saves the
 * blocks added at runtime. It keeps two lists: sprites, everything that is drawn, refreshed and
 * hit-tested, and addSprites, the blocks added while running, which save writes and the removal
 * methods change. Each draw starts the game world, refreshes every sprite's screen position and
 * moves the camera by the protagonist's offsets from a base view taken at construction. Loading
 * reads rows on a worker thread, then queues the rebuild onto the GL thread and appends the
 * protagonist last. Saving copies addSprites and rewrites the table in one transaction.
 */
package top.syrorex.block.designcheckpointmodule;

import android.content.Context;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCCamera;
import org.cocos2d.types.CGPoint;

import top.syrorex.block.designcheckpointmodule.database.AppDatabase;
import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.AllSpriteManager;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;
import top.syrorex.block.designcheckpointmodule.sprite.GameProtagonistSprite;

public class GameLayer extends CCLayer {
    public final static String TAG = "GameLayer";
    //关卡它的对象就是单例
    private static GameLayer layer = new GameLayer();
    private LinkedList<BaseBlockSprite> sprites = new LinkedList<>();
    /**
     * Subset of sprites added at runtime, in insertion order; after a load the protagonist is its
     * last entry.
     */
    private LinkedList<BaseBlockSprite> addSprites = new LinkedList<>();

    /**
     * Base camera eye and center, read once in the constructor. They are one-element arrays
     * because CCCamera returns values through array out-parameters.
     */
    float[] eyeX = new float[1];
    float[] eyeY = new float[1];
    float[] eyeZ = new float[1];
    float[] centerX = new float[1];
    float[] centerY = new float[1];
    float[] centerZ = new float[1];

    private GameLayer(){
        // Touch is off, so the dispatcher does not call the touch handlers below.
        setIsTouchEnabled(false);

        //摄影机
        CCCamera camera = getCamera();

        // Restoring before reading makes the base the default view, which refreshCameraPosition
        // later offsets.
        camera.restore();

        camera.getEye(eyeX,eyeY,eyeZ);
        camera.getCenter(centerX,centerY,centerZ);
    }

    //获取关卡对象的单例
    public static synchronized GameLayer getInstance(){
        return layer;
    }
    //清空关卡
    public static void rebuildLayer(){
        layer = new GameLayer();
    }

    /**
     * Adds without recording in addSprites, so such a sprite is neither saved nor removable
     * through the runtime removal methods.
     */
    private void addChild(BaseBlockSprite blockSprite){
        super.addChild(blockSprite);
        sprites.add(blockSprite);
    }

    //关卡运行时添加物理元素
    public void runTimeAddChild(BaseBlockSprite blockSprite){
        // A null argument is ignored, so a null result from the sprite factory during loading adds
        // nothing.
        if(blockSprite == null)
            return;
        super.addChild(blockSprite);
        sprites.add(blockSprite);
        addSprites.add(blockSprite);
    }
    //关卡运行时移除物理元素——默认移除最后，主角除外
    public void runTimeRemoveChild(){
        // Does nothing when no sprite but the protagonist was added at runtime. After a load the
        // protagonist is the last entry, so the block before it is taken.
        int last = addSprites.size() - (addSprites.peekLast() == BaseBlockSprite.getGameProtagonistSprite() ? 2 : 1);
        if(last >= 0){
            BaseBlockSprite blockSprite = addSprites.get(last);
            // Cleanup is requested on removal, and the sprite leaves both lists, so it is no
            // longer refreshed, hit-tested or saved.
            super.removeChild(blockSprite,true);
            sprites.remove(blockSprite);
            addSprites.remove(blockSprite);
        }
    }

    public void runTimeRemoveChild(BaseBlockSprite blockSprite){
        // The only check is that addSprites is not empty; the list removes leave the lists
        // unchanged when the sprite is absent.
        if(!addSprites.isEmpty()){
            super.removeChild(blockSprite,true);
            sprites.remove(blockSprite);
            addSprites.remove(blockSprite);
        }
    }

    @Override
    public void draw(GL10 gl) {
        super.draw(gl);
        // Runs every frame after the inherited draw. Sprite positions are refreshed only after
        // startWorld returns, and the camera moves last so it follows the updated protagonist.
        GameWorld.getInstance().startWorld();
        //刷新所有的物理元素Sprite的屏幕坐标
        for(BaseBlockSprite baseBlockSprite : sprites){
            baseBlockSprite.refreshPosition();
        }
        refreshCameraPosition();
    }
    //刷新摄影机坐标
    public void refreshCameraPosition(){
        //摄影机
        CCCamera camera = getCamera();
        // Eye and center move by the same amount, so the camera pans without tilting. With a base
        // eye x of 640 and a protagonist diffX of 100, the eye x becomes 540.
        camera.setEye(eyeX[0]-BaseBlockSprite.getGameProtagonistSprite().getDiffX(),eyeY[0]-BaseBlockSprite.getGameProtagonistSprite().getDiffY(),eyeZ[0]);
        camera.setCenter(centerX[0]-BaseBlockSprite.getGameProtagonistSprite().getDiffX(),centerY[0]-BaseBlockSprite.getGameProtagonistSprite().getDiffY(),centerZ[0]);
    }
    //获取关卡运行时最先添加的物理对象
    public BaseBlockSprite getLastAddBaseBlockSprite(){
        // Returns null when nothing has been added at runtime.
        if(addSprites.size() > 0){
            return addSprites.get(0);
        }
        return null;
    }
    //加载默认数据库
    public void loadDefaultDataBase(Context context){
        //开启一个子线程
        new Thread(){
            @Override
            public void run() {
                super.run();
                //先获得数据库对象
                final AppDatabase db = AppDatabase.getInstance(context);
                //使用事务执行操作
                db.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        //判断关卡是否有数据
                        List<SpritePosition> positionList = db.spriteDao().loadAll();
                        // Seeds one default row at x 638, y 360 only when the table is empty; a
                        // null result skips seeding.
                        if(positionList != null){
                            if(positionList.size() <= 0){
                                //默认插入一个静态方块
                                SpritePosition position = new SpritePosition("\u9759\u6001\u65b9\u5757",632f+6f,360f);
                                db.spriteDao().insertSpritePosition(position);
                            }
                        }
                        //把数据库数据动态加入到关卡中
                        List<SpritePosition> positions = db.spriteDao().loadAll();
                        //在绘制线程中改动关卡，不与每帧的绘制同时进行
                        CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                //确保删除最后的主角色
                                GameLayer.this.runTimeRemoveChild(GameProtagonistSprite.getGameProtagonistSprite());
                                //重新插入
                                for(SpritePosition position : positions){
                                    // Each row becomes a sprite from its stored type and
                                    // coordinates; sprites already in the layer stay, so each call
                                    // appends one more set.
                                    GameLayer.getInstance().runTimeAddChild(AllSpriteManager.createSprite(position.sprite_type,position.x,position.y));
                                }
                                //添加最后主角色
                                GameLayer.getInstance().runTimeAddChild(GameProtagonistSprite.getGameProtagonistSprite());
                            }
                        });
                    }
                });
            }
        }.start();
    }
    //保存到数据库
    public void saveToDataBase(Context context){
        //在调用线程中取下要保存的精灵，子线程不与运行时的添加和移除同时遍历
        final LinkedList<BaseBlockSprite> saveSprites = new LinkedList<>(addSprites);
        //开启一个子线程
        new Thread(){
            @Override
            public void run() {
                super.run();
                //先获得数据库对象
                final AppDatabase db = AppDatabase.getInstance(context);
                //使用事务执行操作
                db.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        //清空数据库
                        db.spriteDao().deleteAll();
                        //把运行时新添加的数据插入到数据库中
                        for(BaseBlockSprite sprite : saveSprites){
                            //获得位置对象
                            SpritePosition position = sprite.getSpritePosition();
                            //插入到数据库
                            db.spriteDao().insertSpritePosition(position);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint point = CGPoint.make(event.getX(),event.getY());
        // Converts the Android point into GL space and forwards the event to every sprite whose
        // box contains it, overlapping ones included.
        CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(point);
        for(BaseBlockSprite sprite : sprites){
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
        for(BaseBlockSprite sprite : sprites){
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
        for(BaseBlockSprite sprite : sprites){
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
        for(BaseBlockSprite sprite : sprites){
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
