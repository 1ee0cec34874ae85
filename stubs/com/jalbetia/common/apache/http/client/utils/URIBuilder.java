// Stand-in for the search API's repackaged copy of Apache HttpClient's URIBuilder; hands on to it.
package com.jalbetia.common.apache.http.client.utils;

public class URIBuilder extends org.apache.http.client.utils.URIBuilder {
}
