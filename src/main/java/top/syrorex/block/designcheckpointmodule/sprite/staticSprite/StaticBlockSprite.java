/*
 * A static brick sprite built at the given position from block.png with the arguments 2, 2 and
 * true, named 静态方块.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态砖块
 */

public class StaticBlockSprite extends CustomBlockSprite {
    public StaticBlockSprite(float posX, float posY) {
        super(posX, posY, 2, 2, "block_sprite/static_block_sprite/block.png", true);
        setSpriteName("静态方块");
    }
}
