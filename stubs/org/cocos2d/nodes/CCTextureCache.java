// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/** Textures by path, decoded once; null when the image cannot be read. */
public class CCTextureCache {
    private static final CCTextureCache sharedCache = new CCTextureCache();
    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return sharedCache;
    }

    /** An image in the app's assets. */
    public synchronized CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
                texture = cache(path, BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                return null;
            }
        }
        return texture;
    }

    /** An image file, such as a downloaded one. */
    public synchronized CCTexture2D addImageExternal(String path) {
        CCTexture2D texture = textures.get(path);
        return texture != null ? texture : cache(path, BitmapFactory.decodeFile(path));
    }

    private CCTexture2D cache(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        CCTexture2D texture = new CCTexture2D(bitmap.getWidth(), bitmap.getHeight());
        textures.put(path, texture);
        return texture;
    }
}
