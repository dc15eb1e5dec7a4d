/*
 * A static tree sprite built at the given position from tree3.png with the arguments 10, 10 and
 * true, named 静态树3.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态树3
 */

public class StaticTree3Sprite extends CustomBlockSprite {
    public StaticTree3Sprite(float posX, float posY) {
        super(posX, posY, 10, 10, "block_sprite/static_block_sprite/tree3.png", true);
        setSpriteName("静态树3");
    }
}
