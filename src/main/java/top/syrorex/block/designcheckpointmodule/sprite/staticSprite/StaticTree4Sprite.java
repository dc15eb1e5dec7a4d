/*
 * A static tree sprite built at the given position from tree4.png with the arguments 4, 4 and
 * true, named 静态树4.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 静态树4
 */

public class StaticTree4Sprite extends CustomBlockSprite {
    public StaticTree4Sprite(float posX, float posY) {
        super(posX, posY, 4, 4, "block_sprite/static_block_sprite/tree4.png", true);
        setSpriteName("静态树4");
    }
}
