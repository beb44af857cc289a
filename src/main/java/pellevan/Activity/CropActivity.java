/*
 * Lets the user crop a bitmap handed in by the launching intent, then returns the crop to the
 * caller. onCreate loads the "Image" extra into the crop view. The button takes the cropped
 * bitmap, plays a short tone and finishes with RESULT_OK. onDestroy frees the tone generator.
 */
package pellevan.Activity;

import pellevan.com.handheld.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {
    CropImageView cropImageView;
    Button crop_btn;

    private ToneGenerator toneGen1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The tone generator plays on the music stream at relative volume 100, the maximum. It
        // holds a native resource, so onDestroy must release it.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        cropImageView = findViewById(R.id.cropImageView);
        crop_btn = findViewById(R.id.crop_btn);

        // Shows the bitmap passed in by the caller so it can be cropped.
        Intent intent = getIntent();
        if (intent != null) {
            Bitmap bitmap = intent.getParcelableExtra("Image");
            if (bitmap != null) {
                Log.e("bitmap", String.valueOf(bitmap));
                cropImageView.setImageBitmap(bitmap);
            }
        }
        else
        {
            Log.e("bitmap null","");
        }

        crop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap cropped = cropImageView.getCroppedImage();
                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                // The launching intent is reused as the result, so the caller gets back its own
                // extras plus the crop under "cropedimage".
                Intent data = getIntent();
                data.putExtra("cropedimage", cropped);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        toneGen1.release();
        super.onDestroy();
    }
}
