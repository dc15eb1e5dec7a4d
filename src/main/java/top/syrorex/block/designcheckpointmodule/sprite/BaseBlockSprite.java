/*
 * Base for each block on the game screen: a cocos2d sprite tied to a JBox2D body that GameWorld
 * creates as static or dynamic during construction. refreshPosition copies the body's position and
 * angle onto the sprite and reorders it by depth, while the velocity, force, impulse and transform
 * helpers act on the body. The sprite is scaled so its texture fills the requested width and
 * height, and an http texture starts as a loading image that the downloaded file replaces.
 * getSpritePosition turns the current body position into a SpritePosition row for saving.
 */
package top.syrorex.block.designcheckpointmodule.sprite;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

import top.syrorex.block.designcheckpointmodule.GameWorld;
import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.staticSprite.Ground1Sprite;
import top.syrorex.block.designcheckpointmodule.sprite.staticSprite.GroundSprite;
import top.syrorex.block.designcheckpointmodule.utils.HttpImgUtils;

/**
 * 渲染引擎中的精灵
 */
public abstract class BaseBlockSprite extends CCSprite {
    public static final String TAG = "BaseBlockSprite";
    /**
     * Requested size in display units; the scale factors divide it by the texture size, and
     * refreshPosition uses height to find the bottom edge.
     */
    private final float width;
    private final float height;
    /**
     * Set in the constructor; its user data points back to this sprite, so physics code holding
     * the body can reach the sprite.
     */
    protected Body body;
    private CGSize winSize;
    //主角精灵
    private static GameProtagonistSprite gameProtagonistSprite;

    private static final int GROUND_LAYER = -10000;

    /**
     * Saved as sprite_type by getSpritePosition; stays empty unless setSpriteName is called.
     */
    private String spriteName = "";

    public String getSpriteName() {
        return spriteName;
    }

    public void setSpriteName(String spriteName) {
        this.spriteName = spriteName;
    }

    /**
     * The new row has spid 0, so inserting it adds a new row; x and y come from getPosX and
     * getPosY, in view coordinates.
     */
    public SpritePosition getSpritePosition() {
        return new SpritePosition(spriteName, getPosX(), getPosY());
    }

    //浮在上层显示的精灵不随刚体刷新位置
    private boolean isFloatingUpperLayer = false;

    private String filePath; //本地资源路径或者网络资源路径

    public String getFilePath() {
        return filePath;
    }

    /**
     * @param x                   创建的位置
     * @param textureName         本地图片路径或以http开头的网络图片地址
     */
    public BaseBlockSprite(float x, float y, float width, float height, String textureName, boolean isStatic, boolean withoutCollision, boolean isFloatingUpperLayer) {
        // An http texture cannot be loaded here, so the loading image is used first, and the scale
        // computed below fits that image until setTextureFromHttpsImg rescales.
        super(textureName.startsWith("http") ? "block_sprite/static_block_sprite/loading.png" : textureName, false);
        if (isStatic) {
            this.body = GameWorld.getInstance().createStaticBlock(x, y, width, height, withoutCollision);
        } else {
            this.body = GameWorld.getInstance().createDynamicBlock(x, y, width, height, withoutCollision);
        }

        this.body.setUserData(this);
        this.width = width;
        this.height = height;

        this.isFloatingUpperLayer = isFloatingUpperLayer;
        winSize = CCDirector.sharedDirector().getWinSize();
        // Scale is the requested size over the texture size; a width of 100 over a 50-pixel
        // texture gives scaleX 2.
        float widthScale = width / this.getTextureRect().size.getWidth();//设置放大倍率，
        float heightScale = height / this.getTextureRect().size.getHeight();//设置放大倍率，

        this.setScaleX(widthScale);
        this.setScaleY(heightScale);

        this.setPosition(x, y);
        this.filePath = textureName;
        if (!TextUtils.isEmpty(textureName) && textureName.startsWith("http")) {
            setTextureFromHttpsImg(textureName);
        }
    }

    /**
     * 通常这样创建一个精灵
     */
    public BaseBlockSprite(float x, float y, float width, float height, String textureName, boolean isStatic, boolean withoutCollision) {
        this(x, y, width, height, textureName, isStatic, withoutCollision, false);
    }

    /**
     * 将精灵的位置和角度同步为物理刚体的状态
     */
    public void refreshPosition() {
        //需要刷新位置的就不是浮游在上层显示的放置精灵

        if (!isFloatingUpperLayer) {
            // The sprite must already have a parent, because the reorder calls below go through
            // getParent().
            this.setPosition(body.getPosition().x, body.getPosition().y);
            //按物体底边的高度决定绘制层级，地面固定绘制在最底层

            if (this instanceof GroundSprite || this instanceof Ground1Sprite) {
                // -100000 sits behind any body whose bottom is under 10000, so the ground stays at
                // the back.
                this.getParent().reorderChild(this, -100000);
            } else {
                // A body at y 5 with height 2 has its bottom at 4 and gets z -40, while one with
                // its bottom at 10 gets -100, so lower bodies draw in front.
                this.getParent().reorderChild(this, -(int) ((body.getPosition().y - height / 2) * 10));
            }
            // The body angle is in radians, counter-clockwise; the sprite turns in degrees, clockwise.
            this.setRotation(-(float) Math.toDegrees(body.getAngle()));
        }
    }


