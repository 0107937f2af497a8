/*
 * Static facade over SystemApi. Most methods pass their argument straight through, while sanitize
 * trims the text and filters out blank input, and recognize reads and Base64-encodes a file first.
 */
package com.zenvirix.jiaotadian.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/**
 * The system texts and VIN calls of the VIN, sign-in and foot pad screens, under the names those
 * screens use.
 */
public class TextSanitizer {

    /**
     * The alert texts of a scene.
     */
    public static String fetch(int scene) {
        return SystemApi.getAlertWord(scene);
    }

    /**
     * Makes the same call as fetch(int): both return getAlertWord for the scene.
     */
    public static String getPayItems(int scene) {
        return SystemApi.getAlertWord(scene);
    }

    /**
     * The share text.
     */
    public static String fetch() {
        return SystemApi.getShareWord();
    }

    public static String getTextList(String scene) {
        return SystemApi.getShowTextList(scene);
    }

    public static String submit(String vin) {
        return SystemApi.queryVin(vin);
    }

    /**
     * Commits the foot pad order text typed by the user; empty text is not sent and gives "".
     */
    public static String sanitize(String orderDetail) {
        if (orderDetail == null || orderDetail.trim().isEmpty()) {
            return "";
        }
        // Only the trimmed text is sent, e.g. "  note  " goes as "note".
        return SystemApi.submitOrder(orderDetail.trim());
    }

    /**
     * Sends the image file, Base64 encoded, for VIN recognition; an unreadable file gives "".
     */
    public static String recognize(String imagePath) {
        try {
            // Reads the whole file into memory at once. A null path makes new File throw
            // NullPointerException, which is caught below in the same way as a read failure.
            byte[] image = Files.readAllBytes(new File(imagePath).toPath());
            return SystemApi.ocrVin(Base64.getEncoder().encodeToString(image));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
