package com.zenvirix.jiaotadian.bean;

import java.io.Serializable;

/**
 * A tip shown on the order confirmation.
 */
public class TipsItemModel implements Serializable {
}
