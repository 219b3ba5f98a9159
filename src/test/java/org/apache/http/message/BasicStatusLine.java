package org.apache.http.message;

/** Test classpath only: an Apache HTTP type Volley names (see org.apache.http.client.HttpClient). */
public class BasicStatusLine implements org.apache.http.StatusLine {
}
