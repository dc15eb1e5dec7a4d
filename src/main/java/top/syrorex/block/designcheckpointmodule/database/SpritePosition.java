/*
 * Room entity for one saved sprite: a generated key, the sprite type string and its x and y
 * position, stored as one row of ALL_Sprite_Position.
 */
package top.syrorex.block.designcheckpointmodule.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ALL_Sprite_Position")       //声明此类为表
public class SpritePosition {

    @PrimaryKey(autoGenerate = true)   //设置表的主键，并设置id自增
    public int spid;                   //请注意，所有字段默认为public且没有get set也不报错,但是最好这样写
    @ColumnInfo(name = "sprite_type")    //设置表字段，并标注字段名称
    public String sprite_type;

    @ColumnInfo(name = "x")
    public float x;

    @ColumnInfo(name = "y")
    public float y;

    public SpritePosition() {
    }

    /**
     * Leaves spid at 0 so that inserting the object generates a new key.
     */
    public SpritePosition(String sprite_type,float x,float y) {
        this.sprite_type = sprite_type;
        this.x = x;
        this.y = y;
    }

}
