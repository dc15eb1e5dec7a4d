// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

/** A decoded image; only its pixel size is kept, as nothing is drawn. */
public class CCTexture2D {
    private final CGSize contentSize;

    public CCTexture2D(float width, float height) {
        contentSize = CGSize.make(width, height);
    }

    public CGSize getContentSize() {
        return contentSize;
    }
}
