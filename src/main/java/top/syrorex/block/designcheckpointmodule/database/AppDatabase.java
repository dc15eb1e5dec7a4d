package top.syrorex.block.designcheckpointmodule.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * One shared database of sprite positions. Queries are allowed on the main thread, where
 * MainActivity reads the protagonist's position.
 */
@Database(entities = {SpritePosition.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "sprite_position.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract SpriteDao spriteDao();
}
