/*
 * A static stone sprite built at the given position from block1.png with the arguments 2, 2 and
 * true, named 石块1.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 石块1
 */

public class StaticBlock1Sprite extends CustomBlockSprite {
    public StaticBlock1Sprite(float posX, float posY) {
        super(posX, posY, 2, 2, "block_sprite/static_block_sprite/block1.png", true);
        setSpriteName("石块1");
    }
}
