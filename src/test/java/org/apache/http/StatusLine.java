package org.apache.http;

/** Test classpath only: an Apache HTTP type Volley names (see org.apache.http.client.HttpClient). */
public interface StatusLine {
}
