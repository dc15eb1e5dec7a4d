/*
 * Creates sprites by name: a static map links each name to a fully qualified sprite class, and
 * createSprite looks the name up and calls that class's public (float, float) constructor through
 * reflection. Unknown names and any failure while loading or constructing the class give null, so
 * callers must null-check the result.
 */
package top.syrorex.block.designcheckpointmodule.sprite;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class AllSpriteManager {
    /**
     * Public and mutable, so names added elsewhere also become creatable; a second put for the
     * same name replaces the earlier class.
     */
    public static HashMap<String, String> allSpriteMap = new HashMap<>();

    static {
        allSpriteMap.put("主角", "top.syrorex.block.designcheckpointmodule.sprite.GameProtagonistSprite");
        allSpriteMap.put("石块1", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticBlock1Sprite");
        allSpriteMap.put("草", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticGrassSprite");
        allSpriteMap.put("草1", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticGrass1Sprite");
        allSpriteMap.put("静态树1", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticTree1Sprite");
        allSpriteMap.put("静态树2", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticTree2Sprite");
        allSpriteMap.put("静态树3", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticTree3Sprite");
        allSpriteMap.put("静态树4", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticTree4Sprite");
        allSpriteMap.put("静态方块", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticBlockSprite");
        allSpriteMap.put("静态树", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticTreeSprite");
        allSpriteMap.put("地面", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.GroundSprite");
        allSpriteMap.put("地面1", "top.syrorex.block.designcheckpointmodule.sprite.staticSprite.Ground1Sprite");

    }

    public static BaseBlockSprite createSprite(String spriteName, float x, float y)
    {
        String className = allSpriteMap.get(spriteName);
        // isEmpty also covers the null that get returns for a name not in the map.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        BaseBlockSprite sprite = null;
        try {
            // 按名称反射调用精灵类的 (float, float) 构造方法
            Class spriteClass = Class.forName(className);
            Constructor constructor = spriteClass.getConstructor(float.class, float.class);
            sprite = (BaseBlockSprite) constructor.newInstance(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sprite;
    }
}
