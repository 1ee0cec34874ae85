/*
 * Checks the URL built from a query, and that a customer id that can't sit in a host comes back as
 * a returned message rather than a thrown error.
 */
package com.jalbetia.semanticvalidation;

import static org.junit.Assert.assertTrue;

import com.jalbetia.api.Query;
import com.jalbetia.api.model.Sort;
import org.junit.Test;

public class RefAppUrlGeneratorTest {

  @Test
  public void fragmentCarriesFirstSortAndFieldsAndBadHostGivesMessage() {
    Query query = new Query();
    query.setQuery("red shoes");
    query.addFields("title", "image_url");
    query.setSort(new Sort("price", Sort.Order.Descending), new Sort("title", Sort.Order.Ascending));

    String url = new RefAppUrlGenerator("acme", "key").generateUrlFromQuery(query);
    assertTrue(url, url.startsWith("https://acme.search-cloud.example/ref/index.html?q=red+shoes&"));
    // The first sort, price descending, is written as sortOrder=D, and the fields follow in the
    // order they were added, joined by commas.
    assertTrue(url, url.endsWith("&sortField=price&sortOrder=D&fields=title,image_url"));

    String error = new RefAppUrlGenerator("bad id", "key").generateUrlFromQuery(query);
    assertTrue(error, error.startsWith("Illegal character in authority"));
  }

}
