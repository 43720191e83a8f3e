/*
 * Caches one path object per triple of data, resource and transcode classes, with every access
 * locking on cache. Lookups borrow a pooled ClassTripleKey and return it afterwards, while put
 * stores a fresh key that later lookups cannot alter. A null path is stored as the shared
 * EMPTY_LOAD_PATH, which isEmptyLoadPath recognises.
 */
package app.registry;

import com.bumptech.glide.load.engine.q_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;
import transcode.DefaultTranscoder;

public class LoadPathCache
{
	/**
	 * Built once with Object for all three classes; the same instance is stored for every triple
	 * that is put without a path.
	 */
	@SuppressWarnings({"unchecked"})
	private static final q_2 EMPTY_LOAD_PATH =
		new q_2(Object.class, Object.class, Object.class,
			Collections.singletonList(new com.bumptech.glide.load.engine.g_2(Object.class, Object.class,
				Object.class, Collections.emptyList(), new DefaultTranscoder(), null)), null);
	
	private final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<ClassTripleKey>();
	
	private final androidx.collection.a_2<ClassTripleKey, q_2> cache =
		new androidx.collection.a_2<ClassTripleKey, q_2>();
	
	private ClassTripleKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass)
	{
		// Taking the key with getAndSet(null) gives this caller sole use of it. If another thread
		// holds it, a new key is allocated instead.
		ClassTripleKey key = reusableKey.getAndSet(null);
		if (key == null)
		{
			key = new ClassTripleKey();
		}
		key.set(dataClass, resourceClass, transcodeClass);
		return key;
	}
	
	public q_2 get(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass)
	{
		ClassTripleKey key = obtainKey(dataClass, resourceClass, transcodeClass);
		q_2 result;
		
		synchronized (cache)
		{
			result = cache.get(key);
		}
		reusableKey.set(key);
		return result;
	}
	
	public boolean isEmptyLoadPath(q_2 path)
	{
		return EMPTY_LOAD_PATH.equals(path);
	}
	
	public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
		q_2 path)
	{
		synchronized (cache)
		{
			cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass),
				path == null ? EMPTY_LOAD_PATH : path);
		}
	}
}
