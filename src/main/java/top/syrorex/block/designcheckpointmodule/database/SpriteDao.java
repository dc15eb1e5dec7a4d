/*
 * Declares the Room data access calls for the ALL_Sprite_Position table: single, list and varargs
 * inserts, deletes and updates of SpritePosition rows, a full clear, a full load, and lookups by
 * id or by sprite type.
 */
package top.syrorex.block.designcheckpointmodule.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SpriteDao {   //只要声明，具体额定实现Room都会为你实现
    @Insert
    void insertSpritePosition(SpritePosition spritePosition);

    @Insert
    void insertSpritePosition(List<SpritePosition> spritePosition);

    @Insert
    void insertSpritePosition(SpritePosition... spritePosition);

    @Delete
    void delete(SpritePosition spritePosition);

    @Delete
    void deleteSpritePosition(SpritePosition... spritePosition);

    @Update
    void updateSpritePosition(SpritePosition spritePosition);

    @Update
    void updateSpritePosition(SpritePosition... spritePosition);

    @Query("DELETE FROM ALL_Sprite_Position")
    void deleteAll();

    @Query("SELECT * FROM ALL_Sprite_Position")
    List<SpritePosition> loadAll();

    @Query("SELECT * FROM ALL_Sprite_Position WHERE spid=(:spid)")
    SpritePosition findSpritePositionById(int spid);//使用增删改查操作数据库

    /**
     * Returns only the first matching row, or null when no row has that type; a null argument
     * matches nothing.
     */
    @Query("SELECT * FROM ALL_Sprite_Position WHERE sprite_type=(:sprite_type)")
    SpritePosition findSpritePositionBySpriteType(String sprite_type);

}
