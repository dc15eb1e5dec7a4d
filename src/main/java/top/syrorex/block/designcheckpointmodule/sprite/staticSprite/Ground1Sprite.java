/*
 * A static ground sprite built at the given position from ground1.png with the arguments 4, 4 and
 * true, and named 地面.
 */
package top.syrorex.block.designcheckpointmodule.sprite.staticSprite;

import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;

/**
 * @描述: 地面
 */

public class Ground1Sprite extends CustomBlockSprite {
    public Ground1Sprite(float posX, float posY) {
        super(posX, posY, 4, 4, "block_sprite/static_block_sprite/ground1.png", true);
        setSpriteName("地面");
    }

    @Override
    public SpritePosition getSpritePosition() {
        // The record keeps the name, posX and width but no posY, so two grounds that differ only
        // in height give equal data.
        return new SpritePosition(getSpriteName(), getPosX(), getWidth());
    }
}
