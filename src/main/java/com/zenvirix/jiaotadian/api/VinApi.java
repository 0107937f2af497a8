/*
 * Forwards the base64 photo data to SystemApi.ocrVin and returns that call's VIN string unchanged.
 */
package com.zenvirix.jiaotadian.api;

/**
 * VIN recognition from a photo.
 */
public class VinApi {

    public static String recognizeVin(String imageBase64Data) {
        return SystemApi.ocrVin(imageBase64Data);
    }
}
