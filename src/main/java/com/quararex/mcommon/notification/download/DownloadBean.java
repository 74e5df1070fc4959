package com.quararex.mcommon.notification.download;

public class DownloadBean {
    public String name;
    public String url;
    public String savePath;
    public long size;
    public long loadedSize;
    public boolean enable = true;

    public DownloadBean(String name, String url, String savePath) {
        this.name = name;
        this.url = url;
        this.savePath = savePath;
    }
}
