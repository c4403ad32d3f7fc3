/*
 * Downloads an image through Glide, writes its bytes to a cache directory, and records the saved
 * file in the "userOperation" preferences as the splash image with a caller-given version. The
 * download is asynchronous: downloadImage returns at once, and saving happens in Glide's ready
 * callback. Failures are only printed, so callers get no signal.
 */
package com.lantanex.hospital.util.downloadImage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

public class DownLoadImageUtil {
    private Context mContext;
    /**
     * Fetched inside savaBitmap rather than in the constructor.
     */
    private SharedPreferences mSp;

    public DownLoadImageUtil(Context context) {
        mContext = context;
    }

    public void downloadImage(String imgUrl, final String imgName, final int version) {
        // asBitmap().toBytes() makes Glide decode the image and re-encode it into a byte array,
        // which is then written out unchanged.
        Glide.with(mContext)
                .load(imgUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            savaBitmap(imgName, resource, version);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void savaBitmap(String imgName, byte[] bytes, int version){
        FileOutputStream fo = null;
        String path;
        try {
            // Uses the external cache when storage is mounted. Otherwise it uses a myDownloadImage
            // folder under the internal cache, so imgName splash.jpg ends up at
            // <cache>/myDownloadImage/splash.jpg.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                path=mContext.getExternalCacheDir().getAbsolutePath();
            }else {
                path=mContext.getCacheDir()+ "/myDownloadImage";
            }
            File file=new File(path);
            if(!file.exists()){
                file.mkdirs();
            }
            // An existing file with the same name is overwritten.
            path=path+"/"+imgName;
            fo = new FileOutputStream(path);
            fo.write(bytes);
            // Preferences are written only after the write above succeeds, so a failed save leaves
            // the previous splash entries intact. The same preferences file holds the encrypted
            // phone number that the personal page reads.
            mSp = mContext.getSharedPreferences("userOperation", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("splashImageUpdate",true);
            editor.putString("splashImageFilePath",path);
            editor.putInt("splashImageFileVersion",version);
            editor.commit();
            Toast.makeText(mContext,"图片已保存到"+path,Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when an earlier step throws; close
            // errors are only printed.
            try {
                if (null != fo) {
                    fo.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
