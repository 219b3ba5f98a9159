package org.apache.http.message;

/** Test classpath only, for Volley: see org.apache.http.client.HttpClient. */
public class BasicStatusLine implements org.apache.http.StatusLine {
}
