package org.apache.http.conn;

/** Test classpath only, for Volley: see org.apache.http.client.HttpClient. */
public class ConnectTimeoutException extends java.io.InterruptedIOException {
}
