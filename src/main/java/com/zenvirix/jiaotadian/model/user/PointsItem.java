package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * A points record of the daily tasks.
 */
public class PointsItem implements Serializable {
}
