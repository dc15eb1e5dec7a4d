/*
 * A colliding block sprite whose size, texture path or http address, and static flag are chosen by
 * the caller.
 */
package top.syrorex.block.designcheckpointmodule.sprite;

/**
 * 自定义方块精灵,纹理可以是本地图片或网络图片
 */
public class CustomBlockSprite extends BaseBlockSprite {

    public CustomBlockSprite(float x, float y, float width, float height, String textureFilePath, boolean isStatic) {
        super(x, y, width, height, textureFilePath, isStatic, false);
    }

}
