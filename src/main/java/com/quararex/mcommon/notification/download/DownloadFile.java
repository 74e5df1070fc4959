package com.quararex.mcommon.notification.download;

public class DownloadFile {
    public interface IDownloadProgress {
        void downloadProgress(int progress);

        void downloadSuccess();

        void downloadFailure();
    }
}
