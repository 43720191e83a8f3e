package app.animation;

import units.Density;

/**
 * Implementations turn a time in milliseconds into a float, and receive the Density passed as
 * task.
 */
public interface ValueProvider
{
	float valueAt(long timeMillis, Density task);
}
