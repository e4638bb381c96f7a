/*
 * Loads a weather scene from up to two folders on disk into the host fragment's background and
 * overlay views. For the first folder, data.json is parsed as a Lottie animation whose result goes
 * to PrimaryLottieLoadCallback. If data.json is absent, data.png is decoded and shown as a still
 * image instead. For the optional second folder, data.json is parsed for the overlay view and
 * handed to SecondaryLottieLoadCallback. Each folder's images subfolder, when present, becomes
 * that view's image asset source.
 */
package com.lorvavel.vitiaz.weather.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.weather.util.WeatherResMapper.WeatherRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieCompositionFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherAnimationFolderLoader implements Function2<File, File, Unit> {
    public final WeatherHomeFragment host;
    public final String folderPrefix;
    public final WeatherRes callback;

    public WeatherAnimationFolderLoader(WeatherHomeFragment host, String folderPrefix, WeatherRes callback) {
        this.host = host;
        this.folderPrefix = folderPrefix;
        this.callback = callback;
    }


    @Override
    public final Unit invoke(File dataFolder, File last2) {
        dataFolder.getName();
        Objects.toString(last2);
        File dataFile = new File(dataFolder, "data.json");
        File dataFile2 = new File(dataFolder, "data.png");

        // data.json wins over data.png when both exist. With neither file, the background view is
        // left untouched.
        if (dataFile.exists()) {
            // Prepare asset delegates pointing to images under each folder
            File imgDir = new File(dataFolder, "images");
            FileInputStream is = null;
            try {
                is = new FileInputStream(dataFile);
            } catch (FileNotFoundException ignored) {
            }
            // A stream that fails to open leaves the background unchanged and registers no
            // callback.
            if (is != null) {
                // Set a delegate for the main animation: it should read images from dataFolder's own images/
                if (imgDir.exists()) {
                    ImageAssetDelegate delegate = new BackgroundImageAssetDelegate(imgDir);
                    this.host.binding.backGroupView.setImageAssetDelegate(delegate);
                } else {
                    // Clearing the delegate stops one set by an earlier folder from serving images
                    // for this one.
                    this.host.binding.backGroupView.setImageAssetDelegate(null);
                }

                // Main layer uses dataFolder/data.json
                LottieCompositionFactory.fromJsonInputStream(is, folderPrefix + dataFolder.getName()).addListener(new PrimaryLottieLoadCallback(this));
            }
        } else if (dataFile2.exists()) {
            // Any running Lottie animation is stopped and rewound before a static bitmap replaces
            // it.
            this.host.binding.backGroupView.cancelAnimation();
            this.host.binding.backGroupView.setProgress(0);
            LottieAnimationView backGroupView = this.host.binding.backGroupView;
            String absolutePath = dataFile2.getAbsolutePath();
            Bitmap bitmap;
            try {
                File imageFile = new File(absolutePath);
                if (imageFile.exists()) {
                    try (FileInputStream imageStream = new FileInputStream(imageFile)) {
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    }
                } else {
                    bitmap = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            // A null bitmap clears the view's image; this happens for a missing file, undecodable
            // data or any exception during decoding.
            backGroupView.setImageBitmap(bitmap);
        }
        // The overlay is only changed when a second folder is given. With null, the overlay view
        // keeps whatever it showed.
        if (last2 != null) {
            // For the previous folder (overlay), the delegate should read from last2's own images/
            File lastImgDir = new File(last2, "images");
            if (lastImgDir.exists()) {
                ImageAssetDelegate delegate = new ForegroundImageAssetDelegate(lastImgDir);
                this.host.binding.overlayView.setImageAssetDelegate(delegate);
            } else {
                this.host.binding.overlayView.setImageAssetDelegate(null);
            }

            File lastFile = new File(last2, "data.json");
            FileInputStream lis = null;
            try {
                lis = new FileInputStream(lastFile);
            } catch (Exception ignored) {
            }
            if (lis != null) {
                // A missing data.json here is caught as an exception and skips the overlay load.
                // The cache key is null, unlike the background's folderPrefix plus folder name.
                LottieCompositionFactory.fromJsonInputStream(lis, null).addListener(new SecondaryLottieLoadCallback(this));
            }
        }
        return Unit.INSTANCE;
    }
}
