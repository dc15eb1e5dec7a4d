// Stand-in for the cocos2d-android engine: only the members this project calls. Nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private CGRect textureRect;
    /** Name of the sprite frame shown, null once another texture is set. */
    private String frameName;

    /**
     * Shows the frame of that name from the sprite frame cache; the flag is part of the callers'
     * signature, and every name they pass is a frame of the loaded sheet.
     */
    public CCSprite(String spriteFrameName, boolean isPath) {
        setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(spriteFrameName));
    }

    public static CCSprite spriteWithSpriteFrameName(String spriteFrameName) {
        return new CCSprite(spriteFrameName, false);
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
        frameName = null;
    }

    public CGRect getTextureRect() {
        return textureRect;
    }

    public void setTextureRect(CGRect rect) {
        textureRect = rect;
        setContentSize(rect.size);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        setTexture(frame.getTexture());
        setTextureRect(frame.getRect());
        frameName = frame.getName();
    }

    public CCSpriteFrame displayedFrame() {
        return new CCSpriteFrame(frameName, texture, textureRect);
    }
}
