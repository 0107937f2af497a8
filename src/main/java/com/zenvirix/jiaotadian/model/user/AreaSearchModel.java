package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * A region found by the area search.
 */
public class AreaSearchModel implements Serializable {
}
