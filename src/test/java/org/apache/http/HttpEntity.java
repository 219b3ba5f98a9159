package org.apache.http;

/** Test classpath only, for Volley: see org.apache.http.client.HttpClient. */
public interface HttpEntity {
}
