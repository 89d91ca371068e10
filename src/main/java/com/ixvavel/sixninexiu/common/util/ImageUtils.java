/*
 * Static image helpers. decodeSampledBitmap and calculateInSampleSize decode a file at reduced
 * size, and compressAndSave writes the result as a JPEG. composePoster draws a banner, a QR code
 * and a caption onto a copy of a background. scaleBitmap, compressToFile and getMimeType handle
 * scaling, size-capped compression and MIME lookup. uploadPost runs a prepared HttpPost and
 * reports the result to a Handler through the MSG_UPLOAD_* codes, and the runInBackground methods
 * start a thread for an upload task.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.ixvavel.sixninexiu.AppGlobals;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 图片工具类
 *
 */
public class ImageUtils {
    /**
     * The mode picks the longest side to aim for: 1024 px for large and 200 px for small; any
     * other mode decodes at full size.
     */
    private static final int MODE_LARGE = 1;
    private static final int MODE_SMALL = 0;
    private static final int LARGE_SIZE = 1024;
    private static final int SMALL_SIZE = 200;
    /**
     * Success messages carry the HTTP status in arg1 and the body in obj, failures carry only the
     * status, and errors carry neither.
     */
    public static final int MSG_UPLOAD_SUCCESS = 1000;
    public static final int MSG_UPLOAD_FAILED = 1001;
    public static final int MSG_UPLOAD_ERROR = 1002;
    public static final int MSG_OTHER = 1003;

    /**
     * Blocks on the network for up to 15 s per connect and per read, so it must run off the main
     * thread. The connection manager is shut down in finally, so each call uses a fresh client.
     */
    static void uploadPost(HttpPost httpPost, Handler handler) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = null;
            httpClient.getParams().setParameter("http.connection.timeout", 15000);
            httpClient.getParams().setParameter("http.socket.timeout", 15000);

            // 取得HttpResponse
            httpResponse = httpClient.execute(httpPost);
            // HttpStatus.SC_OK表示连接成功
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 取得返回的字符串
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                LogUtil2.logInfo("UploadImage", "上传文件结束");

