/*
 * Package-private class that declares no fields or methods.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

class LoggingHelper {
}
