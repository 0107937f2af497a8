package com.zenvirix.jiaotadian.model.event;

/**
 * Posted when a chat image finished loading, so image messages redraw.
 */
public class ImageUpdateEvent {
}
