/*
 * Public-field holder for one media file's title, duration, size, path and ID.
 */
package com.valnodor.bean.huanxin;

public class VideoEntity {
    public String title;
    public int duration;
    public int size;
    public String filePath;
    public int ID; //内存中媒体文件 的标识
}
