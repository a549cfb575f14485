/*
 * Keeps one shared download client, starts file downloads with it, and maps remote file paths to
 * local save paths under a fixed download root, choosing the photo, normal video or event video
 * folder by a numeric type. Callers set the base address and network through the chained setters
 * and then call settingOk, which builds the request client and API object. download reads both of
 * these, and they stay null until settingOk has run. Each download creates its target and cache
 * folders, then hands the response stream to a DownLoadSubscriber, which writes and finishes the
 * file.
 */
package cn.renlario.aonicardv.net.download;

import android.net.Network;
import android.text.TextUtils;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;

import rx.Subscription;

public class DownLoadManager {

    /**
     * 下载路径
     */
    public static final String DOWNLOAD_PATH_ROOT = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/download";

    /**
     * 下载的图片文件夹
     */
    public static final String PHOTO_DIR = "/DCIM";

    /**
     * 下载的普通视频文件夹
     */
    public static final String NORMAL_VIDEO_DIR = "/REC";

    /**
     * 下载的紧急视频文件夹
     */
    public static final String URGENT_VIDEO_DIR = "/EVENT";

    /**
     * 下载的图片路径
     */
    public static String PHOTO_PATH = DOWNLOAD_PATH_ROOT + PHOTO_DIR;

    /**
     * 下载的普通视频路径
     */
    public static String NORMAL_VIDEO_PATH = DOWNLOAD_PATH_ROOT + NORMAL_VIDEO_DIR;

    /**
     * 下载的紧急视频路径
     */
    public static String URGENT_VIDEO_PATH = DOWNLOAD_PATH_ROOT + URGENT_VIDEO_DIR;

    /**
     * 正在下载
     */
    public static final int DOWNLOAD_STATE_DOWMLOAD = 0;

    /**
     * 下载文件已经保存
     */
    public static final int DOWNLOAD_STATE_SAVE = 1;

    /**
     * 下载单例
     */
    private static DownLoadManager downLoadManager;

    /**
     * 请求客户端实体类
     */
    private NetRequestClient netRequestClient;

    /**
     * 构造器
     */
    private NetRequestClient.Builder builder = new NetRequestClient.Builder();

    /**
     * 网络框架api
     */
    private ApiManager apiManager;

    /**
     * 基础地址
     */
    public String baseUrl;

    /**
     * 网络连接
     */
    private Network network;

    /**
     * 获取单例模式实体类
     *
     * @return
     */
    public static synchronized DownLoadManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls still get one shared
        // instance.
        if (null == downLoadManager) {
            downLoadManager = new DownLoadManager();

        }

