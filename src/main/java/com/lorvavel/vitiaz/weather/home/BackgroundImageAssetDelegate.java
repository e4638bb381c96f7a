package com.lorvavel.vitiaz.weather.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

// Delegate to resolve image assets inside the background folder
public final class BackgroundImageAssetDelegate implements ImageAssetDelegate {
    public final File imageDir;

    public BackgroundImageAssetDelegate(File imageDir) {
        this.imageDir = imageDir;
    }

    /**
     * Builds imageDir/<asset.getFileName()> and decodes it. BitmapFactory.decodeFile returns null when that
     * file is absent or cannot be decoded.
     */
    @Override
    public final @Nullable Bitmap fetchBitmap(LottieImageAsset asset) {
        String path = imageDir.getAbsolutePath() + "/" + asset.getFileName();
        return BitmapFactory.decodeFile(path);
    }
}
