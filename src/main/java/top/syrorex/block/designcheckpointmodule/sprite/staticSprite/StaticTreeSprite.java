/*
 * A static tree sprite built at the given position from tree.png with the arguments 4, 6 and true,
 * named 静态树.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态树
 */

public class StaticTreeSprite extends CustomBlockSprite {
    public StaticTreeSprite(float posX, float posY) {
        super(posX, posY, 4, 6, "block_sprite/static_block_sprite/tree.png", true);
        setSpriteName("静态树");
    }
}
