// Stand-in for the search API's Query, which can't be had: only the members this project calls.
package com.jalbetia.api;

import com.jalbetia.api.model.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Query {

  private String query;

  private String area;

  private String collection;

  private final List<String> fields = new ArrayList<>();

  private List<Sort> sort = new ArrayList<>();

  private final StringBuilder refinements = new StringBuilder();

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getCollection() {
    return collection;
  }

  public void setCollection(String collection) {
    this.collection = collection;
  }

  public List<String> getFields() {
    return fields;
  }

  public void addFields(String... fields) {
    Collections.addAll(this.fields, fields);
  }

  public List<Sort> getSort() {
    return sort;
  }

  public void setSort(Sort... sort) {
    this.sort = Arrays.asList(sort);
  }

  public void addValueRefinement(String navigationName, String value) {
    refinements.append('~').append(navigationName).append('=').append(value);
  }

  public String getRefinementString() {
    return refinements.toString();
  }

}
