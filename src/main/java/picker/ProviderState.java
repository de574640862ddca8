package picker;

import android.content.Intent;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

/** An image pick request (ImagePicker's builder, reduced): the chosen source and the intent that opens it. */
public class ProviderState {
    public ImageProvider provider = ImageProvider.GALLERY;

    public Intent build() {
        return provider == ImageProvider.CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}
