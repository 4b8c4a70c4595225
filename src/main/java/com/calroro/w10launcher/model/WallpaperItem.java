package com.calroro.w10launcher.model;

/**
 * A wallpaper from the wallpapers API, also kept as JSON in the applied-items history. A static
 * wallpaper has only imageUrl; a parallax one has the three layer URLs and factors; a video one
 * has videoUrl or fileUrl; a 3D one has modelUrl and the camera values.
 */
public class WallpaperItem {
    public String id;
    public String title;
    public String category;
    public String imageUrl;
    /** Size of the file in bytes. */
    public long fileSize;
    public long downloadCount;
    public String fileUrl;
    public String videoUrl;
    public String backUrl;
    public String middleUrl;
    public String topUrl;
    public float backFactor;
    public float middleFactor;
    public float topFactor;
    public String modelUrl;
    public String backgroundUrl;
    /** Draws backgroundUrl as the page background instead of inside the 3D scene. */
    public boolean useAsBackground;
    public float cameraDistance;
    public float cameraAzimuth;
    public float cameraPolar;
    /** Largest yaw and pitch, in degrees, that device tilt may add to the camera. */
    public float maxYawOffset;
    public float maxPitchOffset;
}
