package com.albetia.hhbaseutils.model.event;

/**
 * Posted after a used image was added to the cart item.
 */
public class ImageUploadEvent {
}
