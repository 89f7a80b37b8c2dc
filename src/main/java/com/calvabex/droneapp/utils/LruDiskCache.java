/*
 * Stores bitmaps as PNG files in a size-bounded, least-recently-used disk cache, one file per key.
 * Each public call catches and logs its own errors, so callers see a failed read as null and a
 * failed write as a missing entry. put and get first reopen the underlying cache if it was never
 * opened or has been closed, so the object stays usable after clear or close.
 */
package com.calvabex.droneapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.calvabex.droneapp.exception.ImageCacheException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

@SuppressWarnings("CharsetObjectCanBeUsed")
public class LruDiskCache {

	/**
	 * 64 MiB: 1024 * 1024 * 64 = 67,108,864 bytes. Once the total file size goes past this, the
	 * library evicts the least recently used entries.
	 */
	private static final long DISK_CACHE_SIZE = 1024 * 1024 * 64;
	private static final int VALUE_COUNT = 1;

	private final File dir;
	/**
	 * Passed to DiskLruCache.open. The library discards existing entries when this differs from
	 * the version recorded in the directory.
	 */
	private final int appVersion;
	private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

	private DiskLruCache diskCache;

	public LruDiskCache(File dir, int appVersion){
		this.dir = dir;
		this.appVersion = appVersion;

		openDiskCache();
	}

	public void put(String key, Bitmap bitmap){
		try {
			openDiskCacheIfClosed();

			DiskLruCache.Editor editor = diskCache.edit(key);
			// A null editor means the entry is already being edited, so this write is skipped.
			if (editor == null) return;

			if (!writeBitmapToFile(bitmap, editor)) {
				Timber.log(Log.INFO, "Bitmap not saved to cache");
			}
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
		}
	}

	public Bitmap get(String key){
		try {
			openDiskCacheIfClosed();

			DiskLruCache.Snapshot snapshot = diskCache.get(key);
			if (snapshot != null) {
				return readBitmapFromFile(snapshot);
			} else {
				return null;
			}
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
			return null;
		}
	}

	public void clear(){
		try {
			// delete removes every cached file and closes the cache. The next put or get then
			// reopens an empty one.
			diskCache.delete();
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
		}
	}

	public void close(){
		try {
			diskCache.close();
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
		}
	}

	private void openDiskCache() {
		try {
			diskCache = DiskLruCache.open(dir, appVersion, VALUE_COUNT, DISK_CACHE_SIZE);
		} catch (IOException e) {
			Timber.e(new ImageCacheException(e));
		}
	}

	private void openDiskCacheIfClosed(){
		if(diskCache==null || diskCache.isClosed()){
			openDiskCache();
		}
	}

	private boolean writeBitmapToFile( Bitmap bitmap, DiskLruCache.Editor editor )
			throws IOException {

		try (OutputStream out = new BufferedOutputStream(editor.newOutputStream(0))) {
			// PNG is lossless, so the quality argument of 100 has no effect. A false result is
			// turned into an exception so that the edit is aborted below.
			if (!bitmap.compress(compressFormat, 100, out)) {
				throw new IOException("Bitmap compress error");
			}
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
			editor.abort();
			return false;
		}
		// The commit happens only after the try block has closed, and so flushed, the output
		// stream. A commit failure propagates to put's handler.
		editor.commit();
		return true;
	}

	private Bitmap readBitmapFromFile(DiskLruCache.Snapshot snapshot) {
		Bitmap bitmap = null;
		InputStream inputStream = snapshot.getInputStream(0);
		snapshot.getLength(0);
		try (InputStream in = new BufferedInputStream(inputStream)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Timber.e(new ImageCacheException(e));
		}

		return bitmap;
	}
}