                Message message = handler.obtainMessage();
                message.what = MSG_UPLOAD_SUCCESS;
                message.arg1 = httpResponse.getStatusLine().getStatusCode();
                message.obj = (Object) strResult;
                handler.sendMessage(message);
            } else {
                LogUtil2.logInfo("UploadImage", "上传文件失败");
                LogUtil2.log("UploadImage", "Register Http Response Status Code:" + httpResponse.getStatusLine().getStatusCode());

                Message message = handler.obtainMessage();
                message.what = MSG_UPLOAD_FAILED;
                message.arg1 = httpResponse.getStatusLine().getStatusCode();
                handler.sendMessage(message);
            }
        } catch (IllegalStateException e) {
            LogUtil2.logInfo("UploadImage", "上传文件失败，IllegalStateException == " + e.toString());

            Message message = handler.obtainMessage();
            message.what = MSG_UPLOAD_ERROR;
            handler.sendMessage(message);
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil2.logInfo("UploadImage", "上传文件失败，IOException == " + e.getMessage());

            Message message = handler.obtainMessage();
            message.what = MSG_UPLOAD_ERROR;
            handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * 按采样率解码图片，并以JPEG格式保存到指定目录
     *
     * @return 保存后的文件路径，失败时为null
     */
    public static String compressAndSave(int mode, String filePath, String dirPath) {
        // Null means the file could not be decoded, for example a missing or non-image path.
        Bitmap bitmap = decodeSampledBitmap(mode, filePath);
        if (bitmap == null) {
            return null;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level; if that fails, opening the stream
            // throws FileNotFoundException and the method returns null.
            dir.mkdir();
        }
        String compressImageFilePath = dirPath + File.separator + System.currentTimeMillis() + ".jpg";

        File compressImageFile = new File(compressImageFilePath);
        // The stream is closed by try-with-resources even if compress throws; quality 100 is the
        // least lossy JPEG setting.
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(compressImageFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return compressImageFilePath;
    }

    /**
     * 生成分享图
     *
     * @param bgBitmap      背景图
     * @param bannerBitmap  banner图，画在背景图底部
     * @param qrCodeBitmap  二维码
     * @param captionBitmap 画在二维码上的图
     * @return 合成后的图，参数无效时为null
     */
    public static Bitmap composePoster(Bitmap bgBitmap, Bitmap bannerBitmap, Bitmap qrCodeBitmap, Bitmap captionBitmap) {

        // Any missing or recycled input returns null before anything is drawn.
        if (bgBitmap == null || bgBitmap.isRecycled()
                || bannerBitmap == null || bannerBitmap.isRecycled()
                || captionBitmap == null || captionBitmap.isRecycled()
                || qrCodeBitmap == null || qrCodeBitmap.isRecycled()) {
            LogUtil2.logMessage("QRcord", "二维码生成失败！！");
            return null;
        }

        // Drawing goes onto a mutable ARGB_8888 copy, so bgBitmap itself is left unchanged.
        Bitmap shareIamgeBitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shareIamgeBitmap);

        // The banner is pinned to the bottom-left corner at its own size; for a 1080x1920
        // background and a 1080x300 banner, it covers y 1620 to 1920.
        int bannerTop = bgBitmap.getHeight() - bannerBitmap.getHeight();
        Rect dstBannerRect = new Rect(0, bannerTop, bannerBitmap.getWidth(), bgBitmap.getHeight());
        Rect srcBannerRect = new Rect(0, 0, bannerBitmap.getWidth(), bannerBitmap.getHeight());
        canvas.drawBitmap(bannerBitmap, srcBannerRect, dstBannerRect, null);

        //二维码坐标
        int qrCodeTop = bgBitmap.getHeight() - qrCodeBitmap.getHeight() - CommonUtil.dpToPx(AppGlobals.appContext, 8.0F);
        // The QR code is centered horizontally, with its bottom 8 dp above the background's
        // bottom. For a 1080x1920 background, a 400x400 QR code and 8 dp = 24 px, it fills
        // 340..740 by 1496..1896.
        int qrCodeLeft = (bgBitmap.getWidth() - qrCodeBitmap.getWidth()) / 2;
        int qrCodeRight = (bgBitmap.getWidth() + qrCodeBitmap.getWidth()) / 2;
        int qrCoderBottom = qrCodeTop + qrCodeBitmap.getHeight();
        Rect dstQrRect = new Rect(qrCodeLeft, qrCodeTop, qrCodeRight, qrCoderBottom);
        Rect srcQrRect = new Rect(0, 0, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight());
        canvas.drawBitmap(qrCodeBitmap, srcQrRect, dstQrRect, null);


        //caption图坐标
        int captionLeft = (bgBitmap.getWidth() - captionBitmap.getWidth()) / 2;
        // The caption is centered on the QR code's center. With the numbers above and a 100 px
        // tall caption, its top is 1920 - 24 - 250 = 1646 and its bottom is 1746, around the QR
        // center at 1696.
        int captionTop = bgBitmap.getHeight() - CommonUtil.dpToPx(AppGlobals.appContext, 8.0F) - (qrCodeBitmap.getHeight() + captionBitmap.getHeight()) / 2;
        int captionRight = (bgBitmap.getWidth() + captionBitmap.getWidth()) / 2;
        int captionBottom = captionTop + captionBitmap.getHeight();

        Rect dstCaptionRect = new Rect(captionLeft, captionTop, captionRight, captionBottom);
        Rect srcCaptionRect = new Rect(0, 0, captionBitmap.getWidth(), captionBitmap.getHeight());
        canvas.drawBitmap(captionBitmap, srcCaptionRect, dstCaptionRect, null);

        return shareIamgeBitmap;
    }

    /**
     * 缩放Bitmap
     *
     * @param source 原始Bitmap
     * @param scale  缩放倍数
     * @return 缩放后的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scales both axes by the same factor with filtering; for example, 800x600 at 0.5 gives
        // 400x300.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap decodeSampledBitmap(int mode, String filePath) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions and allocates no pixels; for an unreadable
        // file they come back as -1, which yields a sample size of 1 and a null final decode.
        BitmapFactory.decodeFile(filePath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 调用calculateInSampleSize计算inSampleSize值
        int inSampleSize = 1;
        if (mode == MODE_SMALL) {
            inSampleSize = calculateInSampleSize(width, height, SMALL_SIZE);
        } else if (MODE_LARGE == mode) {
            inSampleSize = calculateInSampleSize(width, height, LARGE_SIZE);
        }
        // 当inJustDecodeBounds设置为false的时候获取图片
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns the larger of the two rounded ratios of side to target. For 3000x4000 with a target
     * of 1024, the ratios are round(2.93) = 3 and round(3.91) = 4, so the result is 4. For
     * 1300x900 it is round(1.27) = 1, meaning no reduction. The decoder rounds values that are not
     * powers of 2 down to a power of 2.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth) {
        int inSampleSize = 1;

        if (height > reqWidth || width > reqWidth) {
            // 计算出实际宽高和目标尺寸的比率，取较大者
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static void runInBackground(final String actionUrl, final String uploadFile, final Handler handler) {
        // Returns immediately; results reach the caller only through the handler passed to the
        // task.
        Thread th = new Thread(new FileUploadTask(actionUrl, uploadFile, handler));
        th.start();
    }

    public static void runInBackgroundWithFlag(final String actionUrl, final String uploadFile, boolean isUpdateAction, final Handler handler) {
        Thread th = new Thread(new ImageUploadTask(actionUrl, uploadFile, isUpdateAction, handler));
        th.start();
    }

    /**
     * 根据需要发送的图片压缩比例生成压缩文件,得到File对象
     *
     * @return 返回file 地址
     */
    public static File compressToFile(Bitmap image) {
        // Compresses at quality 100 first. While the output exceeds 9 MB (measured in KB as 9 *
        // 1024), it recompresses at options and then lowers options by 10, so the first retry
        // repeats 100, then 90, 80 and so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 9 * 1024) { // 循环判断如果压缩后图片是否大于9M,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减小10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The compressed bytes are decoded back into a bitmap, which FileUtil saves under a name
        // built from a second-resolution timestamp.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        String filePath = FileUtil.saveBitmap(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png", bitmap);
        LogUtil2.log("=-=-=-=-=-", "compressImage: " + filePath);
        return new File(filePath);
    }


    /**
     * getMimeType
     *
     * @param extension 文件扩展名
     * @return
     */
    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // When the platform map has no entry, "amr" falls back to audio/amr-wb and any other
        // extension to the wildcard type.
        if (type == null) {
            if ("amr".equals(extension)) {
                return "audio/amr-wb";
            } else {
                return "*/*";
            }
        } else {
            return type;
        }
    }

}
