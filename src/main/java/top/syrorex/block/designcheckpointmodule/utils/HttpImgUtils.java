/*
 * Loads images through Glide and either returns the decoded Bitmap or writes it as a PNG under the
 * app's files directory and returns the file's path. All state is static: init stores the Context
 * that both loaders and saveImage use, so init must run before either loader. Both loaders block
 * on Glide's future, so they belong on a background thread. Failures are printed rather than
 * thrown and come back as null or an empty string.
 */
package top.syrorex.block.designcheckpointmodule.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * @描述: glide http 本地加载
 */

public class HttpImgUtils {
    /**
     * Replaced by each init call and read by every static loader; it is null until init runs.
     */
    private static Context context;
    private static HttpImgUtils instance;

    private HttpImgUtils(Context context) {
        HttpImgUtils.context = context;
    }

    public static HttpImgUtils init(Context context) {
        return instance = new HttpImgUtils(context);
    }

    /**
     * Returns null before the first init, and each later init replaces the instance.
     */
    public static HttpImgUtils getInstance() {
        return instance;
    }

    public static Bitmap getImgBitMap(String imgUrl) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    // 阻塞直到加载完成
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the saved path, an empty string if loading throws, or null when saveImage fails. The
     * download runs before saveImage checks for an existing file, so a cached image is still
     * fetched again.
     */
    public static String getDownLoadImgPath(String imgUrl) {
        try {
            return saveImage(Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .submit()
                    .get(), imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the folder cannot be made or the write fails; an existing file is reused
     * without rewriting.
     */
    private static String saveImage(Bitmap bitmap, String imgUrl) {
        String saveFilePath = null;
        // Every Unicode punctuation character is stripped, so a.b/c becomes abc.png, and two URLs
        // that differ only in punctuation share one file.
        String fileName = imgUrl.replaceAll("\\p{P}", "") + ".png";
        File file = new File(context.getFilesDir().getAbsolutePath() + "/" + "test");
        boolean success = true;
        if (!file.exists()) {
            success = file.mkdirs();
        }
        if (success) {
            File imgFile = new File(file, fileName);
            saveFilePath = imgFile.getAbsolutePath();
            if (imgFile.exists()) {
                return saveFilePath;
            } else {
                OutputStream fos = null;
                try {
                    fos = new FileOutputStream(imgFile);
                    boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    if (saved) {
                        return saveFilePath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed write leaves no file behind, so the next call downloads again.
                imgFile.delete();
                return null;
            }
        }
        return saveFilePath;
    }
}
