package org.apache.http.entity;

/** Test classpath only: an Apache HTTP type Volley names (see org.apache.http.client.HttpClient). */
public class BasicHttpEntity implements org.apache.http.HttpEntity {
}
