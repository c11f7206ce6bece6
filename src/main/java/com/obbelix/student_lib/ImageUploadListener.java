package com.obbelix.student_lib;

/**
 * Progress of an image upload; a failure hands back the local image path.
 */
public interface ImageUploadListener {
    /**
     * Receives the local path back, not a server address, on failure.
     */
    void onUploadStart();

    void onUploadProgress(int progress);

    void onUploadSuccess();

    void onUploadFailed(String imagePath);
}
