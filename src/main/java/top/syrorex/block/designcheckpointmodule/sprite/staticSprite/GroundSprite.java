/*
 * A static ground sprite built at the given position from ground.png with the arguments 3, 3 and
 * true, and named 地面.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 地面
 */

public class GroundSprite extends CustomBlockSprite {
    public GroundSprite(float posX, float posY) {
        super(posX, posY, 3, 3, "block_sprite/static_block_sprite/ground.png", true);
        setSpriteName("地面");
    }

    @Override
    public SpritePosition getSpritePosition() {
        // As in Ground1Sprite, posY is left out of the record, so only the name, x and width are
        // kept.
        return new SpritePosition(getSpriteName(), getPosX(), getWidth());
    }
}
