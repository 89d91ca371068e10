/*
 * Encodes text as a black-and-white QR bitmap with ZXing and optionally draws a logo at its
 * centre. It writes the result as a JPEG to the given path and returns the image decoded back from
 * that file.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：生成二维码
 */
public class QrCodeEncoder {
    /**
     * 创建二维码文件
     *
     * @param text          要装换的字符串
     * @param width         二维码宽度
     * @param height        二维码高度
     * @param logoBitmap    logo图
     * @param outPutPath    文件输出目录
     * @return              返回生成的二维码图片的bitmap
     */
    public static Bitmap createQrCodeFile(String text, int width, int height, Bitmap logoBitmap, String outPutPath) {
        try {
            // Null or empty text returns null before any encoding.
            if (null == text || "".equals(text))
                return null;
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Uses the highest error-correction level and no quiet zone. UTF-8 lets non-ASCII text
            // encode.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            // Row-major ARGB pixels: module (x, y) goes at y * width + x, opaque black when set
            // and opaque white otherwise.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                bitmap = overlayLogo(bitmap, logoBitmap);
            }

            // The stream closes before decoding, so the file is complete when read back. An encode
            // or write failure is printed and returns null.
            try (FileOutputStream out = new FileOutputStream(outPutPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return BitmapFactory.decodeFile(outPutPath);

        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {

        if(null == src){
            return null;
        }
        if(null == logo){
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if(0 == srcWidth  || 0 == srcHeight ){
            return null;
        }
        if(0 == logoWidth || 0 == logoHeight){
            return src;
        }
        // logo 占二维码宽度的五分之一
        float radio = srcWidth * 1.0F / 5.0F / logoWidth;

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // The logo is drawn centred in unscaled coordinates while the canvas scales about the
            // code's centre, so it stays centred. Its span 150 to 350 maps to 200 to 300, a 100 px
            // logo on a 500 px code. Height uses the same factor, keeping the logo's aspect.
            canvas.scale(radio, radio, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
