/*
 * A static grass sprite made from grass.png with 2, 2 and true. It shares the name 草 with
 * StaticGrass1Sprite.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 草
 */

public class StaticGrassSprite extends CustomBlockSprite {
    public StaticGrassSprite(float posX, float posY) {
        super(posX, posY, 2, 2, "block_sprite/static_block_sprite/grass.png", true);
        setSpriteName("草");
    }
}
