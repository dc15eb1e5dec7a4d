/*
 * Holds the shared tuning values for the physics world and game layer: gravity, layer scale,
 * movement speeds, and the step size with its solver iteration counts.
 */
package top.syrorex.block.designcheckpointmodule;

public class GlobalConstant {

    public static final float GRAVITY = 0;
    public static final float GAMELAYER_SCALE = 32;          //GAMELAYER的缩放系数
    public static final float B_LINEARVELOCITY = 15;

    public static final float UP_LINEARVELOCITY = 4;         //上的线性速度
    public static final float DOWN_LINEARVELOCITY = -4;      //下的线性速度
    public static final float LEFT_LINEARVELOCITY = -4;      //X轴向左的线性速度
    public static final float RIGHT_LINEARVELOCITY = 4;      //X轴向右的线性速度

    public static final float DT = 0.025f;
    /**
     * Solver passes per step, handed to World.step by startWorld.
     */
    public static final int VELOCITY_ITERATIONS = 20;
    public static final int POSITION_ITERATIONS = 4;
}
