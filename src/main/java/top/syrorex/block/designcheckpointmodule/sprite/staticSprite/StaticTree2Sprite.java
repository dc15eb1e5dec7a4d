/*
 * A static tree sprite built at the given position from tree2.png with the arguments 3, 4 and
 * true, named 静态树2.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态树2
 */

public class StaticTree2Sprite extends CustomBlockSprite {
    public StaticTree2Sprite(float posX, float posY) {
        super(posX, posY, 3, 4, "block_sprite/static_block_sprite/tree2.png", true);
        setSpriteName("静态树2");
    }
}