        return downLoadManager;
    }

    /**
     * 设置基础地址
     *
     * @param baseUrl
     * @return
     */
    public DownLoadManager baseUrl(String baseUrl) {
        // A null or empty address is ignored and the earlier value kept, so passing "" does not
        // clear it.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        // Returns the static instance rather than this, so a chain started from getInstance stays
        // on the singleton.
        return downLoadManager;
    }

    /**
     * 设置网络连接
     *
     * @param network
     * @return
     */
    public DownLoadManager setNetwork(Network network) {
        // A null network leaves the earlier one in place.
        if (null != network) {
            this.network = network;
        }
        return downLoadManager;
    }

    /**
     * 获取请求api 接口
     *
     * @return
     */
    private ApiManager getApiManager() {
        return netRequestClient.getRetrofit().create(ApiManager.class);
    }

    /**
     * 设置完成
     */
    public void settingOk() {
        // Builds the client from the one reused builder with the current address and network; call
        // it again after changing either, since an already built client keeps the old settings.
        netRequestClient = builder.baseUrl(baseUrl).setNetwork(network).build();
        apiManager = getApiManager();
    }

    public Subscription download(final String url, String localPath, DownLoadCallBack callBack) {
        // An empty url returns null with no subscription and no folders created, so callers must
        // handle a null result.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Splits at the last slash and keeps the slash on the folder: "/sd/x/a.mp4" gives "/sd/x/"
        // and "a.mp4". The trailing slash matters because the subscriber joins folder and name
        // with no separator. With no slash, lastIndexOf is -1, so the folder is "" and the name is
        // the whole string.
        String dirPath = localPath.substring(0, localPath.lastIndexOf("/") + 1);
        String cachePath = CacheManager.CACHE_CONVERT_ROOT_DIR;
        String name = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());

        File cacheDir = new File(cachePath);

        // The cache folder must exist before the subscriber opens an output stream there for media
        // files.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File dirFile = new File(dirPath);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        return executeDownload(url, cachePath, dirPath, name, callBack);
    }

    /**
     * 下载
     *
     * @param url
     * @param cachePath
     * @param dirPath
     * @param name
     * @param callBack
     */
    private Subscription executeDownload(final String url, final String cachePath, final String dirPath, final String name, final DownLoadCallBack callBack) {
        //就是一个普通 网络请求，只是返回的是字节流
        Subscription subscription = netRequestClient.execute(apiManager.downloadFile(url), new DownLoadSubscriber<>(url, cachePath, dirPath, name, callBack, MyApplication.getInstance()));

        return subscription;
    }

    /**
     * 通过下载路径获取Gps文件下载路径
     *
     * @param type
     * @param remotePath
     * @return
     */
    public String getGpsDownloadPathByRemotePath(int type, String remotePath) {
        // The remote path needs at least one slash, otherwise "" is returned.
        if (TextUtils.isEmpty(remotePath) || !remotePath.contains("/")) {
            return "";
        }

        String[] remotePaths = remotePath.split("/");

        String dirPath = "";

        // Type 0 is photos, 1 normal video and 2 event video; any other value returns "". The
        // folder constants already begin with "/", so type 1 gives ".../global/download//REC".
        if (type == 0) {
            //图片
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.PHOTO_DIR;
        } else if (type == 2) {
            //紧急视频
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.URGENT_VIDEO_DIR;
        } else if (type == 1) {
            //普通视频
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.NORMAL_VIDEO_DIR;
        } else {
            return "";
        }

        File dirFile = new File(dirPath);

        // The folder is created here, so even asking for a path makes the directory.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Takes the last remote segment and swaps its extension: "/a/b/X.MP4" with type 1 gives
        // ".../download//REC/X.map".
        return dirPath + "/" + getGpsPathPathByDownloadPath(remotePaths[remotePaths.length - 1]);
    }

    /**
     * 通过下载路径获取文件下载路径
     *
     * @param type
     * @param remotePath
     * @return
     */
    public String getDownloadPathByRemotePath(int type, String remotePath) {
        if (TextUtils.isEmpty(remotePath) || !remotePath.contains("/")) {
            return "";
        }

        String[] remotePaths = remotePath.split("/");

        String dirPath = "";

        if (type == 0) {
            //图片
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.PHOTO_DIR;
        } else if (type == 2) {
            //紧急视频
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.URGENT_VIDEO_DIR;
        } else if (type == 1) {
            //普通视频
            dirPath = DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + DownLoadManager.NORMAL_VIDEO_DIR;
        } else {
            return "";
        }

        File dirFile = new File(dirPath);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Same as the GPS variant but keeps the remote file name: "/a/b/X.MP4" gives
        // ".../REC/X.MP4".
        return dirPath + "/" + remotePaths[remotePaths.length - 1];
    }

    /**
     * 通过下载文件路径获取Gps文件下载路径
     *
     * @param downloadPath
     * @return
     */
    public String getGpsPathPathByDownloadPath(String downloadPath) {
        if (TextUtils.isEmpty(downloadPath)) {
            return "";
        }

        // Replaces everything from the last dot with ".map", so "X.MP4" becomes "X.map". A name
        // with no dot makes lastIndexOf return -1 and substring throw.
        return downloadPath.substring(0, downloadPath.lastIndexOf(".")) + ".map";
    }
}
