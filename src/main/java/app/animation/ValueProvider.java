/*
 * Yields a float for a time in milliseconds and a Compose Density.
 */
package app.animation;

import androidx.compose.ui.unit.Density;

public interface ValueProvider
{
	float valueAt(long timeMillis, Density task);
}
