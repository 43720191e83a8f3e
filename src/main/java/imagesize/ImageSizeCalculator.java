/*
 * Computes a display size for an image of fixed width and height within maximum bounds. An image
 * smaller than both bounds is scaled up, keeping its aspect ratio, until one side meets its bound.
 * Any other image keeps its own size. The result is a small value type that stores height and
 * width.
 */
package imagesize;

import kotlin.math.MathKt;

public final class ImageSizeCalculator {
    private final int width;
    private final int height;

    public ImageSizeCalculator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final ImageSizeCalculator.CalculatedImageSize calculate(int maxWidthPx, int maxHeightPx) {
        // Scaling happens only when both sides are strictly below their maximums. So a 500 by 200
        // image with max 400x300 comes back as 500x200, even though it is wider than the maximum.
        if (this.width < maxWidthPx && this.height < maxHeightPx) {
            double ratio;
            double current;
            // The side with the smaller scale factor is fitted, and a tie uses width. For example,
            // a 100 wide by 50 high image with max 400x300 uses width: scale 4.0 gives height 200 and
            // width 400.
            if ((double)maxHeightPx / (double)this.height < (double)maxWidthPx / (double)this.width) {
                ratio = (double)maxHeightPx;
                current = (double)this.height;
            } else {
                ratio = (double)maxWidthPx;
                current = (double)this.width;
            }

            // Both sides are below their bounds here, so the scale is always greater than 1.
            double scale = ratio / current;
            // Note the argument order is height, then width. For example, 30 wide by 20 high with
            // max 100x100 picks width (3.33 is less than 5), which gives height round(66.67) = 67
            // and width 100.
            return new ImageSizeCalculator.CalculatedImageSize(MathKt.roundToInt((double)this.height * scale), MathKt.roundToInt((double)this.width * scale));
        } else {
            return new ImageSizeCalculator.CalculatedImageSize(this.height, this.width);
        }
    }

    /**
     * Result holder compared by both dimensions. Its constructor takes height before width.
     */
    public static final class CalculatedImageSize {
        private final int heightPixels;
        private final int widthPixels;

        public CalculatedImageSize(int heightPixels, int widthPixels) {
            this.heightPixels = heightPixels;
            this.widthPixels = widthPixels;
        }

        public final int getHeightPixels() {
            return this.heightPixels;
        }

        public final int getWidthPixels() {
            return this.widthPixels;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ImageSizeCalculator.CalculatedImageSize)) {
                return false;
            } else {
                ImageSizeCalculator.CalculatedImageSize otherSize = (ImageSizeCalculator.CalculatedImageSize)other;
                if (this.heightPixels != otherSize.heightPixels) {
                    return false;
                } else {
                    return this.widthPixels == otherSize.widthPixels;
                }
            }
        }

        public int hashCode() {
            return Integer.hashCode(this.heightPixels) * 31 + Integer.hashCode(this.widthPixels);
        }

        public String toString() {
            return "CalculatedImageSize(heightPixels=" + this.heightPixels + ", widthPixels=" + this.widthPixels + ")";
        }
    }
}
