/*
 * Selector button, 50-by-60 at (1000, 660). Each tap steps through the sprite kinds in
 * AllSpriteManager, except the protagonist, and shows the current kind's image. The list and index
 * are static, so AddButtonSprite reads the current choice through getCurSelectedSpriteName without
 * holding this instance.
 */
package top.syrorex.block.designcheckpointmodule.sprite.controllerBt;

import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCSpriteFrameCache;

import top.syrorex.block.designcheckpointmodule.sprite.AllSpriteManager;

// 当前选择精灵
public class SelectAddSprite extends BaseButtonSprite {
    /**
     * Filled by the constructor and empty until one is built.
     */
    private static ArrayList<String> spriteList = new ArrayList<>();
    /**
     * The constructor does not reset this, so a new instance continues from the previous index.
     */
    private static int curSpriteIndex = 0;

    public SelectAddSprite() {
        super(1000, 660, 50, 60, "block_sprite/static_block_sprite/tree.png");
        spriteList = new ArrayList<>(AllSpriteManager.allSpriteMap.keySet());
        // "主角" is the name the protagonist gives itself, so the protagonist is never offered for
        // placement. The remaining order is the map's key order, reversed.
        spriteList.remove("主角");
        Collections.reverse(spriteList);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        super.ccTouchesBegan(event);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        String filePath = getNextFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            // A remote image first shows the cached loading frame, then swaps in the downloaded
            // texture if one is available.
            if (filePath.startsWith("http")) {
                setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("block_sprite/static_block_sprite/loading.png"));
                setTextureFromHttpsImg(filePath);
            } else {
                setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(filePath));
            }
        }
        // The sprite is rescaled after every change because each image has its own texture size.
        setScaleX(50 / getTextureRect().size.getWidth());
        setScaleY(60 / getTextureRect().size.getHeight());
        return true;
    }

    // 获取下一个精灵图的文件路径
    private String getNextFilePath() {
        // The index is incremented before the test and wraps: with 3 entries and index 2, it
        // becomes 3, which is not below 3, so it resets to 0. The sprite is created only to read
        // its file path, so its position doesn't matter.
        if (++curSpriteIndex < spriteList.size()) {
            return AllSpriteManager.createSprite(spriteList.get(curSpriteIndex), 0, 0).getFilePath();
        }
        curSpriteIndex = 0;
        // On an empty list, get(0) throws IndexOutOfBoundsException.
        return AllSpriteManager.createSprite(spriteList.get(0), 100, 100).getFilePath();
    }

    public static String getCurSelectedSpriteName() {
        // Throws if the list is still empty, for example before any instance has been built.
        return spriteList.get(curSpriteIndex);
    }
}
