// Stand-in for the search API's Sort, which can't be had: a field and its order.
package com.jalbetia.api.model;

public class Sort {

  public enum Order { Ascending, Descending }

  private final String field;

  private final Order order;

  public Sort(String field, Order order) {
    this.field = field;
    this.order = order;
  }

  public String getField() {
    return field;
  }

  public Order getOrder() {
    return order;
  }

}
