/*
 * Maps data classes to FileEncoders. Entries are searched in registration order, so the first
 * entry whose registered type is the class or a supertype of it wins; getEncoder returns null when
 * none matches. Both public methods are synchronized on the registry.
 */
package app.registry;

import app.image.FileEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry
{
	private final List<Entry> entries = new ArrayList<Entry>();
	
	public synchronized <T> void register(Class<T> clazz, FileEncoder<T> encoder)
	{
		entries.add(new Entry(clazz, encoder));
	}
	
	public synchronized <T> FileEncoder<T> getEncoder(Class<T> clazz)
	{
		for (Entry entry : entries)
		{
			if (entry.handles(clazz))
			{
				@SuppressWarnings("unchecked")
				FileEncoder<T> result = (FileEncoder<T>) entry.encoder;
				
				return result;
			}
		}
		return null;
	}
	
	private static final class Entry
	{
		private final Class<?> type;
		final FileEncoder<?> encoder;
		
		Entry(Class<?> type, FileEncoder<?> encoder)
		{
			this.type = type;
			this.encoder = encoder;
		}
		
		/**
		 * Example: an entry registered for Object handles String, but one registered for String
		 * does not handle Object.
		 */
		boolean handles(Class<?> dataClass)
		{
			return type.isAssignableFrom(dataClass);
		}
	}
}
