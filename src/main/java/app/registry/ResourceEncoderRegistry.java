/*
 * Maps resource classes to ResourceEncoders. getEncoder scans entries by index in registration
 * order and returns the first whose registered type equals or is a supertype of the requested
 * class, or null if none matches. Registering a second encoder for a class already covered does
 * not override the first.
 */
package app.registry;

import app.image.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry
{
	private final List<EncoderEntry<?>> entries = new ArrayList<EncoderEntry<?>>();
	
	public synchronized <Z> void register(Class<Z> clazz, ResourceEncoder<Z> encoder)
	{
		entries.add(new EncoderEntry<Z>(clazz, encoder));
	}
	
	public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> clazz)
	{
		for (int i = 0, size = entries.size(); i < size; i++)
		{
			EncoderEntry<?> entry = entries.get(i);
			if (entry.handles(clazz))
			{
				@SuppressWarnings("unchecked")
				ResourceEncoder<Z> result = (ResourceEncoder<Z>) entry.encoder;
				
				return result;
			}
		}
		return null;
	}
	
	private static final class EncoderEntry<T>
	{
		private final Class<T> type;
		final ResourceEncoder<T> encoder;
		
		EncoderEntry(Class<T> type, ResourceEncoder<T> encoder)
		{
			this.type = type;
			this.encoder = encoder;
		}
		
		boolean handles(Class<?> resourceClass)
		{
			return type.isAssignableFrom(resourceClass);
		}
	}
}
