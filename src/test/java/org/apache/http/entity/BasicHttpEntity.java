package org.apache.http.entity;

/** Test classpath only, for Volley: see org.apache.http.client.HttpClient. */
public class BasicHttpEntity implements org.apache.http.HttpEntity {
}
