/*
 * A static tree sprite built at the given position from tree1.png with the arguments 5, 10 and
 * true, named 静态树1.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态树1
 */

public class StaticTree1Sprite extends CustomBlockSprite {
    public StaticTree1Sprite(float posX, float posY) {
        super(posX, posY, 5, 10, "block_sprite/static_block_sprite/tree1.png", true);
        setSpriteName("静态树1");
    }
}
