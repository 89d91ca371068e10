/*
 * Runnable that uploads one file as a multipart POST under the form field upload_file, then hands
 * the built request and the callback to RequestHelper.executeUpload on whatever thread runs it.
 */
package com.ixvavel.sixninexiu.common.util;

import java.io.File;
import java.nio.charset.Charset;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

class MultipartUploadTask implements Runnable {
    final String url;
    final String filePath;
    final RequestHelper.UploadCallback callback;

    MultipartUploadTask(String url, String filePath, RequestHelper.UploadCallback callback) {
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpPost httpPost = new HttpPost(url);
        // The same random boundary is put in the Content-Type header and given to the entity, so
        // the header and body agree on the delimiter.
        String UUID_CODE = "---------------" + UUID.randomUUID().toString();
        httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + UUID_CODE);
		try
		{
	
			MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, UUID_CODE, Charset.forName("UTF-8"));
			// The MIME type comes from the text after the last dot, e.g. photo.jpg gives jpg; with
			// no dot, lastIndexOf returns -1 and the whole path is used.
			String mimeType = ImageUtils.getMimeType(filePath.substring(filePath.lastIndexOf(".") + 1));
			mpEntity.addPart("upload_file", new FileBody(new File(filePath),mimeType));
			httpPost.setEntity(mpEntity);
	
			RequestHelper.executeUpload(httpPost, callback);
			
		}
		catch (Exception e)
		{
			// Any exception, including one from executeUpload, is only printed; this catch block
			// does not call the callback.
			e.printStackTrace();
		}
	}
}
