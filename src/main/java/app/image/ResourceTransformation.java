/*
 * A cache-keyed transform of a Resource to the given output width and height.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation extends CacheKey {


  Resource transform(
      Context context,
      Resource resource,
      int outWidth,
      int outHeight
  );


}
