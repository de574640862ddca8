package transforms;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Crops artwork to fill the requested size, as the collage cells need. */
public class ArtworkTransformation extends CenterCrop {
}
