// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.opengl;

/** Eye and centre of a node's view; restore puts the eye just in front of the origin. */
public class CCCamera {
    private static final float Z_EYE = 1.1920929E-7f;
    private final float[] eye = {0, 0, Z_EYE};
    private final float[] center = {0, 0, 0};

    public void restore() {
        setEye(0, 0, Z_EYE);
        setCenter(0, 0, 0);
    }

    public void setEye(float x, float y, float z) {
        eye[0] = x;
        eye[1] = y;
        eye[2] = z;
    }

    public void setCenter(float x, float y, float z) {
        center[0] = x;
        center[1] = y;
        center[2] = z;
    }

    public void getEye(float[] x, float[] y, float[] z) {
        x[0] = eye[0];
        y[0] = eye[1];
        z[0] = eye[2];
    }

    public void getCenter(float[] x, float[] y, float[] z) {
        x[0] = center[0];
        y[0] = center[1];
        z[0] = center[2];
    }
}
