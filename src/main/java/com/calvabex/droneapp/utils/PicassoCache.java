/*
 * Implements Picasso's Cache in two tiers: an in-memory LRU of bitmaps sized in bytes, backed by
 * an LruDiskCache in a picasso_cache subfolder. Both tiers store under a key made by convertKey,
 * so reads and writes for the same request string reach the same entry. A read tries memory first
 * and copies any disk hit into memory, while a write goes to both tiers. The size reports cover
 * the memory tier only.
 */
package com.calvabex.droneapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.squareup.picasso.Cache;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class PicassoCache implements Cache {

	private static final String CACHE_SUB_DIR = "picasso_cache";
	private static final String TAG = "PicassoCache";

	private LruCache<String, Bitmap> memoryCache;
	private LruDiskCache diskCache;

	public PicassoCache(Context context, File cacheDir, int appVersion) {
		memoryCache = new LruCache<String, Bitmap>(calculateCacheSize(context)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Each entry is weighed by its pixel byte count, so the limit from
				// calculateCacheSize is in bytes.
				return value.getByteCount();
			}
		};
		diskCache = new LruDiskCache(new File(cacheDir, CACHE_SUB_DIR), appVersion);
	}

	@Override
	public Bitmap get(String key) {
		if ( key == null ) {
			Timber.log(Log.INFO, "PicassoCache::get key is null");
			return null;
		}
		String finalKey = convertKey(key, true);
		Bitmap bitmap = memoryCache.get(finalKey);

		if( bitmap == null ){
			// A memory miss falls back to disk. A disk hit is put into memory so the next read
			// skips the disk.
			bitmap = diskCache.get(finalKey);
			if( bitmap != null ){
				memoryCache.put(finalKey, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	public void set(String key, Bitmap bitmap) {
		if ( key == null || bitmap == null ) {
			Timber.log(Log.INFO, "PicassoCache::set key is null");
			return;
		}
		String finalKey = convertKey(key, true);
		memoryCache.put(finalKey, bitmap);
		diskCache.put(finalKey, bitmap);
	}

	@Override
	public int size() {
		return memoryCache.size();
	}

	@Override
	public int maxSize() {
		return memoryCache.maxSize();
	}

	@Override
	public void clearKeyUri(String keyPrefix) {
	}

	@Override
	public void clear() {
		memoryCache.evictAll();
		// Clearing the disk tier also closes the disk cache; LruDiskCache reopens it on the next
		// get or set.
		diskCache.clear();
	}

	private String convertKey(String key, boolean alwaysHash) {
		String finalKey = key;
		try {
			finalKey = finalKey.replace("\n", "");
			URI uri = new URI(finalKey.trim());
			finalKey = uri.getPath();
			finalKey = finalKey.replaceAll("\\W+", "");
			finalKey = finalKey.replaceAll("_", "");
			finalKey = finalKey.toLowerCase();
			// Both callers pass alwaysHash as true, so the result is the SHA-256 of the key with
			// newlines removed: 64 hex characters. The cleaned path is used only when hashing is
			// unavailable.
			if ( finalKey.length() >= 64 || alwaysHash ) {
				String hashKey = generateCacheKey(key.replace("\n", ""));
				finalKey = hashKey != null ? hashKey : finalKey.substring(0, 64);
			}
		} catch (URISyntaxException e) {
			// When the key does not parse as a URI, the key with newlines removed is returned
			// unhashed.
			Timber.e(e);
		}
		return finalKey;
	}

	public String generateCacheKey( String txt ) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			Timber.e(e);
			return null;
		}

		byte[] hash = digest.digest(txt.getBytes(StandardCharsets.UTF_8));

		// Convert the byte array to a hex string.
		StringBuilder hexString = new StringBuilder();
		for ( byte aHash : hash ) {
			// Masking with 0xff makes negative bytes positive, so -1 becomes ff. Single-digit
			// values get a leading zero, so 0x0a gives 0a.
			String hex = Integer.toHexString(0xff & aHash);
			if (hex.length() == 1) hexString.append('0');
			hexString.append(hex);
		}

		return hexString.toString();
	}

	private int calculateCacheSize(@NonNull Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
		// Large-heap apps use the bigger memory class, and either value is in megabytes. For
		// example, 256 MB gives 268,435,456 / 7 = 38,347,922 bytes.
		int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
		// Target about 1/7 of the available heap.
		return  (int) (memoryClass * 1024L * 1024L / 7);
	}
}