    /**
     * 获得在rendermanager中实际的x位置
     */
    public float getPosX() {
        // GameWorld converts the body's x into view coordinates.
        return GameWorld.getInstance().switchPositionToView(body.getPosition().x);
    }

    /**
     * 获得在rendermanager中实际的y位置
     */
    public float getPosY() {
        return GameWorld.getInstance().switchPositionToView(body.getPosition().y);
    }


    /**
     * Each touch handler accepts the event by returning true; subclasses override them to react.
     */
    public boolean ccTouchesBegan(MotionEvent event) {
        Log.d(TAG, "ccTouchesBegan: 触摸开始");
        return true;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return true;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return true;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return true;
    }

    public void setLinearVelocity(float x, float y) {
        body.setLinearVelocity(new Vec2(x, y));
    }

    /**
     * Changes only the x component and returns the old one; velocity (3, 4) with
     * setLinearVelocityX(0) becomes (0, 4) and returns 3.
     */
    public float setLinearVelocityX(float x) {
        float previousVelocityX = getLinearVelocityX();
        body.setLinearVelocity(new Vec2(x, getLinearVelocityY()));
        return previousVelocityX;
    }

    public float setLinearVelocityY(float y) {
        float previousVelocityY = getLinearVelocityY();
        body.setLinearVelocity(new Vec2(getLinearVelocityX(), y));
        return previousVelocityY;
    }

    public Vec2 getLinearVelocity() {
        return body.getLinearVelocity();
    }

    public float getLinearVelocityX() {
        return body.getLinearVelocity().x;
    }

    public float getLinearVelocityY() {
        return body.getLinearVelocity().y;
    }

    public Vec2 getForce() {
        return body.m_force;
    }


    public void applyForce(float forceX, float forceY) {
        body.applyForceToCenter(new Vec2(forceX, forceY));
    }

    /**
     * 施加一个冲量，和速度类似，但没法更改原有的速度，只能叠加
     */
    public void applyLinearImpulse(float vx, float vy) {
        // The impulse is applied at the world center of mass, so it adds no spin.
        this.body.applyLinearImpulse(new Vec2(vx, vy), body.getWorldCenter());
    }

    public static GameProtagonistSprite getGameProtagonistSprite() {
        // Null until setGameProtagonistSprite is called; one value is shared by all sprites.
        return gameProtagonistSprite;
    }

    public static void setGameProtagonistSprite(GameProtagonistSprite gameProtagonistSprite) {
        BaseBlockSprite.gameProtagonistSprite = gameProtagonistSprite;
    }

    /**
     * Moves the body by an offset and keeps its angle; position (2, 3) with offset (1, -1) becomes
     * (3, 2), and the sprite follows on the next refreshPosition.
     */
    public void setTransform(float ox, float oy) {
        Vec2 v = body.getPosition();
        v = new Vec2(v.x + ox, v.y + oy);
        body.setTransform(v, body.getAngle());
    }

    public float getWidth() {
        return width;
    }

    /**
     * 获取网络图片对应的本地路径并设置为纹理
     */
    protected void setTextureFromHttpsImg(String url) {
        String downLoadImgPath = HttpImgUtils.getDownLoadImgPath(url);
        Log.d(TAG, "setTextureFromHttpsImg: " + downLoadImgPath);
        // With no local path, the loading image and its scale stay as they are.
        if (TextUtils.isEmpty(downLoadImgPath)) {
            return;
        }
        CCTexture2D ccTexture2D;
        // A path containing data is loaded with addImageExternal, and any other path with
        // addImage.
        if (downLoadImgPath.contains("data")) {
            ccTexture2D = CCTextureCache.sharedTextureCache().addImageExternal(downLoadImgPath);
        } else {
            ccTexture2D = CCTextureCache.sharedTextureCache().addImage(downLoadImgPath);
        }

        if (ccTexture2D == null) {
            return;
        }

        // 设置纹理
        this.setTexture(ccTexture2D);
        // 设置纹理大小
        this.setTextureRect(CGRect.make(0, 0, ccTexture2D.getContentSize().width, ccTexture2D.getContentSize().height));
        // The scale is recomputed against the new full-texture rect, so the sprite still covers
        // width by height.
        float widthScale = width / this.getTextureRect().size.getWidth();//设置放大倍率，
        float heightScale = height / this.getTextureRect().size.getHeight();//设置放大倍率，
        this.setScaleX(widthScale);
        this.setScaleY(heightScale);
    }
}
