// Stand-in for the cocos2d-android engine: only the members this project calls. Nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.opengl.CCCamera;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene tree: children kept in z order, then in the order added; the anchor point is
 * the middle of the content.
 */
public class CCNode {
    private final List<CCNode> children = new ArrayList<>();
    private final List<CCAction> actions = new ArrayList<>();
    private final CGPoint position = CGPoint.make(0, 0);
    private CGSize contentSize = CGSize.make(0, 0);
    private CCNode parent;
    private CCCamera camera;
    private int zOrder;
    private float scaleX = 1;
    private float scaleY = 1;
    private float rotation;

    public void addChild(CCNode child) {
        insertChild(child, 0);
    }

    private void insertChild(CCNode child, int z) {
        synchronized (children) {
            int index = children.size();
            while (index > 0 && children.get(index - 1).zOrder > z) {
                index--;
            }
            child.zOrder = z;
            child.parent = this;
            children.add(index, child);
        }
    }

    public void removeChild(CCNode child, boolean cleanup) {
        synchronized (children) {
            if (!children.remove(child)) {
                return;
            }
        }
        child.parent = null;
        if (cleanup) {
            child.stopAllActions();
        }
    }

    public void reorderChild(CCNode child, int z) {
        synchronized (children) {
            if (children.remove(child)) {
                insertChild(child, z);
            }
        }
    }

    public List<CCNode> getChildren() {
        synchronized (children) {
            return new ArrayList<>(children);
        }
    }

    public CCNode getParent() {
        return parent;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public void setPosition(CGPoint point) {
        setPosition(point.x, point.y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(position.x, position.y);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    protected void setContentSize(CGSize size) {
        contentSize = CGSize.make(size.width, size.height);
    }

    /** The unscaled size. */
    public CGSize getContentSize() {
        return contentSize;
    }

    /** The scaled content around the position, in the parent's space. */
    public CGRect getBoundingBox() {
        // Rotation and the anchor point play no part here; cocos2d-android maps the content
        // rectangle through the node's transform, so both change its box.
        float width = contentSize.width * Math.abs(scaleX);
        float height = contentSize.height * Math.abs(scaleY);
        return CGRect.make(position.x - width / 2, position.y - height / 2, width, height);
    }

    public CCCamera getCamera() {
        if (camera == null) {
            camera = new CCCamera();
        }
        return camera;
    }

    /**
     * Nothing pauses actions here: they step whenever frames reach the node from the running
     * scene, while cocos2d-android keeps a node's actions paused until onEnter marks it running.
     */
    public void runAction(CCAction action) {
        action.start(this);
        synchronized (actions) {
            actions.add(action);
        }
    }

    public void stopAllActions() {
        synchronized (actions) {
            actions.clear();
        }
    }

    /** Advances this node's actions and those of its children by dt seconds. */
    void tick(float dt) {
        List<CCAction> running;
        synchronized (actions) {
            running = new ArrayList<>(actions);
        }
        for (CCAction action : running) {
            action.step(dt);
            if (action.isDone()) {
                synchronized (actions) {
                    actions.remove(action);
                }
            }
        }
        for (CCNode child : getChildren()) {
            child.tick(dt);
        }
    }

    /** Draws the children behind this node, then the node, then the rest, in z order. */
    void visit(GL10 gl) {
        List<CCNode> ordered = getChildren();
        int i = 0;
        for (; i < ordered.size() && ordered.get(i).zOrder < 0; i++) {
            ordered.get(i).visit(gl);
        }
        draw(gl);
        for (; i < ordered.size(); i++) {
            ordered.get(i).visit(gl);
        }
    }

    public void draw(GL10 gl) {
    }

    public void onEnter() {
        for (CCNode child : getChildren()) {
            child.onEnter();
        }
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode child : getChildren()) {
            child.onEnterTransitionDidFinish();
        }
    }

    public void onExit() {
        for (CCNode child : getChildren()) {
            child.onExit();
        }
    }
}
