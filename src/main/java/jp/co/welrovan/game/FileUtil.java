package jp.co.welrovan.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * File helpers. setContext must run before createUUID.
 */
public class FileUtil {
    private static final String UUID_FILE = "uuid";
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * The id of this install: made on the first call and kept in the app's own files, so every
     * later call returns the same id.
     */
    public static String createUUID() {
        // setContext must have run before this, or the call throws here, outside the try.
        File file = new File(mContext.getFilesDir(), UUID_FILE);
        try {
            if (!file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                out.close();
            }
            // The file is read back even right after it was written, so the first call and every
            // later call return the same text.
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            in.read(data);
            in.close();
            return new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write failure returns an empty string instead of throwing.
            return "";
        }
    }

    //ディスプレイの実サイズ(px)
    public static Point getRealSize(Activity activity) {
        Point point = new Point();
        // getRealSize includes the system bars, unlike getSize.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }
}
