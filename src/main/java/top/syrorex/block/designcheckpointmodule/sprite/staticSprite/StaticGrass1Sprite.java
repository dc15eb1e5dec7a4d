/*
 * A static grass sprite made from grass1.png with 2, 2 and true. It shares the name 草 with
 * StaticGrassSprite.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 草
 */

public class StaticGrass1Sprite extends CustomBlockSprite {
    public StaticGrass1Sprite(float posX, float posY) {
        super(posX, posY, 2, 2, "block_sprite/static_block_sprite/grass1.png", true);
        setSpriteName("草");
    }
}
