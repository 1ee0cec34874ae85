// Stand-in for the semantic layer library's exception for a config that can't be used.
package com.jalbetia.semantic;

public class SemanticConfigurationException extends Exception {

  public SemanticConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }

}
