/*
 * Sends images and videos to the Android system share sheet. The singleton keeps the Activity from
 * the first getInstance call and ignores any passed later. shareShow sends type 0 to shareVideo
 * and type 1 to shareImage, and only the "System" platform is acted on. Video files are shared as
 * a content URI found through MediaStore or, failing that, one built by the app's FileProvider.
 */
package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.UIUtil;

import java.io.File;

public class ShareTypeManager {

    private Activity context;
    private static ShareTypeManager mManager;

    private ShareTypeManager(Activity context) {
        this.context = context;
    }

    public static ShareTypeManager getInstance(Activity activity) {
        if (mManager == null) {
            mManager = new ShareTypeManager(activity);
        }
        return mManager;
    }

    public void shareShow(int type, String sharePlatform, String videoName, String videoTitle, String videoDVId, String filePath, int mBikeRemoteNumber) {
        switch (type) {
            // Any type other than 0 or 1 does nothing.
            case 0: {
                shareVideo(sharePlatform, videoName, videoTitle, videoDVId, filePath, mBikeRemoteNumber);
            }
            break;
            case 1: {
                // For images, the videoTitle argument arrives as shareImage's filePath.
                shareImage(sharePlatform, videoName, videoTitle);
            }
            break;
        }

    }

    public void shareVideo(String sharePlatform, String videoTitle, String videoName, String videoDVId, String filePath, int mBikeRemoteNumber) {
        String app_name = UIUtil.getString(R.string.app_name);

        // With remote number 1 the video file itself is shared; with any other number only the
        // text in videoDVId is sent.
        if (sharePlatform.equals("System")&&mBikeRemoteNumber==1) {
            try {
                File videoFile = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = getVideoContentUri(context, videoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(videoFile);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("video/*");
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.system_share)));
            } catch (Exception e) {
                LogUtil.e("appTest0621", "-------Exception--:" + e.getMessage());
                Toast.makeText(context, R.string.tips_requst_error_operation_error, Toast.LENGTH_SHORT).show();
            }
        } else if (sharePlatform.equals("System")) {
            //跳转系统分享
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "2");
            intent.putExtra(Intent.EXTRA_TEXT, videoDVId);
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.system_share)));
        }

    }

    public void shareImage(String sharePlatform, String videoTitle, String filePath) {

        String app_name = UIUtil.getString(R.string.app_name);

        if (sharePlatform.equals("System")) {
            //跳转系统分享
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all intent flags with the read grant alone.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority has to match a FileProvider declared in the manifest whose paths
                // cover the file, or getUriForFile throws; shareImage does not catch that
                // exception.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "cn.renlario.aonicardv.global.fileprovider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.system_share)));
        }

    }

    private static Uri getVideoContentUri(Context context, File videoFile) {
        String filePath = videoFile.getAbsolutePath();
        Uri mUri = null;
        LogUtil.e("appTest0621", "----------getVideoContentUri:" + filePath);
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{filePath}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                Uri uri = Uri.parse("content://media/external/video/media");
                mUri = Uri.withAppendedPath(uri, "" + id);

            }
            // The cursor is closed whenever the query returned one, whether or not a row was
            // found.
            cursor.close();
        }
        if (mUri == null) {
            LogUtil.e("appTest0621", "----------getVideoContentUri 22222:");
            mUri = FileProvider.getUriForFile(context, "cn.renlario.aonicardv.global.fileprovider", videoFile);
        }
        if (mUri == null) {
            LogUtil.e("appTest0621", "----------getVideoContentUri 11111:");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            mUri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        }
        LogUtil.e("appTest0621", "----------getVideoContentUri uri :" + mUri.toString());
        return mUri;
    }

}
