/*
 * Caches a List of classes per triple of classes. getList reuses one ClassTripleKey across
 * lookups: getAndSet(null) takes it exclusively, so a concurrent caller builds its own, and the
 * key is put back afterwards. putList stores a new key, because the pooled one is re-set by later
 * lookups.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

public class ListCacheByTriple
{
	private final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<ClassTripleKey>();
	
	private final androidx.collection.a_2<ClassTripleKey, List<Class<?>>> cache =
		new androidx.collection.a_2<ClassTripleKey, List<Class<?>>>();
	
	public List<Class<?>> getList(Class<?> first, Class<?> second,
		Class<?> third)
	{
		ClassTripleKey key = reusableKey.getAndSet(null);
		if (key == null)
		{
			key = new ClassTripleKey(first, second, third);
		} else
		{
			key.set(first, second, third);
		}
		List<Class<?>> result;
		// Reads and writes both lock on cache, so lookups and insertions from different threads
		// never overlap.
		synchronized (cache)
		{
			result = cache.get(key);
		}
		reusableKey.set(key);
		return result;
	}
	
	public void putList(Class<?> dataClass, Class<?> resourceClass,
		Class<?> transcodeClass, List<Class<?>> exceptionList)
	{
		synchronized (cache)
		{
			cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass),
				exceptionList);
		}
	}
}
