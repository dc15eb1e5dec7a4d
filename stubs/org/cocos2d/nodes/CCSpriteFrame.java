// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** A rectangle of a texture, named as in its sprite sheet (null when it has no name there). */
public class CCSpriteFrame {
    private final String name;
    private final CCTexture2D texture;
    private final CGRect rect;

    public CCSpriteFrame(String name, CCTexture2D texture, CGRect rect) {
        this.name = name;
        this.texture = texture;
        this.rect = rect;
    }

    public String getName() {
        return name;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public CGRect getRect() {
        return rect;
    }
}
