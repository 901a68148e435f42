/*
 * Caches response bodies as strings keyed by URL in an LRU cache with a per-entry expiry time. It
 * also decides by HTTP method whether a request may be cached at all, and only GET is registered
 * as cacheable.
 */
package com.sdk.base.framework.net;

import android.text.TextUtils;

import com.sdk.base.framework.net.cache.LruCache;

import java.util.concurrent.ConcurrentHashMap;

public class RequestCache {

	private static long defaultTtl = 60000L;

	private static final ConcurrentHashMap<String, Boolean> cacheableMethods;

	private static ConcurrentHashMap<String, Object> globalCache;

	static {
		cacheableMethods = new ConcurrentHashMap<String, Boolean>(10);
		cacheableMethods.put(HttpRequest.HttpMethod.GET.toString(), true);

		globalCache = new ConcurrentHashMap<String, Object>(10);
	}

	private int maxSize = 102400;
	private final LruCache<String, String> lruCache;

	public RequestCache() {
		this(102400, 60000L);
	}

	public RequestCache(int maxSize, long defaultTtl) {
		this.maxSize = maxSize;
		// The TTL is static, so each new instance replaces the value getDefaultTtl returns for all
		// callers.
		RequestCache.defaultTtl = defaultTtl;
		this.lruCache = new LruCache<String, String>(maxSize) {

			@Override
			protected int sizeOf(String key, String value) {
				// Each entry's weight is the character count of its value, or zero for null.
				return value == null ? 0 : value.length();
			}

		};
	}

	public static long getDefaultTtl() {
		return defaultTtl;
	}

	public String get(String url) {
		if (url != null) {
			return lruCache.get(url);
		}
		return null;
	}

	public void put(String url, String content, long ttl) {
		// Null URLs or content and TTLs below 1 ms are not stored; stored entries get an absolute
		// expiry time of now plus ttl.
		if (url != null && content != null && ttl >= 1L) {
			this.lruCache.put(url, content, System.currentTimeMillis() + ttl);
		}
	}

	public boolean isCacheable(String method) {
		if (TextUtils.isEmpty(method)) {
			return false;
		}
		// Matching ignores case through upper-casing, e.g. "get" finds GET and returns true, while
		// "POST" finds nothing and returns false.
		Boolean cacheable = cacheableMethods.get(method.toUpperCase());
		return cacheable == null ? false : cacheable.booleanValue();
	}
}
