package org.apache.http.conn;

/** Test classpath only: an Apache HTTP type Volley names (see org.apache.http.client.HttpClient). */
public class ConnectTimeoutException extends java.io.InterruptedIOException {
}
