package org.apache.http.client;

/**
 * Test classpath only: the Apache HTTP client type that Volley's legacy branch names. A device
 * supplies it from the platform (org.apache.http.legacy); the JVM verifier needs it to load Volley,
 * whose HttpClient branch never runs on SDK 9+.
 */
public interface HttpClient {
}
