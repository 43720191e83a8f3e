/*
 * Stores ResourceDecoders in named buckets and returns matches in bucket priority order.
 * bucketPriorityList fixes the order in which buckets are searched, and bucketMap holds each
 * bucket's entries in insertion order. add2 creates a bucket on first use at the lowest priority,
 * and setBucketPriorityList reorders buckets without dropping existing ones. All public methods
 * are synchronized on the registry.
 */
package app.registry;

import app.image.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceDecoderRegistry
{
	private final List<String> bucketPriorityList = new ArrayList<String>();
	private final Map<String, List<DecoderEntry<?, ?>>> bucketMap =
		new HashMap<String, List<DecoderEntry<?, ?>>>();
	
	private synchronized List<DecoderEntry<?, ?>> getOrCreateBucket(String bucket)
	{
		List<DecoderEntry<?, ?>> entries;
		// A new bucket name goes to the end of the priority list; known names keep their place.
		if (!bucketPriorityList.contains(bucket))
		{
			bucketPriorityList.add(bucket);
		}
		entries = bucketMap.get(bucket);
		if (entries == null)
		{
			entries = new ArrayList<DecoderEntry<?, ?>>();
			bucketMap.put(bucket, entries);
		}
		return entries;
	}
	
	public synchronized <T, R> void add2(String bucket, ResourceDecoder<T, R> decoder,
		Class<T> dataClass, Class<R> resourceClass)
	{
		List<DecoderEntry<?, ?>> entries = getOrCreateBucket(bucket);
		entries.add(new DecoderEntry<T, R>(dataClass, resourceClass, decoder));
	}
	
	public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(Class<T> dataClass,
		Class<R> resourceClass)
	{
		List<ResourceDecoder<T, R>> result = new ArrayList<ResourceDecoder<T, R>>();
		// Results come bucket by bucket in priority order, then by registration order within each
		// bucket.
		for (String bucket : bucketPriorityList)
		{
			List<DecoderEntry<?, ?>> entries = bucketMap.get(bucket);
			// A name can be in the priority list with no entries, for example one named only
			// through setBucketPriorityList, so it is skipped.
			if (entries == null)
			{
				continue;
			}
			for (DecoderEntry<?, ?> entry : entries)
			{
				@SuppressWarnings("unchecked")
				DecoderEntry<T, R> castEntry = (DecoderEntry<T, R>) entry;
				if (entry.matches(dataClass, resourceClass))
				{
					result.add(castEntry.decoder);
				}
			}
		}
		return result;
	}
	
	public synchronized <T, R> List<Class<R>> getRegisteredResourceClasses(
		Class<T> dataClass, Class<R> resourceClass)
	{
		List<Class<R>> result = new ArrayList<Class<R>>();
		for (String bucket : bucketPriorityList)
		{
			List<DecoderEntry<?, ?>> entries = bucketMap.get(bucket);
			if (entries == null)
			{
				continue;
			}
			for (DecoderEntry<?, ?> entry : entries)
			{
				@SuppressWarnings("unchecked")
				DecoderEntry<T, R> castEntry = (DecoderEntry<T, R>) entry;
				// Each matching resource class is listed once, at the position of its first match.
				if (entry.matches(dataClass, resourceClass)
					&& !result.contains(castEntry.resourceClass))
				{
					result.add(castEntry.resourceClass);
				}
			}
		}
		return result;
	}
	
	public synchronized void setBucketPriorityList(List<String> bucketPriorityList)
	{
		// Example: with buckets [A, B, C] and a new list [C, X], the result is [C, X, A, B]. The
		// named buckets come first in the given order, then the old ones left out keep their
		// relative order.
		List<String> previousBuckets = new ArrayList<String>(this.bucketPriorityList);
		this.bucketPriorityList.clear();
		for (String bucket : bucketPriorityList)
		{
			this.bucketPriorityList.add(bucket);
		}
		for (String bucket : previousBuckets)
		{
			if (!bucketPriorityList.contains(bucket))
			{
				this.bucketPriorityList.add(bucket);
			}
		}
	}
	
	private static class DecoderEntry<T, R>
	{
		private final Class<T> dataClass;
		final Class<R> resourceClass;
		final ResourceDecoder<T, R> decoder;
		
		public DecoderEntry(Class<T> dataClass, Class<R> resourceClass,
			ResourceDecoder<T, R> decoder)
		{
			this.dataClass = dataClass;
			this.resourceClass = resourceClass;
			this.decoder = decoder;
		}
		
		/**
		 * Example: an entry registered with data Object and resource String matches a query for
		 * data Integer and resource CharSequence. It does not match a query whose resource class
		 * is a subtype of String's opposite direction, such as an entry for CharSequence asked for
		 * String.
		 */
		public boolean matches(Class<?> dataClass, Class<?> resourceClass)
		{
			return this.dataClass.isAssignableFrom(dataClass)
				&& resourceClass.isAssignableFrom(this.resourceClass);
		}
	}
}
