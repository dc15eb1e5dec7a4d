/*
 * Common base for the on-screen controls. It sizes a sprite to a requested display width and
 * height and can swap in a texture from a downloaded image. It also supplies default touch
 * handlers, which subclasses override while calling them first.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

import top.syrorex.block.designcheckpointmodule.utils.HttpImgUtils;

public class BaseButtonSprite extends CCSprite {
    public static final String TAG = "BaseButtonSprite";
    private final CGSize winSize = CCDirector.sharedDirector().getWinSize();

    public BaseButtonSprite(float x, float y, float width, float height, String filePath) {
        // A path starting with "http" is not loaded as a texture here; a local loading image is
        // shown until setTextureFromHttpsImg replaces it.
        super(filePath.startsWith("http") ? "block_sprite/static_block_sprite/loading.png" : filePath, false);
        float textureWidth = getTextureRect().size.getWidth();
        float textureHeight = getTextureRect().size.getHeight();
        // Scale is display size over texture size: a texture 50 wide that must show 100 wide gets
        // scaleX 2.
        setScaleX(width / textureWidth);
        setScaleY(height / textureHeight);
        setPosition(x, y);
    }

    protected void setTextureFromHttpsImg(String filePath) {
        String downLoadImgPath = HttpImgUtils.getDownLoadImgPath(filePath);
        Log.d(TAG, "setTextureFromHttpsImg: " + downLoadImgPath);
        // TextUtils.isEmpty treats null as empty too, so a missing download leaves the current
        // texture in place.
        if (!TextUtils.isEmpty(downLoadImgPath)) {
            CCTexture2D ccTexture2D;
            // Paths containing "data" are loaded with addImageExternal, and all others with
            // addImage.
            if (downLoadImgPath.contains("data")) {
                ccTexture2D = CCTextureCache.sharedTextureCache().addImageExternal(downLoadImgPath);
            } else {
                ccTexture2D = CCTextureCache.sharedTextureCache().addImage(downLoadImgPath);
            }
            // A failed load leaves the existing texture. The scale is not recomputed here, so
            // callers rescale afterwards, as SelectAddSprite does.
            if (ccTexture2D != null) {
                setTexture(ccTexture2D);
            }
        }
    }

    /**
     * By default the begin phase claims the touch and the other phases return false.
     */
    public boolean ccTouchesBegan(MotionEvent event) {
        return true;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }
}
