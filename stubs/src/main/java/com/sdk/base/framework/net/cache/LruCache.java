// Stand-in for the China Unicom one-key login SDK (not served by any registry): a size-bounded
// least-recently-used cache whose entries also expire at a given time (ms since the epoch).
// Subclasses give each entry's size through sizeOf (1 by default).
package com.sdk.base.framework.net.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

	private final LinkedHashMap<K, V> map;
	private final LinkedHashMap<K, Long> expiries;
	private final int maxSize;
	private int size;

	public LruCache(int maxSize) {
		if (maxSize <= 0) {
			throw new IllegalArgumentException("maxSize <= 0");
		}
		this.maxSize = maxSize;
		this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
		this.expiries = new LinkedHashMap<K, Long>(0, 0.75f, true);
	}

	public final synchronized V get(K key) {
		if (key == null) {
			throw new NullPointerException("key == null");
		}
		V value = map.get(key);
		if (value == null) {
			return null;
		}
		Long expiry = expiries.get(key);
		if (expiry != null && expiry.longValue() < System.currentTimeMillis()) {
			remove(key);
			return null;
		}
		return value;
	}

	public final synchronized V put(K key, V value, long expiryTimestamp) {
		if (key == null || value == null) {
			throw new NullPointerException("key == null || value == null");
		}
		size += safeSizeOf(key, value);
		V previous = map.put(key, value);
		expiries.put(key, expiryTimestamp);
		if (previous != null) {
			size -= safeSizeOf(key, previous);
		}
		trimToSize(maxSize);
		return previous;
	}

	public final synchronized V remove(K key) {
		if (key == null) {
			throw new NullPointerException("key == null");
		}
		V previous = map.remove(key);
		expiries.remove(key);
		if (previous != null) {
			size -= safeSizeOf(key, previous);
		}
		return previous;
	}

	public final synchronized void evictAll() {
		trimToSize(-1);
	}

	public final synchronized int size() {
		return size;
	}

	public final synchronized int maxSize() {
		return maxSize;
	}

	protected int sizeOf(K key, V value) {
		return 1;
	}

	private void trimToSize(int max) {
		Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
		while (size > max && it.hasNext()) {
			Map.Entry<K, V> eldest = it.next();
			it.remove();
			expiries.remove(eldest.getKey());
			size -= safeSizeOf(eldest.getKey(), eldest.getValue());
		}
	}

	private int safeSizeOf(K key, V value) {
		int result = sizeOf(key, value);
		if (result < 0) {
			throw new IllegalStateException("Negative size: " + key + "=" + value);
		}
		return result;
	}
}
