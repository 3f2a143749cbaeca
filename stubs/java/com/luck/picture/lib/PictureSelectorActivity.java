// Stand-in for PictureSelector (com.luck.picture.lib): only what this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless activity between the caller and the system gallery or camera: copies what was picked
 * into the cache, crops it to a centred square when asked, compresses it when over 100 KB, and answers the caller
 * with an ArrayList<LocalMedia> under PictureConfig.EXTRA_RESULT_SELECTION.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_MULTIPLE = "picture_multiple";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_CROP = "picture_crop";
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1600;
    private static final long MIN_COMPRESS_BYTES = 100 * 1024;

    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in "data",
            // so a shot here is far smaller than the full-size photo the library saves.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (getIntent().getBooleanExtra(EXTRA_MULTIPLE, true)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册或相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                for (String path : pickedFiles(data)) {
                    result.add(toLocalMedia(path));
                }
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                result.clear();
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private List<String> pickedFiles(Intent data) throws IOException {
        List<String> paths = new ArrayList<>();
        Bitmap thumbnail = data.getParcelableExtra("data");
        ClipData clip = data.getClipData();
        if (thumbnail != null) {
            paths.add(save(thumbnail, "camera", 100));
        } else if (clip != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX, 9);
            // Items past maxSelectNum are dropped silently, while the library's own gallery stops
            // the user from selecting more.
            for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                paths.add(copy(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(copy(data.getData()));
        }
        return paths;
    }

    private LocalMedia toLocalMedia(String path) throws IOException {
        String source = path;
        if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // The crop is a fixed centred square with no user step, where the library opens a
                // crop screen; for example, 4000x3000 keeps the middle 3000x3000 from x=500.
                source = save(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side), "crop", 90);
            }
        }
        String compressPath = new File(source).length() <= MIN_COMPRESS_BYTES ? source : compress(source);
        return new LocalMedia(path, compressPath);
    }

    /** Scales the picture down to at most MAX_SIDE pixels a side and writes it as a JPEG. */
    private String compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The library uses its own compression, but here the sample doubles until the longer side
        // fits in 1600; for example, 4000 px gives sample 4, or 1000 px.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? path : save(bitmap, "compress", 80);
    }

    private String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newFile("pick", ext == null ? "jpg" : ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private String save(Bitmap bitmap, String prefix, int quality) throws IOException {
        File file = newFile(prefix, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getAbsolutePath();
    }

    private File newFile(String prefix, String ext) {
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "picture");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (mCount++) + "." + ext);
    }
}
