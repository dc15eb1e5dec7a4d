// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.types;

public class CGPoint {
    public float x;
    public float y;

    public static CGPoint make(float x, float y) {
        CGPoint point = new CGPoint();
        point.x = x;
        point.y = y;
        return point;
    }
}
