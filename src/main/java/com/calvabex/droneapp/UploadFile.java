/*
 * Keeps a folder name, a file name and an already opened FileInputStream together and hands each
 * back unchanged. The class never reads or closes the stream, so its creator keeps that job.
 */
package com.calvabex.droneapp;

import java.io.FileInputStream;

public class UploadFile {
    private static final String TAG = "UploadFile";

    private String mFilename;
    private String mFolder;
    private FileInputStream mFIS;

    public UploadFile(String folder, String filename, FileInputStream fis) {
        mFolder = folder;
        mFilename = filename;
        mFIS = fis;
    }

    public FileInputStream getFileInputStream() {
        return mFIS;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getFolder() {
        return mFolder;
    }
}
