/*
 * Builds a link to a customer-specific reference search page. The query text, refinements and page
 * "0" go into query parameters. The client key, customer id, area, collection, an optional first
 * sort and the field list go into the fragment. On URISyntaxException it returns the exception
 * message instead of a URL, so callers always get a string.
 */
package com.jalbetia.semanticvalidation;

import com.google.common.base.Joiner;
import com.jalbetia.api.Query;
import com.jalbetia.api.model.Sort;
import com.jalbetia.common.apache.http.client.utils.URIBuilder;

import java.net.URISyntaxException;

public class RefAppUrlGenerator {

  private final String customerId;

  private final String clientKey;
  
  public RefAppUrlGenerator(String customerId, String clientKey) {
    this.customerId = customerId;
    this.clientKey = clientKey;
  }

  public String generateUrlFromQuery(Query query) {
    String refAppUrl = "";
    try {
      URIBuilder uriBuilder = new URIBuilder();
      uriBuilder.setScheme("https");
      uriBuilder.setHost(customerId + ".search-cloud.example");
      uriBuilder.setPath("/ref/index.html");
      uriBuilder.addParameter("q", query.getQuery());
      uriBuilder.addParameter("refinements", query.getRefinementString());
      uriBuilder.addParameter("p", "0");
      // Only the first sort entry is used: Descending becomes "D" and any other order "A", and an
      // empty sort list drops both keys. Fields are joined with commas, so {"title","image_url"}
      // gives "fields=title,image_url".
      uriBuilder.setFragment("clientKey=" + clientKey +
          "&customerId=" + customerId +
          "&area=" + query.getArea() +
          "&collection=" + query.getCollection() +
          (query.getSort().size() > 0 ? "&sortField=" + query.getSort().get(0).getField() +
          "&sortOrder=" + (query.getSort().get(0).getOrder() == Sort.Order.Descending ? "D" : "A") : "") +
          "&fields=" + Joiner.on(",").join(query.getFields()));
      refAppUrl = uriBuilder.build().toString();
    } catch (URISyntaxException e) {
      e.printStackTrace();
      // The returned string is then error text rather than a link.
      refAppUrl = e.getMessage();
    }

    return refAppUrl; 
  }

}
