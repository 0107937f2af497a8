/*
 * Accepts every host name for any TLS session, because verify always returns true.
 */
package com.zenvirix.jiaotadian.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession session) {
    return true;
  }
}
