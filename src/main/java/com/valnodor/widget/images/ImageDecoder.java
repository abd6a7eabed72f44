/*
 * Contract for turning an image Uri into a whole Bitmap; implementations may throw any exception
 * when decoding fails.
 */
package com.valnodor.widget.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

public interface ImageDecoder {

	/**
	 * 解码指定位图文件的位图文件
	 */
	@NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;

}
