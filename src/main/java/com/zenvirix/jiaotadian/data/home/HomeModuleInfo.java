package com.zenvirix.jiaotadian.data.home;

import java.io.Serializable;

/**
 * A module of the home page.
 */
public class HomeModuleInfo implements Serializable {
}
