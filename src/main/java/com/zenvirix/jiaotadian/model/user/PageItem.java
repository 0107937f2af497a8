package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * An item of a paged list.
 */
public class PageItem implements Serializable {
}
