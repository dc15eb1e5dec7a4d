// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root node that the director runs. */
public class CCScene extends CCNode {

    public static CCScene node_2() {
        return new CCScene();
    }
}
